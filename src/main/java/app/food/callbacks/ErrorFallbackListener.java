/*
 * When a request fails, shows the activity's no-internet dialog and then hides the progress
 * indicator.
 */
package app.food.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

public class ErrorFallbackListener implements Response.ErrorListener {

	public final StartActivity activity;
	public ErrorFallbackListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showNoInternetDialog();
		// Called statically with the activity, so the loading state ends once the dialog is up.
		StartActivity.hideProgress(activity);

	}

}
