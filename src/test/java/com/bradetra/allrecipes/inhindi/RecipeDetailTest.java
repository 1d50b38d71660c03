/*
 * Follows a recipe from a category grid through its list to the detail screen, and checks the
 * rendered text, favourite toggling and the share text. Two more tests build the detail screen
 * straight from RecipeData to check ingredient bullets and favourite matching.
 */
package com.bradetra.allrecipes.inhindi;

import static com.bradetra.allrecipes.inhindi.AppHarness.nextStarted;
import static com.bradetra.allrecipes.inhindi.AppHarness.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import app.food.data.RecipeData;

import com.bradetra.allrecipes.inhindi.activities.FoodActivity;
import com.bradetra.allrecipes.inhindi.activities.RecipeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailTest extends AppHarness {

    /**
     * Clicks the heart once and checks three effects together: the saved favourites string, the
     * icon resource now shown and the latest toast.
     */
    private static void assertHeart(RecipeDetailActivity detail, String saved, int icon, String toast) {
        detail.favoriteButton.performClick();
        assertEquals(saved, PreferenceManager.getDefaultSharedPreferences(detail).getString("is_array", null));
        assertEquals(icon, shadowOf(detail.favoriteButton.getDrawable()).getCreatedFromResId());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsGroupedRecipeTogglesFavouriteAndShares() throws Exception {
        // Position 2 of the rajya grid opens a category list; the first recipe in that list opens
        // the detail screen.
        home.rajyaGrid.performItemClick(null, 2, 0);
        FoodActivity list = open(FoodActivity.class, nextStarted(home));
        list.foodListView.performItemClick(null, 0, 0);
        RecipeDetailActivity detail = open(RecipeDetailActivity.class, shadowOf(list).getNextStartedActivity());

        assertEquals("दाल बाटी", detail.getSupportActionBar().getTitle());
        assertEquals("राजस्थान की दाल बाटी।", detail.descriptionView.getText().toString());
        // Group headings stay unbulleted, their items get a "* " bullet, and a blank line
        // separates the groups.
        assertEquals("बाटी के लिए\n* आटा\n* घी\n\nदाल के लिए\n* अरहर दाल\n* नमक", detail.ingredientsView.getText().toString());
        assertEquals("बाटी सेंकें।\nदाल पकाकर साथ परोसें।\n\n\n", detail.methodView.getText().toString());

        // Favourites are stored as ids, each wrapped in asterisks. Adding recipe 4 gives "*4*",
        // and removing it leaves an empty string.
        assertHeart(detail, "*4*", R.drawable.ic_favorite_black_24dp, "Added to Favorite.");
        assertHeart(detail, "", R.drawable.ic_favorite_border_black_24dp, "Removed from Favorite.");

        detail.shareButton.performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("दाल बाटी [" + detail.getString(R.string.app_name) + "]\n\n\nराजस्थान की दाल बाटी।\n\n"
                + "Download App here.. https://play.google.com/store/apps/details?id=" + detail.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ingredientsWithoutGroupsAreAllBulletedOnce() {
        RecipeData.typeId = "0";
        // One line already has a bullet and one has none; both come out with exactly one, and the
        // trailing newline adds no empty item.
        RecipeData.ingredients = "* flour\nsalt\n";
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class).setup().get();
        assertEquals("* flour\n* salt", detail.ingredientsView.getText().toString());
    }

    @Test
    public void favouriteMarksMatchWholeIdsOnly() {
        RecipeData.recipeId = 12;
        // "*112*" contains "12" but not "*12*". Matching the whole id therefore treats recipe 12
        // as not saved and appends it, giving "*112**12*".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("is_array", "*112*").commit();
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class).setup().get();
        assertHeart(detail, "*112**12*", R.drawable.ic_favorite_black_24dp, "Added to Favorite.");
    }
}
