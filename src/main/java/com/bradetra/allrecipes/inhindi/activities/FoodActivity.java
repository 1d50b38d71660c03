/*
 * Lists the recipes held in the shared RecipeData.foodList and opens the detail screen for a
 * tapped row. A tap copies that row's JSON fields into RecipeData's static fields, Base64-decoding
 * the text ones, and then starts RecipeDetailActivity, which reads them from there. For that
 * reason the fields must be filled before the intent is started. When ads are enabled, a shared
 * click counter sends every even-numbered open through an interstitial. The adapter is rebuilt in
 * onResume so that changes the detail screen made to the list show up.
 */
package com.bradetra.allrecipes.inhindi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.mobile.helper.AdHelper;
import app.food.adapters.FoodAdapter;
import app.food.data.RecipeData;

import com.google.android.gms.ads.AdView;
import com.bradetra.allrecipes.inhindi.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodActivity extends AppCompatActivity {
    public ListView foodListView;
    public TextView favoriteTextView;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Decodes with Android's DEFAULT Base64 flags and reads the bytes as UTF-8. The empty result
     * is returned only if UTF-8 is unsupported. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String decodeBase64(String str) {
        byte[] decodedBytes = Base64.decode(str, Base64.DEFAULT);
        String dataNew = "";

        try {
            dataNew = new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return dataNew;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The window flags are set before setContentView so the layout is first drawn fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_food);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // support action bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(RecipeData.category);

//Setting Up BANNER Ad Start
        if (AdHelper.isAdEnabled()) {
            AdView adView = findViewById(R.id.adView);
            AdHelper.loadBanner(this, adView);
        }
//Setting up Banner Ad END

        foodListView = (ListView) findViewById(R.id.lstFood);
        favoriteTextView = (TextView) findViewById(R.id.txtFavorite);

        foodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // The row position indexes foodList directly. This works because onResume
                    // binds the adapter to this same array, so row order matches array order.
                    JSONObject article = RecipeData.foodList.getJSONObject(position);
                    RecipeData.foodId = article.getString("f_id");
                    RecipeData.title = decodeBase64(article.getString("title"));
                    RecipeData.image = article.getString("image");
                    RecipeData.description = decodeBase64(article.getString("desc"));
                    RecipeData.typeId = article.getString("type_id");
                    RecipeData.ingredients = decodeBase64(article.getString("samgri"));
                    RecipeData.method = decodeBase64(article.getString("vidhi"));

                    // The numeric id is what the detail screen uses to match favorites. A
                    // non-numeric f_id throws NumberFormatException, which the JSONException
                    // handler below does not catch.
                    RecipeData.recipeId = Integer.parseInt(RecipeData.foodId);

                    //handling Interstrial ADs


                    RecipeData.clickCount++;
                    Intent detailIntent = new Intent(FoodActivity.this, RecipeDetailActivity.class);
                    if (AdHelper.isAdEnabled()) {
                        // The counter was already incremented above. So the first tap (count 1)
                        // opens the screen directly, and the second tap (count 2) hands the intent
                        // to AdHelper.showInterstitial instead of starting it here.
                        if (RecipeData.clickCount % 2 == 0) {

                            AdHelper.showInterstitial(FoodActivity.this, detailIntent, getString(R.string.INTRESTITIAL_2_ID));
                        } else {
                            startActivity(detailIntent);

                        }
                    } else {
                        startActivity(detailIntent);

                    }


                } catch (JSONException e) {
                    // A missing key aborts the open. Any RecipeData fields assigned before the
                    // failing key keep their new values.
                    e.printStackTrace();
                }
            }
        });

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
    public void onResume() {
        // Bound on every resume: the detail screen may have replaced RecipeData.foodList.
        // The text view is visible only when the list has no recipes.
        if (RecipeData.foodList.length() == 0) {
            favoriteTextView.setVisibility(View.VISIBLE);
        } else favoriteTextView.setVisibility(View.GONE);
        foodListView.setAdapter(new FoodAdapter(this, RecipeData.foodList));


        super.onResume();
    }


}
