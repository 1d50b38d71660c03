package app.food.callbacks;

import c.a.b.q;
import c.a.b.u;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

/**
 * Ignores request errors.
 *
 */
public class EmptyErrorListener implements q.a_2 {

	/**
	 * The activity argument is accepted but never stored.
	 */
	public EmptyErrorListener(StartActivity activity) {
		
	}
	
	@Override
	public void a(u error) {
		
	}

}
