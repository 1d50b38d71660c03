/*
 * Handles a food-detail response by storing the list in AppData.foodDetails and filling the
 * activity's image and title views from its first entry. It then reveals the new-recipes layout.
 * Any JSON failure shows a toast with the error text instead.
 */
package app.food.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.food.data.AppData;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;

import com.bradetra.allrecipes.inhindi.R;
import com.bradetra.allrecipes.inhindi.activities.FoodActivity;
import com.bradetra.allrecipes.inhindi.activities.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodDetailResponseListener implements Response.Listener<JSONObject> {

	public final StartActivity activity;
	
	public FoodDetailResponseListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			AppData.foodDetails = response.getJSONArray("food_list");
			// Only the first entry is shown; an empty list throws JSONException, so the layout is
			// not made visible.
			JSONObject jsonobject = AppData.foodDetails.getJSONObject(0);
			ImageView imgFood = (ImageView) activity.findViewById(R.id.imgFoodImage);
			TextView foodTitle = (TextView) activity.findViewById(R.id.txtFoodTitle);
			foodTitle.setText(FoodActivity.decodeBase64(jsonobject.getString("title")));
			int tId = Integer.parseInt(jsonobject.getString("type_id"));			
			// Uses the same path rule as the food rows: type_id indexes AppData.typeFolders and
			// the image name follows a slash.
			String imageUrl = AppData.typeFolders[tId] + "/" + jsonobject.getString("image");
			Picasso.get().load("http://media.example/www/food_recipes/hindi/" + imageUrl + ".jpg").into(imgFood, null);
			// This runs only after every field read above has succeeded.
			activity.newRecipesLayout.setVisibility(View.VISIBLE);			
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
}
