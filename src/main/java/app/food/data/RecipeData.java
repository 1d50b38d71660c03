/*
 * One screen fills these static fields before starting the next, which reads them back. The tests
 * set typeId, ingredients and recipeId directly before building the detail screen.
 */
package app.food.data;

import org.json.JSONArray;

/**
 * The recipe list on show, its category, and the recipe opened from it.
 */
public final class RecipeData {

	/**
	 * A prefix only; the package name is appended to it to form the app's store page link.
	 */
	public static final String shareUrl = "https://play.google.com/store/apps/details?id=";

	public static JSONArray foodList = new JSONArray();
	public static String category = "";
	public static String[] videos = new String[0];

	public static String foodId, title, image, description, typeId, ingredients, method;
	public static int recipeId;
	/** Taps on the recipe list; every second one goes through an interstitial. */
	public static int clickCount;
}
