/*
 * A Volley error listener that drops every failure without a message or a state change.
 */
package app.food.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

/**
 * Ignores request errors.
 *
 */
public class EmptyErrorListener implements Response.ErrorListener {

	/**
	 * The activity is accepted but never stored.
	 */
	public EmptyErrorListener(StartActivity activity) {
		
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
