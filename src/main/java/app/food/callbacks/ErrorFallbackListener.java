package app.food.callbacks;

import c.a.b.q;
import c.a.b.u;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

/**
 * When a request fails, shows the no-internet dialog and hides the progress indicator.
 */
public class ErrorFallbackListener implements q.a_2 {

	public final StartActivity activity;
	public ErrorFallbackListener(StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(u error) {
		activity.showNoInternetDialog();
		StartActivity.hideProgress(activity);

	}

}
