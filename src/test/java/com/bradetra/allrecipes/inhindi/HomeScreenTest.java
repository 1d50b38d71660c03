/*
 * Drives the home screen against the RecipeServer responses. It covers the feeds and category
 * grids, the home tiles' share, rate and ad actions, the video list, the blinking navigation
 * label, bottom navigation, the back dialog and the daily notification alarm. Each test starts
 * from the fresh home screen that AppHarness builds, except the blink test, which builds its own
 * with frames paused.
 */
package com.bradetra.allrecipes.inhindi;

import static com.bradetra.allrecipes.inhindi.AppHarness.await;
import static com.bradetra.allrecipes.inhindi.AppHarness.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetra.allrecipes.inhindi.activities.ShortVideoActivity;
import com.bradetra.allrecipes.inhindi.activities.StartActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppHarness {

    /**
     * Same prefix as RecipeData.shareUrl; the tests append a package name to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * Asks the adapter for a fresh cell instead of the grid's laid-out child, so positions off
     * screen can be read too.
     */
    private static String title(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.txtItem)).getText().toString();
    }

    @Test
    public void homeScreenShowsFeedsAndGrids() throws Exception {
        // A home grid of 6 means the two remote tiles have arrived after the 4 local ones.
        await(() -> home.newRecipesLayout.getVisibility() == View.VISIBLE
                && home.otherVideoCard.getVisibility() == View.VISIBLE && home.homeGrid.getAdapter().getCount() == 6);
        assertEquals("छोले", ((TextView) home.findViewById(R.id.txtFoodTitle)).getText().toString());
        String[][] titles = { home.getResources().getStringArray(R.array.rajya_array),
                home.getResources().getStringArray(R.array.bharatiya_array), home.getResources().getStringArray(R.array.kesath_array) };
        GridView[] grids = { home.rajyaGrid, home.bharatiyaGrid, home.kesathGrid };
        for (int g = 0; g < grids.length; g++) {
            assertEquals(titles[g].length, grids[g].getAdapter().getCount());
            // Checking the last cell catches an adapter that drops or shifts the final item.
            assertEquals(titles[g][titles[g].length - 1], title(grids[g], titles[g].length - 1));
        }
    }

    @Test
    public void homeTilesShareRateAndOpenAds() throws Exception {
        // Positions follow FoodState.homeTiles: 2 is share and 3 is rate. The share intent is
        // wrapped in a chooser, so it is read back from the chooser's EXTRA_INTENT.
        home.homeGrid.performItemClick(null, 2, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        home.homeGrid.performItemClick(null, 3, 0);
        // Rate opens the app's own store page as the intent's data.
        assertEquals(STORE + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        // The remote tiles arrive later, so the test waits before clicking position 5. That is the
        // second remote tile, and it opens its package's store page.
        await(() -> home.homeGrid.getAdapter().getCount() == 6);
        home.homeGrid.performItemClick(null, 5, 0);
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(STORE + "com.example.grocerylist", ad.getDataString());
    }

    @Test
    public void videoCardListsVideosAndOpensWatchLink() throws Exception {
        await(() -> home.otherVideoCard.getVisibility() == View.VISIBLE);
        home.otherVideoLayout.performClick();
        ShortVideoActivity videos = AppHarness.open(ShortVideoActivity.class, nextStarted(home));
        ListView list = videos.videoListView;
        // Three videos come from the server. Row 1 is checked for its title and play icon, and
        // clicking it opens the watch link for that video's id.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("आलू पराठा", ((TextView) row.findViewById(R.id.txtVideoTitle)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgVideoPlay).getVisibility());
        list.performItemClick(null, 1, 0);
        assertEquals("http://www.youtube.com/watch?v=vid00000002", shadowOf(videos).getNextStartedActivity().getDataString());
    }

    /** Moves the clock on by two frames: the first one after a start only fixes the start time. */
    private static void twoFrames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void navTextBlinksUntilHomeIsDestroyed() {
        // Frames come only as the clock moves on, so the blink is still running once the screen is up.
        ShadowChoreographer.setPaused(true);
        // setup runs create through resume, so the blink has started by the time the colour is
        // first read.
        ActivityController<StartActivity> screen = Robolectric.buildActivity(StartActivity.class).setup();
        TextView nav = screen.get().findViewById(R.id.txtNV);
        // With frames paused, no frame has run yet, so this is the colour before any animation
        // step.
        int first = nav.getCurrentTextColor();
        twoFrames();
        assertNotEquals(first, nav.getCurrentTextColor());
        // Destroy must stop the animation: after it, two more frames leave the colour unchanged.
        screen.pause().stop().destroy();
        int last = nav.getCurrentTextColor();
        twoFrames();
        assertEquals(last, nav.getCurrentTextColor());
    }

    @Test
    public void bottomNavigationShowsHidesAndCloses() {
        BottomNavigationView navigation = home.findViewById(R.id.bottom_navigation);
        // navFavourite hides the home content, navHome shows it again, and navNV finishes the
        // activity.
        navigation.setSelectedItemId(R.id.navFavourite);
        assertEquals(View.GONE, home.homeLayout.getVisibility());
        navigation.setSelectedItemId(R.id.navHome);
        assertEquals(View.VISIBLE, home.homeLayout.getVisibility());
        navigation.setSelectedItemId(R.id.navNV);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksToExitOrRate() {
        // Back shows an exit dialog. No sends the user to the store page to rate the app; Yes
        // finishes the activity.
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExitNo).performClick();
        assertEquals(STORE + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExitYes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void dailyAlarmPostsNotificationThatOpensHome() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        TimeZone zone = TimeZone.getDefault();
        // Noon where the app runs, so today's 8:00 has passed: the first alarm is tomorrow's.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
        ShadowAlarmManager.ScheduledAlarm alarm;
        try {
            home.scheduleNotification(true);
            alarm = alarms.getNextScheduledAlarm();
            Calendar at = Calendar.getInstance();
            // From about noon, the next 8:00 is some 19 to 20 hours away, so wait must be positive
            // and within one day. The alarm must also repeat daily.
            long wait = alarm.getTriggerAtMs() - at.getTimeInMillis();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
            assertTrue(wait > 0 && wait <= AlarmManager.INTERVAL_DAY);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        } finally {
            // Restored before the notification part, so a failure above never leaves the JVM in
            // the shifted zone.
            TimeZone.setDefault(zone);
        }

        // Sending the alarm's PendingIntent delivers its broadcast; idling the main looper runs
        // the receiver before the notification is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(home.getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
        // The tap intent is checked by its saved component, which must be StartActivity.
        assertEquals(StartActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
