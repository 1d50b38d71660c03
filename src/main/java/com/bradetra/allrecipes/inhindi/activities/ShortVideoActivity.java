/*
 * Lists the strings in RecipeData.videos through VideoAdapter and opens a tapped entry as a
 * YouTube watch URL with an ACTION_VIEW intent. The system chooses which app handles that intent.
 * The toolbar title comes from RecipeData.category, and a banner ad loads when ads are enabled.
 * The up arrow and system back both go through the back dispatcher.
 */
package com.bradetra.allrecipes.inhindi.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.mobile.helper.AdHelper;
import app.food.adapters.VideoAdapter;
import app.food.data.RecipeData;

import com.google.android.gms.ads.AdView;
import com.bradetra.allrecipes.inhindi.R;

public class ShortVideoActivity extends AppCompatActivity {

    public ListView videoListView;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_short_video);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(RecipeData.category);

//Setting Up BANNER Ad Start
        if (AdHelper.isAdEnabled()) {
            AdView adView = findViewById(R.id.adView);
            AdHelper.loadBanner(this, adView);
        }
//Setting up Banner Ad END


        videoListView = findViewById(R.id.lstShortVideo);
        // The list and the click handler both index RecipeData.videos, so row positions match
        // array positions.
        videoListView.setAdapter(new VideoAdapter(this, RecipeData.videos));

        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each entry holds fields separated by "@@@@", and the second field is the video
                // id. For example, "Title@@@@abc123" yields "abc123". An entry without the
                // separator throws ArrayIndexOutOfBoundsException.
                String ShortVideoResult = RecipeData.videos[position];
                String[] ShortVideoValues = ShortVideoResult.split("@@@@");
                String videoId = ShortVideoValues[1];


                // If no installed app can handle the URL, startActivity throws
                // ActivityNotFoundException, and nothing here catches it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                startActivity(intent);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow is routed through the same back dispatcher as the system back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {


        super.onResume();
    }
}
