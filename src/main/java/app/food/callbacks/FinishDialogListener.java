/*
 * A click handler that dismisses its dialog and then finishes the activity that owns it.
 */
package app.food.callbacks;

import android.app.Dialog;
import android.view.View;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

public class FinishDialogListener implements View.OnClickListener {

	public final StartActivity activity;
	public final Dialog dialog;
	
	public FinishDialogListener(StartActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.finish();

	}

}
