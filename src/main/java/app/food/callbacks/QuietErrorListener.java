package app.food.callbacks;

import c.a.b.q;
import c.a.b.u;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

/**
 * Ignores request errors.
 *
 */
public class QuietErrorListener implements q.a_2 {

	/**
	 * The activity argument is accepted but never stored.
	 */
	public QuietErrorListener(StartActivity activity) {
		
	}
	
	@Override
	public void a(u error) {
		
	}

}
