/*
 * Lists short videos from strings that each pack an encoded title and a video id. getView splits
 * each string on the separator and shows the decoded title. It then loads a thumbnail whose URL is
 * built from the id and always shows the play icon.
 */
package app.food.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetra.allrecipes.inhindi.activities.FoodActivity;

import com.squareup.picasso.Picasso;

import com.bradetra.allrecipes.inhindi.R;

public class VideoAdapter extends BaseAdapter {

	public class VideoViewHolder {
		public TextView title;
		public ImageView thumb, playIcon;
	}
	
	public String[] items;
	public LayoutInflater inflater;
	
	public VideoAdapter(Context ctx, String[] items) {
		this.items = items;
		inflater = LayoutInflater.from(ctx);
	}
	@Override
	public int getCount() {
		return items.length;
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
		VideoViewHolder holder;
		String[] parts;
		
		if (view == null) {
			view = inflater.inflate(R.layout.row_short_video_items, null);
			holder = new VideoViewHolder();
			holder.title = (TextView) view.findViewById(R.id.txtVideoTitle);
			holder.thumb = (ImageView) view.findViewById(R.id.imgVideoThumbs);
			holder.playIcon = (ImageView) view.findViewById(R.id.imgVideoPlay);
			view.setTag(holder);
		}
		else {
			holder = (VideoViewHolder) view.getTag();
		}
		// each item is "title@@@@videoId"
		parts = items[pos].split("@@@@");
		
		holder.title.setText(FoodActivity.decodeBase64(parts[0]));
		// An item without the separator splits into a single element, so parts[1] throws
		// ArrayIndexOutOfBoundsException.
		String videoId = parts[1];
		
		// The literal placeholder "video_id" sits in the path and is swapped for the real id on
		// the next line.
		String thumbURL = "https://img.youtube.com/vi/" + "video_id" + "/0.jpg";
		
		Picasso.get().load(thumbURL.replace("video_id", videoId)).into(holder.thumb, null);
		// Set on every bind, so a recycled row always shows the icon.
		holder.playIcon.setVisibility(View.VISIBLE);
		
		return view;
	}

}
