package app.food.callbacks;

import c.a.b.q;
import c.a.b.u;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

/**
 * Shows the no-internet dialog and hides the progress when a request fails.
 *
 */
public class ReloadErrorListener implements q.a_2 {

	public final StartActivity activity;
	/**
	 * The activity is kept so the failure callback can show its dialog and hide its progress.
	 */
	public ReloadErrorListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(u error) {
		activity.showNoInternetDialog();
		StartActivity.hideProgress(activity);

	}

}
