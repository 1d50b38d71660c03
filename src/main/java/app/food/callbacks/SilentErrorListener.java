package app.food.callbacks;

import c.a.b.q;
import c.a.b.u;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

/**
 * An error handler that does nothing; the activity argument is not kept.
 */
public class SilentErrorListener implements q.a_2 {

	public SilentErrorListener(StartActivity activity) {
		
	}
	
	@Override
	public void a(u error) {
		
	}

}
