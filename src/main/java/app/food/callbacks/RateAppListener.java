/*
 * A click handler that opens the app's store page through a view intent, then dismisses the
 * dialog.
 */
package app.food.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

public class RateAppListener implements View.OnClickListener {

	public final StartActivity activity;
	public final Dialog dialog;
	
	public RateAppListener(StartActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		// The package name fills the id parameter, so the page matches the package the app runs
		// as.
		String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		activity.startActivity(i);
		dialog.dismiss();
	}

}
