package app.food.callbacks;

import app.food.adapters.AdImageAdapter;
import app.food.recipes.common.data.FoodState;

import com.android.volley.Response;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the ad list and sets it, with the ad images, as the home grid's adapter.
 *
 */
public class AdapterResponseListener implements Response.Listener<JSONObject> {

	public final StartActivity activity;
	
	public AdapterResponseListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			// Stored on the activity so the activity and the new adapter share one ad list.
			activity.extraApps = response.getJSONArray("a_list");
			activity.homeGrid.setAdapter(new AdImageAdapter(activity, FoodState.homeTiles, activity.extraApps));
		} catch (JSONException e) {
			// When "a_list" is missing, the grid keeps whatever adapter it had before.
			e.printStackTrace();
		}

	}

}
