/*
 * Lists recipes from a JSON array, with one recycled row per entry. Each row shows a decoded title
 * and a network image whose path joins a folder chosen by the entry's type id with its image name.
 * It also shows a new-mark only when the entry's "new" field equals "1".
 */
package app.food.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.food.data.AppData;

import com.squareup.picasso.Picasso;

import com.bradetra.allrecipes.inhindi.R;
import com.bradetra.allrecipes.inhindi.activities.FoodActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodAdapter extends BaseAdapter {

	
	public class FoodViewHolder {
		public TextView title;
		public ImageView image, newMark;
	}
	public JSONArray foods;
	/**
	 * Holds the entry of the last row bound, since getView overwrites it on every call.
	 */
	public JSONObject currentItem = null;
	public LayoutInflater inflater;
	
	public FoodAdapter(Context ctx, JSONArray foods) {
		this.foods = foods;
		inflater = LayoutInflater.from(ctx);
	}
	@Override
	public int getCount() {
		return foods.length();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup container) {
		FoodViewHolder holder;
		
		if (view == null) {
			view = inflater.inflate(R.layout.row_food_items, null);
			holder = new FoodViewHolder();
			holder.title = (TextView) view.findViewById(R.id.txtFoodTitle);
			holder.image = (ImageView) view.findViewById(R.id.imgFoodImage);
			holder.newMark = (ImageView) view.findViewById(R.id.imgViewNewMark);
			view.setTag(holder);
		}
		else {
			holder = (FoodViewHolder) view.getTag();
		}
		
		
		try {
			// If this read fails, currentItem keeps the previous row's entry, or stays null on the
			// first call.
			currentItem = foods.getJSONObject(pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String imageUrl = null;
		try {
			holder.title.setText(FoodActivity.decodeBase64(currentItem.getString("title")));
			// type_id arrives as a string and indexes AppData.typeFolders, so "2" selects
			// typeFolders[2].
			int tId = Integer.parseInt(currentItem.getString("type_id"));
			imageUrl = AppData.typeFolders[tId] + "/" + currentItem.getString("image");
			// The mark is set both ways because a recycled row may still show the previous entry's
			// state.
			if (currentItem.getString("new").equals("1"))
				holder.newMark.setVisibility(View.VISIBLE);
			else 
				holder.newMark.setVisibility(View.INVISIBLE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// If a field read above failed, imageUrl may still be null, and string concatenation then
		// puts the text "null" into the URL.
		Picasso.get().load("http://media.example/www/food_recipes/hindi/" + imageUrl +".jpg").into(holder.image, null);
		
		return view;
	}

}
