/*
 * Feeds a grid with one list built from two sources: bundled drawable ids come first, then entries
 * from a JSON array whose images are fetched over the network. getView inflates or reuses a row,
 * keeps its views in a holder stored as the row's tag, hides the label, and picks the source by
 * position.
 */
package app.food.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.bradetra.allrecipes.inhindi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdImageAdapter extends BaseAdapter {

	public int[] images;
	public JSONArray ads;
	public LayoutInflater inflater;
	public class AdImageViewHolder {
		public ImageView image;
		public TextView label;
		
	}
	
	public AdImageAdapter(Context ctx, int[] imageArray, JSONArray ads) {
		this.images = imageArray;
		this.ads = ads;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		// The count is the sum of both sources, so 4 drawables and 3 ads give 7 positions.
		return (images.length + ads.length());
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

		AdImageViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_rajya_items, null);
			holder = new AdImageViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.imgItem);	
			holder.label = (TextView) view.findViewById(R.id.txtItem);
			view.setTag(holder);
		}
		else {
			holder = (AdImageViewHolder) view.getTag();
		}
		
		// The label is hidden on every bind, so only the image is ever shown.
		holder.label.setVisibility(View.GONE);
		// local images first, then the ads loaded online
		if (pos < images.length) {
			holder.image.setImageResource(images[pos]);
		}
		else {
			try {
				// Positions past the drawables map to ads from index zero; with 4 drawables,
				// position 5 reads ad 1.
				JSONObject jobject = ads.getJSONObject(pos - images.length);
				String imgUrl = "http://media.example/www/ad_img/" + jobject.getString("a_img") + ".jpg";
				Picasso.get().load(imgUrl).into(holder.image, null);
			} catch (JSONException e) {
				// A missing entry or "a_img" key is logged, and no new image is loaded for this
				// row.
				e.printStackTrace();
			}
		}
		return view;
	}

}
