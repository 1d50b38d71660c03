/*
 * Handles a food-list response by keeping only the foods whose ids appear in a stored favourites
 * preference string. It saves them as the shared RecipeData.foodList and then opens FoodActivity,
 * sometimes behind an interstitial ad.
 */
package app.food.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ads.mobile.helper.AdHelper;

import app.food.data.AppData;
import app.food.data.RecipeData;

import com.android.volley.Response;

import com.bradetra.allrecipes.inhindi.R;
import com.bradetra.allrecipes.inhindi.activities.FoodActivity;
import com.bradetra.allrecipes.inhindi.activities.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteFilterResponseListener implements Response.Listener<JSONObject> {

	public final StartActivity activity;
	
	public FavouriteFilterResponseListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {

		try {
			JSONArray jFoodList = response.getJSONArray("food_list");
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
			// When the preference is absent, the default "" matches no id, so the stored list ends
			// up empty.
			String favouriteIds = preferences.getString("is_array", "");
			
			String favId;
			JSONArray arrFavouriteFoods = new JSONArray();
			
			for (int i = 0; i < jFoodList.length(); i++) {
				try {
					JSONObject jObj = jFoodList.getJSONObject(i);
					favId = jObj.getString("f_id");
					// The asterisks bound the match, so id 1 is found in "*1*" but not inside
					// "*12*".
					if (favouriteIds.contains("*" + favId + "*"))
						arrFavouriteFoods.put(jObj);
				} catch (JSONException e) {
					// A malformed entry is logged and skipped, and the loop goes on to the next
					// one.
					e.printStackTrace();
				}
			}
			// reset foods in RecipeData with filtered foods
			RecipeData.foodList = arrFavouriteFoods;			
		}
		catch (JSONException e) {
			// Without "food_list" there is nothing to filter: the dialog shows and no list opens.
			e.printStackTrace();
			activity.showNoInternetDialog();
			StartActivity.hideProgress(activity);
			return;
		}
		// The counter is incremented before the check, so a count going from 3 to 4 takes the ad
		// path when ads are enabled.
		AppData.openCount++;
		Intent i = new Intent(activity, FoodActivity.class);
		if (AdHelper.isAdEnabled() && AppData.openCount % 2 == 0)
			AdHelper.showInterstitial(activity, i, activity.getString(R.string.INTRESTITIAL_1_ID));
		else
			activity.startActivity(i);
    	// The progress is hidden after the start or ad call has been issued.
    	StartActivity.hideProgress(activity);
	}

	
}
