/*
 * Each image array pairs by index with its ForCall array: the image at position i and the suffix
 * at position i describe the same category. Each pair must therefore keep the same length and
 * order.
 */
package app.food.recipes.common.data;

import com.bradetra.allrecipes.inhindi.R;

/**
 * The home screen's grid images, the URL suffix of each category, and the home tiles.
 */
public final class FoodState {

	public static final int[] rajya = { R.drawable.rajya_punjabi, R.drawable.rajya_gujarati, R.drawable.rajya_rajasthani };
	public static final String[] rajyaForCall = { "punjabi", "gujarati", "rajasthani" };

	public static final int[] bharatiyaKhana = { R.drawable.bharatiya_breakfast, R.drawable.bharatiya_sweets, R.drawable.bharatiya_snacks };
	public static final String[] bharatiyaForCall = { "breakfast", "sweets", "snacks" };

	public static final int[] kesath = { R.drawable.kesath_chutney, R.drawable.kesath_raita, R.drawable.kesath_pickle };
	/**
	 * The order of homeTiles fixes the click positions: position 2 shares and position 3 rates, as
	 * the home screen tests expect. Any remote tiles come after these four.
	 */
	public static final String[] kesathForCall = { "chutney", "raita", "pickle" };

	/** The local home tiles: favourites, basic cooking, share, rate. */
	public static final int[] homeTiles = { R.drawable.home_favourites, R.drawable.home_basic_cooking, R.drawable.home_share, R.drawable.home_rate };

	/** Openings from the home screen; every second one goes through an interstitial. */
	public static int callAppCount;
}
