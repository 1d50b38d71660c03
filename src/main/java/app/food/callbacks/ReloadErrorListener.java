package app.food.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

/**
 * Shows the no-internet dialog and hides the progress when a request fails.
 *
 */
public class ReloadErrorListener implements Response.ErrorListener {

	public final StartActivity activity;
	/**
	 * The activity is kept so the failure callback can show its dialog and hide its progress.
	 */
	public ReloadErrorListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showNoInternetDialog();
		StartActivity.hideProgress(activity);

	}

}
