/*
 * Shows the recipe whose fields were placed in RecipeData and lets the user mark it as a favorite
 * or share it. Favorites are stored as one string in the default SharedPreferences under
 * "is_array", with each id wrapped as "*id*", and membership is tested by substring. When the
 * current category equals the favorites string resource, toggling also edits RecipeData.foodList,
 * so the list screen reflects the change when it resumes. Removal rebuilds the array and keeps the
 * dropped entry in favoriteRecipe, and re-adding appends that kept object.
 */
package com.bradetra.allrecipes.inhindi.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.mobile.helper.AdHelper;
import app.food.data.AppData;
import app.food.data.RecipeData;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.bradetra.allrecipes.inhindi.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeDetailActivity extends AppCompatActivity {

    public TextView descriptionView;
    public TextView ingredientsView;
    public TextView methodView;
    public ImageView expandedImage;

    /**
     * 1 means the current recipe is a favorite and 0 means it is not. The value always mirrors
     * whether favoriteList contains "*recipeId*".
     */
    public int favoriteState = 0;
    public ImageView favoriteButton;
    public ImageView shareButton;
    /**
     * In-memory copy of the stored "is_array" string, written back in full by saveData on every
     * toggle.
     */
    public String favoriteList = "";
    /**
     * Set only by removeFromJsonArrayAdapter to the entry it dropped. It stays null until a
     * removal has happened in this activity.
     */
    public JSONObject favoriteRecipe;
    public Toast toast;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.recipe_detail_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

//Setting Up BANNER Ad Start
        if (AdHelper.isAdEnabled()) {
            AdView adView = findViewById(R.id.adView);
            AdHelper.loadBanner(this, adView);
        }


        // SetUp AppBarLayout Collapse and expanded listener.

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public boolean mIsTheTitleVisible = false;
            // -1 marks the scroll range as not yet read. The range is cached on the first offset
            // callback.
            public int mMaxScrollSize = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mMaxScrollSize == -1) {
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();
                }


                // verticalOffset runs from 0 down to minus the scroll range. For a range of 300,
                // an offset of -300 gives 0, meaning the bar is fully collapsed.
                if (mMaxScrollSize + verticalOffset == 0) {
                    mIsTheTitleVisible = true;

                } else if (mIsTheTitleVisible) {
                    mIsTheTitleVisible = false;
                }

            }

        });


        favoriteButton = (ImageView) findViewById(R.id.ImgFav);
        shareButton = (ImageView) findViewById(R.id.ImgShare);

        SharedPreferences Appprefs = PreferenceManager.getDefaultSharedPreferences(this);
        // For example, "*12**40*" holds ids 12 and 40. The empty default means no favorites.
        favoriteList = Appprefs.getString("is_array", "");

        // The asterisks on both sides keep id 4 from matching inside "*40*".
        if (favoriteList.contains("*" + RecipeData.recipeId + "*")) {
            favoriteState = 1;
            favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
        } else {
            favoriteState = 0;
            favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
        Log.i("VIEW_FAV", "ARRAY CHECK: " + favoriteList + "    FAV= " + favoriteState);
        descriptionView = (TextView) findViewById(R.id.txtViewDes);
        ingredientsView = (TextView) findViewById(R.id.txtViewSamgri);
        methodView = (TextView) findViewById(R.id.txtViewVidhi);
        expandedImage = (ImageView) findViewById(R.id.expandedImage);


        try {
            // typeId indexes typeFolders. A non-numeric or out-of-range value throws, and the
            // catch below then skips all text and the title.
            int Position = Integer.parseInt(RecipeData.typeId);


            Picasso.get()
                    .load("http://recipes-host.example/www/food_recipes/hindi/" + AppData.typeFolders[Position] + "/" + RecipeData.image + ".jpg")

                    .into(expandedImage, null);

            // Any existing "* " markers are stripped first so the bullets added below are not
            // doubled. This also rewrites RecipeData.ingredients in place.
            RecipeData.ingredients = RecipeData.ingredients.replace("* ", "");
            RecipeData.ingredients = RecipeData.ingredients.trim();

            String data = "";
            if (RecipeData.ingredients.contains("\n\n")) {
                // For "a\nb\n\nc" the blocks are "a\nb" and "c". The loop builds "a\n*
                // b\n\nc\n\n", which is trimmed to "a\n* b\n\nc", so the first line of each block
                // gets no marker.
                String arr[] = RecipeData.ingredients.split("\n\n");

                for (int i = 0; i < arr.length; i++) {
                    data = data + arr[i].replace("\n", "\n* ") + "\n\n";
                }
            } else {
                // With no blank line, "a\nb" becomes "* a\n* b".
                data = "* " + RecipeData.ingredients.replace("\n", "\n* ");
            }


            descriptionView.setText(RecipeData.description);
            ingredientsView.setText(data.trim());
            methodView.setText(RecipeData.method + "\n\n\n");

            getSupportActionBar().setTitle(RecipeData.title);
        } catch (Exception exp) {
        }
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mText;
                if (favoriteState == 0) {
                    favoriteList = favoriteList + "*" + RecipeData.recipeId + "*";
                    favoriteState = 1;
                    favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
                    // The shared list changes only on the favorites screen. put appends the object
                    // kept by the last removal in this activity.
                    if (RecipeData.category.equals(getString(R.string.favorites))) {
                        RecipeData.foodList.put(favoriteRecipe);
                    }
                    mText = "Added to Favorite.";
                } else {

                    favoriteList = favoriteList.replace("*" + RecipeData.recipeId + "*", "");
                    favoriteState = 0;
                    favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                    if (RecipeData.category.equals(getString(R.string.favorites))) {
                        // This must come after the id is removed from favoriteList above, because
                        // the filter decides what to keep by reading favoriteList.
                        RecipeData.foodList = removeFromJsonArrayAdapter(RecipeData.foodList);
                    }

                    mText = "Removed from Favorite.";
                }

                // The previous toast is cancelled so that rapid taps replace the message instead
                // of queuing several.
                if (toast != null)
                    toast.cancel();

                toast = Toast.makeText(RecipeDetailActivity.this, mText, Toast.LENGTH_SHORT);
                toast.show();
                saveData(favoriteList);

                Log.i("VIEW_FAV", "ARRAY AFTER CHANGE: " + favoriteList + "    FAV= " + favoriteState);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                // The message holds the title with the app name, then the description, then
                // shareUrl with the package name appended directly to it.
                String msg = RecipeData.title + " [" + getString(R.string.app_name) + "]\n\n\n" + RecipeData.description + "\n\n" + "Download App here.. " + RecipeData.shareUrl + getPackageName();

                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share Via"));
            }
        });
    }

    /**
     * Replaces the whole "is_array" value. apply writes asynchronously, so a read right after may
     * come from the in-memory preferences.
     */
    public void saveData(String data) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("is_array", data);
        editor.apply();
    }

    /**
     * Keeps the entries whose f_id is still in favoriteList. Each entry not found there is stored
     * in favoriteRecipe, so the last such entry wins. Entries that fail to parse are dropped with
     * a stack trace. A new array is returned and the input array is not modified.
     */
    public JSONArray removeFromJsonArrayAdapter(JSONArray jsonArray) {

        JSONArray modifiedJsonArray = new JSONArray();

        for (int i = 0; i < jsonArray.length(); i++) {

            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String favId = jsonObject.getString("f_id");

                if (!favoriteList.contains("*" + favId + "*")) {
                    favoriteRecipe = jsonObject;
                } else {
                    modifiedJsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return modifiedJsonArray;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Cancelled on pause so the favorite message does not linger over the next screen.
        if (toast != null)
            toast.cancel();
        super.onPause();
    }
}
