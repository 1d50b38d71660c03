/*
 * Shows paired drawable ids and titles in a grid, with one recycled row per pair and the views
 * kept in a holder set as the row's tag.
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

public class ImageTextAdapter extends BaseAdapter {

	public int[] imageIds;
	public String[] titles;
	public LayoutInflater inflater;
	public class ImageTextViewHolder {
		public ImageView image;
		public TextView title;
	}
	
	public ImageTextAdapter(Context ctx, int[] imageIds, String[] titles) {
		this.imageIds = imageIds;
		this.titles = titles;
		inflater = LayoutInflater.from(ctx);		
	}

	@Override
	public int getCount() {
		// The count comes from imageIds alone, so titles needs at least as many entries or getView
		// throws ArrayIndexOutOfBoundsException.
		return imageIds.length;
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
	public View getView(int position, View view, ViewGroup container) {

		ImageTextViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_rajya_items, null);
			holder = new ImageTextViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.imgItem);	
			holder.title = (TextView) view.findViewById(R.id.txtItem);
			view.setTag(holder);
		}
		else {
			holder = (ImageTextViewHolder) view.getTag();
		}
		
		// The drawable is loaded through Picasso by resource id rather than set on the view
		// directly.
		Picasso.get().load(imageIds[position]).into(holder.image, null);
		
		holder.title.setText(titles[position]);
		return view;
	}

}
