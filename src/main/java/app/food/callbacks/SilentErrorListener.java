/*
 * A Volley error listener whose handler is empty and whose constructor keeps no activity.
 */
package app.food.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

public class SilentErrorListener implements Response.ErrorListener {

	public SilentErrorListener(StartActivity activity) {
		
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
