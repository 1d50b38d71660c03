/*
 * Drives the app's home screen. On creation it starts ad setup and schedules a daily local
 * notification. It then queues Volley GET requests for ad tiles, videos and the newest recipes,
 * and wires three category grids, a home tile grid, and the new-recipe and video panels to click
 * handlers. Most clicks write the chosen category or recipe fields into the static RecipeData
 * holder, then either open another screen or call fetchRecipes, which shows the shared
 * progressDialog and queues a request whose listeners are handed this activity; hideProgress is
 * the matching dismiss. FoodState.callAppCount is a counter shared by the panels: every second
 * opening goes through an interstitial first.
 */
package com.bradetra.allrecipes.inhindi.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import app.ads.mobile.helper.AdHelper;
import app.food.adapters.AdImageAdapter;
import app.food.adapters.ImageTextAdapter;
import app.food.data.AppData;
import app.food.data.RecipeData;
import app.food.recipes.common.data.FoodState;

import app.food.callbacks.EmptyErrorListener;
import app.food.callbacks.ErrorFallbackListener;
import app.food.callbacks.FavouriteFilterResponseListener;
import app.food.callbacks.FinishDialogListener;
import app.food.callbacks.FoodDetailResponseListener;
import app.food.callbacks.FoodListResponseListener;
import app.food.callbacks.QuietErrorListener;
import app.food.callbacks.RateAppListener;
import app.food.callbacks.ReloadErrorListener;
import app.food.callbacks.AdapterResponseListener;
import app.food.callbacks.SilentErrorListener;
import app.food.callbacks.VideoListResponseListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradetra.allrecipes.inhindi.R;
import com.bradetra.allrecipes.inhindi.utils.AppController;
import com.bradetra.allrecipes.inhindi.utils.LocalNotificationReceiver;
import com.bradetra.allrecipes.inhindi.utils.ScrollableGridView;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity {

    /**
     * Built in onCreate and shared by fetchRecipes, the favourites tile and hideProgress. It is
     * not cancelable, so it stays up until hideProgress dismisses it. Every show and dismiss first
     * checks isShowing, so repeated calls never stack a second dialog.
     */
    public ProgressDialog progressDialog;
    public ScrollableGridView homeGrid;
    public GridView rajyaGrid, bharatiyaGrid, kesathGrid;

    public TextView viewMoreNewRecipes;
    public RelativeLayout newRecipesLayout;
    public LinearLayout homeLayout;
    public CardView otherVideoCard;
    public RelativeLayout otherVideoLayout;
    /**
     * Starts empty and is handed to the home grid adapter. A tap past the fixed tiles reads the
     * entry at position minus FoodState.homeTiles.length; with four fixed tiles, position 5 reads
     * entry 1.
     */
    public JSONArray extraApps = new JSONArray();
    /**
     * Kept as a field rather than a local so onDestroy can reach it and cancel it.
     */
    public ValueAnimator colorAnimation;

    /**
     * Back never finishes the screen directly: it opens a borderless exit dialog. Its yes button
     * gets a FinishDialogListener and its no button a RateAppListener, each given this activity
     * and the dialog so they can act on both.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(StartActivity.this, R.style.Dialog_No_Border);
        // The no-title feature has to be requested before setContentView is called on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater factory = LayoutInflater.from(StartActivity.this);
        View view = factory.inflate(R.layout.exit_app_dialog, null);
        Button btnExitYes = view.findViewById(R.id.txtExitYes);
        btnExitYes.setOnClickListener(new FinishDialogListener(this, dialog));
        Button btnExitNo = view.findViewById(R.id.txtExitNo);
        btnExitNo.setOnClickListener(new RateAppListener(this, dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Returning true marks the tapped item as selected. Favourite only hides the home layout and
     * resets foodList and category; no request is sent here.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.navHome:
                    homeLayout.setVisibility(View.VISIBLE);
                    return true;
                case R.id.navFavourite:
                    homeLayout.setVisibility(View.GONE);
                    RecipeData.foodList = new JSONArray();
                    RecipeData.category = getString(R.string.favorites);
                    return true;
                case R.id.navNV:
                    // The NV case has no return of its own, so after finish it falls out of the
                    // switch and returns false, which leaves the item unselected.
                    StartActivity.this.finish();
            }
            return false;
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is first drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start_activity);


        // The completion callback is empty and nothing waits on it, so the banner load below goes
        // ahead right away.
        MobileAds.initialize(StartActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        if (AdHelper.isAdEnabled()) {
            AdView adView = findViewById(R.id.adView);
            AdHelper.loadBanner(this, adView);
        }
        // Passing true takes the repeating daily branch of scheduleNotification. This runs on
        // every onCreate; see that method for why the alarms don't pile up.
        scheduleNotification(true);
        otherVideoCard = (CardView) findViewById(R.id.cardOtherVideo);
        otherVideoLayout = (RelativeLayout) findViewById(R.id.relViewVideoOther);

        // Ad tiles and the video list are requested only when ads are enabled. Each listener is
        // given this activity, and failures go to the quiet and empty error listeners rather than
        // the reload path.
        if (AdHelper.isAdEnabled()) {
            JsonObjectRequest adsRequest = new JsonObjectRequest(Request.Method.GET, "http://recipes-host.example/www/ad_img/get_nams.php", null, new AdapterResponseListener(this),
                    new QuietErrorListener(this));
            AppController.getInstance().addToRequestQueue(adsRequest);
            JsonObjectRequest videosRequest = new JsonObjectRequest(Request.Method.GET, "http://recipes-host.example/www/ad_img/get_recipes_video.php", null, new VideoListResponseListener(this),
                    new EmptyErrorListener(this));
            AppController.getInstance().addToRequestQueue(videosRequest);
        }


        // The newest-recipes request is sent whether or not ads are enabled. Its success listener
        // gets this activity, and errors go to SilentErrorListener.
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, "http://recipes-host.example/www/food_recipes/get_food_new.php", null, new FoodDetailResponseListener(this), new SilentErrorListener(this));
        AppController.getInstance().addToRequestQueue(getRequest);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");    // Setting Message
        progressDialog.setCancelable(false);
        newRecipesLayout = findViewById(R.id.relViewNewRecipes);
        RelativeLayout newRecipesLayoutFirst = findViewById(R.id.relFirstNewRecipe);
        viewMoreNewRecipes = findViewById(R.id.txtViewMoreNewRecipes);
        homeLayout = (LinearLayout) findViewById(R.id.linHome);

        rajyaGrid = findViewById(R.id.grdRajya);
        bharatiyaGrid = findViewById(R.id.grdBharatiyaKhana);
        kesathGrid = findViewById(R.id.grdKhaneKeSath);
        homeGrid = findViewById(R.id.grdHome);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        int colorCodeDark = ContextCompat.getColor(StartActivity.this, R.color.video_bg_1);
        int colorCodeLight = ContextCompat.getColor(StartActivity.this, R.color.video_bg_2);

        final TextView navText = findViewById(R.id.txtNV);
        // ArgbEvaluator blends each colour channel separately. With REVERSE and INFINITE, the NV
        // text goes dark to light in 200 ms and back in 200 ms, a 400 ms cycle that never stops on
        // its own.
        colorAnimation = new ValueAnimator();
        colorAnimation.setIntValues(colorCodeDark, colorCodeLight);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                navText.setTextColor((Integer) animator.getAnimatedValue());
            }
        });
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.setDuration(200);
        colorAnimation.start();


        // Index i ties three arrays together: the title string array, FoodState.rajya for the
        // image and FoodState.rajyaForCall for the URL part. They must keep the same order and
        // length, or a tap shows one title but loads another list. A tap at i builds the prefix
        // plus rajyaForCall[i] plus ".php".
        final String[] rajyaTitles = getResources().getStringArray(R.array.rajya_array);
        rajyaGrid.setAdapter(new ImageTextAdapter(this, FoodState.rajya, rajyaTitles));
        rajyaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The old list is cleared before the fetch, so a screen opened from it never shows
                // the previous category's items.
                RecipeData.foodList = new JSONArray();
                RecipeData.category = rajyaTitles[i];
                StartActivity.fetchRecipes(StartActivity.this,"http://recipes-host.example/www/food_recipes/get_food_" + FoodState.rajyaForCall[i] + ".php");
            }
        });


        // Same index pairing as the rajya grid, using the bharatiya title, image and ForCall
        // arrays.
        final String[] bharatiyaTitles = getResources().getStringArray(R.array.bharatiya_array);
        bharatiyaGrid.setAdapter(new ImageTextAdapter(this, FoodState.bharatiyaKhana, bharatiyaTitles));
        bharatiyaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RecipeData.foodList = new JSONArray();
                RecipeData.category = bharatiyaTitles[i];
                StartActivity.fetchRecipes(StartActivity.this,"http://recipes-host.example/www/food_recipes/get_food_" + FoodState.bharatiyaForCall[i] + ".php");
            }
        });

        // Same index pairing again, using the kesath title, image and ForCall arrays.
        final String[] kesathTitles = getResources().getStringArray(R.array.kesath_array);
        kesathGrid.setAdapter(new ImageTextAdapter(this, FoodState.kesath, kesathTitles));
        kesathGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RecipeData.foodList = new JSONArray();
                RecipeData.category = kesathTitles[i];
                StartActivity.fetchRecipes(StartActivity.this,"http://recipes-host.example/www/food_recipes/get_food_" + FoodState.kesathForCall[i] + ".php");
            }
        });

        // The adapter gets the fixed tiles plus the extraApps array, so entries that a listener
        // adds to extraApps later appear after the fixed tiles.
        homeGrid.setAdapter(new AdImageAdapter(StartActivity.this, FoodState.homeTiles, extraApps));
        homeGrid.setExpanded(true);
        homeGrid.setFocusable(false);

        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Favourites does not go through fetchRecipes. It shows the same dialog itself and
                // sends the response to FavouriteFilterResponseListener, with failures going to
                // ReloadErrorListener. Unlike the category grids, it does not clear
                // RecipeData.foodList first.
                if (position == 0) { // favourites clicked
                    RecipeData.category = getString(R.string.favorites);
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, "http://recipes-host.example/www/food_recipes/get_food_hindi.php", null, new FavouriteFilterResponseListener(StartActivity.this),new ReloadErrorListener(StartActivity.this));
                    AppController.getInstance().addToRequestQueue(getRequest);
                } else if(position == 1){
                    RecipeData.category = getString(R.string.basic_cooking);
                    StartActivity.fetchRecipes(StartActivity.this, "http://recipes-host.example/www/food_recipes/get_food_basic_cooking.php");
                } else if(position == 2){
                    // Shares this app's store link as plain text, with the app name as the
                    // subject, through the system chooser.
                    Intent intent;
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    String shareSubject = getResources().getString(R.string.app_name);
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    startActivity(Intent.createChooser(intent, "Share Via"));
                }else if(position == 3) {
                    // Opens this package's own store page with an ACTION_VIEW intent.
                    String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    startActivity(intent);
                } else {
                    try {
                        // If the computed index has no entry, or the entry lacks a_link, a
                        // JSONException is thrown and only printed, so the tap opens nothing.
                        String link = "https://play.google.com/store/apps/details?id=" + extraApps.getJSONObject(position - FoodState.homeTiles.length).getString("a_link");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        newRecipesLayoutFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the first entry of AppData.foodDetails is used. If the list is still
                    // empty or a key is missing, the catch below absorbs the JSONException and
                    // nothing opens.
                    JSONObject object = AppData.foodDetails.getJSONObject(0);
                    RecipeData.foodId = object.getString("f_id");
                    // title, desc, samgri and vidhi are passed through FoodActivity.decodeBase64,
                    // while f_id, image and type_id are stored as received.
                    RecipeData.title = FoodActivity.decodeBase64(object.getString("title"));
                    RecipeData.image = object.getString("image");
                    RecipeData.description = FoodActivity.decodeBase64(object.getString("desc"));
                    RecipeData.typeId = object.getString("type_id");
                    RecipeData.ingredients = FoodActivity.decodeBase64(object.getString("samgri"));
                    RecipeData.method = FoodActivity.decodeBase64(object.getString("vidhi"));
                    RecipeData.recipeId = Integer.parseInt(RecipeData.foodId);
                    // The count is raised before the parity test. From 0, the first tap makes it 1
                    // (odd) and opens the screen directly; the second makes it 2 (even) and routes
                    // through the interstitial with the same intent. All panels share this
                    // counter.
                    FoodState.callAppCount += 1;
                    if (AdHelper.isAdEnabled()) {
                        if (FoodState.callAppCount % 2 == 0) {
                            AdHelper.showInterstitial(StartActivity.this,new Intent(StartActivity.this,RecipeDetailActivity.class), getString(R.string.INTRESTITIAL_2_ID));
                        } else {
                            startActivity(new Intent(StartActivity.this,RecipeDetailActivity.class));
                        }
                    } else {
                        startActivity(new Intent(StartActivity.this,RecipeDetailActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        viewMoreNewRecipes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole foodDetails array rather than a copy of it, so FoodActivity
                // lists the same data the first-recipe card reads.
                RecipeData.foodList = AppData.foodDetails;
                RecipeData.category = getString(R.string.new_recipes);
                FoodState.callAppCount += 1;
                Intent intent = new Intent(StartActivity.this, FoodActivity.class);
                // Ads must be enabled and the raised count even; otherwise the list opens
                // directly.
                if (AdHelper.isAdEnabled() && FoodState.callAppCount % 2 == 0) {
                    AdHelper.showInterstitial(StartActivity.this, intent,getString(R.string.INTRESTITIAL_1_ID));
                } else {
                    startActivity(intent);
                }
            }
        });

        otherVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category is a fixed English string here, not a string resource.
                RecipeData.category = "Recipe Videos";
                Intent intent = new Intent(StartActivity.this, ShortVideoActivity.class);
                FoodState.callAppCount += 1;
                // Here the parity alone picks between the interstitial and a direct start.
                if (FoodState.callAppCount % 2 == 0) {
                    AdHelper.showInterstitial(StartActivity.this, intent,getString(R.string.INTRESTITIAL_1_ID));
                } else {
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void onDestroy() {
        // The blink repeats forever and holds the NV text, so it ends with the screen.
        colorAnimation.cancel();
        super.onDestroy();
    }

    /**
     * Callers set RecipeData.category, and usually clear foodList, before calling. Every call
     * queues a new request, so the list and the dialog depend on FoodListResponseListener or
     * ErrorFallbackListener getting this activity back. progressDialog must already exist, so this
     * is only valid after onCreate has built it.
     */
    public static void fetchRecipes(StartActivity startActivity, String url){
        if (!startActivity.progressDialog.isShowing()) {
            startActivity.progressDialog.show();
        }
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null, new FoodListResponseListener(startActivity), new ErrorFallbackListener(startActivity));
        AppController.getInstance().addToRequestQueue(getRequest);
    }

    /**
     * The isShowing check means a call with no dialog up does nothing, so success and error paths
     * can both call it.
     */
    public static void hideProgress(StartActivity startActivity){
        if (startActivity.progressDialog.isShowing()) {
            startActivity.progressDialog.dismiss();
        }
    }

    /**
     * Any exception from building or showing the alert is swallowed, so the caller carries on
     * without a dialog.
     */
    public void showNoInternetDialog() {
        try {
            AlertDialog ad = new AlertDialog.Builder(this).create();
            ad.setTitle("No Internet Connection");
            ad.setMessage("Sorry, no internet connectivity detected. Please reconnect and try again.");
            ad.setIcon(android.R.drawable.ic_dialog_alert);
            ad.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ad.dismiss();
                }
            });
            ad.show();
        } catch (Exception e) {

        }
    }

    /**
     * Aims at 8:00 today. Only the hour and minute are set, so the seconds and milliseconds of the
     * current time stay. At 09:30 the target is already past and moves to 8:00 tomorrow; at 07:15
     * it stays today.
     */
    public final void scheduleNotification(boolean isRepeating){
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,8);
        calendar.set(Calendar.MINUTE, 0);
        // Past 8:00 today, the first daily alarm is tomorrow's.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        long startUpTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(this, LocalNotificationReceiver.class);
        // Request code 0 and the same receiver intent on every call give a matching PendingIntent,
        // and AlarmManager replaces an alarm set with a matching PendingIntent, so repeat launches
        // don't stack alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        if (!isRepeating) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, startUpTime + 3000, pendingIntent);
        }else {
            // After the first 8:00 trigger, the alarm repeats every INTERVAL_DAY, about 24 hours
            // apart.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }
}
