package app.food.callbacks;

import android.view.View;

import app.food.data.RecipeData;

import com.android.volley.Response;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the video list and shows the video card when it is not empty.
 *
 */
public class VideoListResponseListener implements Response.Listener<JSONObject> {

	public final StartActivity activity;
	
	public VideoListResponseListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			JSONArray jVideos = response.getJSONArray("v_list");
			// An empty list leaves both the card's visibility and RecipeData.videos unchanged.
			if (jVideos.length() != 0) {
				activity.otherVideoCard.setVisibility(View.VISIBLE);
				// Only the first entry is read; its v_data is split into one array element per
				// line.
				RecipeData.videos = jVideos.getJSONObject(0).getString("v_data").split("\n");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}

}
