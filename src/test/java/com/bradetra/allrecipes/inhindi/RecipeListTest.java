/*
 * Drives the recipe list screens under Robolectric from the inherited home activity: each test
 * clicks a grid cell, tile or card on home, opens the activity home started through open and
 * nextStarted, then checks the action-bar title, the adapter rows and the static RecipeData
 * fields. Favourites are a string under "is_array" in default shared preferences, so
 * saveFavourites must run before the tile click that reads them.
 */
package com.bradetra.allrecipes.inhindi;

import static com.bradetra.allrecipes.inhindi.AppHarness.await;
import static com.bradetra.allrecipes.inhindi.AppHarness.nextStarted;
import static com.bradetra.allrecipes.inhindi.AppHarness.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.food.data.RecipeData;

import com.bradetra.allrecipes.inhindi.activities.FoodActivity;
import com.bradetra.allrecipes.inhindi.activities.RecipeDetailActivity;
import com.bradetra.allrecipes.inhindi.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecipeListTest extends AppHarness {


    private FoodActivity openList() throws Exception {
        FoodActivity list = open(FoodActivity.class, nextStarted(home));
        assertFalse(home.progressDialog.isShowing());
        return list;
    }

    /**
     * Asks the adapter for the row view with no view to reuse, so the check does not depend on
     * which rows the ListView has laid out.
     */
    private static View row(FoodActivity list, int position) {
        return list.foodListView.getAdapter().getView(position, null, list.foodListView);
    }

    /**
     * commit() writes synchronously, so the value is in place for the next click; marks wrap each
     * id in asterisks, as "*6**11*" for ids 6 and 11.
     */
    private void saveFavourites(String marks) {
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("is_array", marks).commit();
    }

    @Test
    public void categoryCellListsItsRecipesOnEveryOpening() throws Exception {
        home.rajyaGrid.performItemClick(null, 0, 0);
        // The progress dialog is up right after the click, before the list activity is opened.
        assertTrue(home.progressDialog.isShowing());
        FoodActivity punjabi = openList();
        assertEquals("Punjabi", punjabi.getSupportActionBar().getTitle());
        assertEquals(2, punjabi.foodListView.getAdapter().getCount());
        assertEquals("छोले", ((TextView) row(punjabi, 0).findViewById(R.id.txtFoodTitle)).getText().toString());
        assertEquals(View.VISIBLE, row(punjabi, 0).findViewById(R.id.imgViewNewMark).getVisibility());
        assertEquals(View.INVISIBLE, row(punjabi, 1).findViewById(R.id.imgViewNewMark).getVisibility());

        // the next opening has the other parity, so one of the two goes through the interstitial
        home.kesathGrid.performItemClick(null, 1, 0);
        FoodActivity raita = openList();
        assertEquals("Raita", raita.getSupportActionBar().getTitle());
        assertEquals(1, raita.foodListView.getAdapter().getCount());
    }

    @Test
    public void favouritesTileListsOnlySavedRecipes() throws Exception {
        home.homeGrid.performItemClick(null, 0, 0);
        FoodActivity none = openList();
        assertEquals(home.getString(R.string.favorites), none.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, none.favoriteTextView.getVisibility());

        saveFavourites("*6**11*");
        home.homeGrid.performItemClick(null, 0, 0);
        FoodActivity saved = openList();
        // Once ids are saved the empty-state text is removed and RecipeData.foodList holds exactly
        // the two saved recipes.
        assertEquals(View.GONE, saved.favoriteTextView.getVisibility());
        assertEquals(2, RecipeData.foodList.length());
        assertEquals("6", RecipeData.foodList.getJSONObject(0).getString("f_id"));
        assertEquals("11", RecipeData.foodList.getJSONObject(1).getString("f_id"));
    }

    @Test
    public void basicCookingTileListsItsRecipes() throws Exception {
        home.homeGrid.performItemClick(null, 1, 0);
        FoodActivity list = openList();
        assertEquals(home.getString(R.string.basic_cooking), list.getSupportActionBar().getTitle());
        assertEquals(2, list.foodListView.getAdapter().getCount());
    }

    @Test
    public void newRecipeCardOpensFirstAndViewMoreListsAll() throws Exception {
        // Clicks the first new-recipe card only after the block has become visible.
        await(() -> home.newRecipesLayout.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.relFirstNewRecipe).performClick();
        open(RecipeDetailActivity.class, nextStarted(home));
        assertEquals("छोले", RecipeData.title);
        assertEquals(1, RecipeData.recipeId);

        home.viewMoreNewRecipes.performClick();
        FoodActivity list = open(FoodActivity.class, nextStarted(home));
        assertEquals(home.getString(R.string.new_recipes), list.getSupportActionBar().getTitle());
        assertEquals(3, list.foodListView.getAdapter().getCount());
    }

    @Test
    public void failedListRequestShowsNoInternetAndHidesProgress() throws Exception {
        // RecipeServer answers 404 for a category with no recipes, which is what this request is
        // meant to hit; the test then expects the No Internet Connection alert.
        StartActivity.fetchRecipes(home, "http://recipes-host.example/www/food_recipes/get_food_unknown.php");
        assertTrue(home.progressDialog.isShowing());
        await(() -> {
            // The latest alert may still be the progress dialog, so the loop also requires a
            // different dialog before reading its title.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != home.progressDialog && "No Internet Connection".contentEquals(shadowOf(dialog).getTitle());
        });
        assertFalse(home.progressDialog.isShowing());
    }

    @Test
    public void rowOpensDecodedDetailAndUpGoesBack() throws Exception {
        home.rajyaGrid.performItemClick(null, 1, 0);
        FoodActivity list = openList();
        list.foodListView.performItemClick(null, 0, 0);
        open(RecipeDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("ढोकला", RecipeData.title);
        assertEquals("बेसन का नरम ढोकला।", RecipeData.description);
        assertEquals("बेसन\nदही\nईनो", RecipeData.ingredients);
        assertEquals(3, RecipeData.recipeId);

        // Handing the Up item straight to onOptionsItemSelected must finish the list activity.
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    @Test
    public void favouriteRemovedInDetailIsGoneFromListOnReturn() throws Exception {
        saveFavourites("*7*");
        home.homeGrid.performItemClick(null, 0, 0);
        // An ActivityController is kept instead of using open, so the test can pause the list
        // while the detail runs and resume it after.
        ActivityController<FoodActivity> controller = Robolectric.buildActivity(FoodActivity.class, nextStarted(home)).setup();
        FoodActivity list = controller.get();
        assertEquals(1, list.foodListView.getAdapter().getCount());
        list.foodListView.performItemClick(null, 0, 0);
        controller.pause();
        RecipeDetailActivity detail = open(RecipeDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // Tapping the favourite button on the detail of the only saved recipe unsaves it.
        detail.favoriteButton.performClick();
        controller.resume();
        // After resume the list is empty with the empty-state text back, so favourites are re-read
        // on resume.
        assertEquals(0, list.foodListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.favoriteTextView.getVisibility());
    }
}
