/*
 * Plain static fields that live as long as the process and start empty or at zero; any screen may
 * replace foodDetails.
 */
package app.food.data;

import org.json.JSONArray;

/**
 * The new recipes of the home screen, the image folder of each recipe type, and the list openings.
 */
public final class AppData {

	/** Indexed by a recipe's type_id. */
	public static final String[] typeFolders = { "veg", "non_veg", "sweets", "snacks", "drinks" };

	public static JSONArray foodDetails = new JSONArray();
	public static int openCount;
}
