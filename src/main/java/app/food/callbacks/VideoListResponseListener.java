package app.food.callbacks;

import android.view.View;

import app.food.data.AppData;

import c.a.b.q;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the video list and shows the video card when it is not empty.
 *
 */
public class VideoListResponseListener implements q.b_2 {

	public final StartActivity activity;
	
	public VideoListResponseListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(Object o) {
		JSONObject response = (JSONObject) o;
		try {
			JSONArray jVideos = response.getJSONArray("v_list");
			// An empty list leaves both the card's visibility and AppData.videoLines unchanged.
			if (jVideos.length() != 0) {
				activity.otherVideoCard.setVisibility(View.VISIBLE);
				// Only the first entry is read; its v_data is split into one array element per
				// line.
				AppData.videoLines = jVideos.getJSONObject(0).getString("v_data").split("\n");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}

}
