/*
 * Stores a food-list response in the shared RecipeData.foodList and opens FoodActivity, sending
 * every second opening through an interstitial when ads are enabled. If "food_list" is missing, it
 * shows a toast with the error and hides the progress instead.
 */
package app.food.callbacks;

import android.content.Intent;
import android.widget.Toast;

import app.ads.mobile.helper.AdHelper;

import app.food.data.AppData;
import app.food.data.RecipeData;

import com.android.volley.Response;

import com.bradetra.allrecipes.inhindi.R;
import com.bradetra.allrecipes.inhindi.activities.FoodActivity;
import com.bradetra.allrecipes.inhindi.activities.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodListResponseListener implements Response.Listener<JSONObject> {

	public final StartActivity activity;
	
	public FoodListResponseListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
				RecipeData.foodList = response.getJSONArray("food_list");
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
			StartActivity.hideProgress(activity);
			return;
		}
		// AppData.openCount is also incremented by the favourites listener, so openings from both
		// paths share one alternation.
		AppData.openCount++;
		Intent i = new Intent(activity, FoodActivity.class);
		// every second opening goes through an interstitial ad
		if (AdHelper.isAdEnabled() && AppData.openCount % 2 == 0)
			AdHelper.showInterstitial(activity, i, activity.getString(R.string.INTRESTITIAL_1_ID));
		else
			activity.startActivity(i);
    	// The progress is hidden whichever branch started the activity.
    	StartActivity.hideProgress(activity);
	}
	

}
