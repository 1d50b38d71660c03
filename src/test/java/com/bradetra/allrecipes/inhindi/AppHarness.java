/*
 * Each test gets a fresh StartActivity after start has pointed HTTP at the RecipeServer; stop
 * clears the proxy settings again. The static helpers let a test follow one screen opening
 * another: nextStarted waits for the started intent, open builds the activity it names, and await
 * drives the main looper while polling.
 */
package com.bradetra.allrecipes.inhindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import recipeserver.RecipeServer;

/**
 * Does the host's part for a run: the recipe server stand-in as the JVM's HTTP proxy, and the
 * Picasso provider that Robolectric does not create. Tests that extend it start on the home screen.
 */
public class AppHarness {

    /**
     * Static, so one server serves every test in the JVM; it is created on the first start and not
     * closed here.
     */
    private static RecipeServer server;
    protected StartActivity home;

    @Before
    public void startHome() throws IOException {
        start();
        home = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @After
    public void stopHome() {
        stop();
    }

    public static void start() throws IOException {
        if (server == null) {
            server = new RecipeServer();
        }
        // Connections made through java.net honour these system properties, so every plain HTTP
        // request goes to the local server, whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Done on every start, before the home screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Waits for the activity to start another one, and gives back its intent. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Builds and shows the activity that the intent names, as the host would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once when the intent targets a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms real sleep give the ten seconds. Each round also moves the looper
        // clock by 100 ms, so at most 20 seconds of app time pass.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 200) {
                throw new AssertionError("timed out");
            }
            // The sleep lets background threads make progress; idleFor then runs the callbacks
            // they posted to the main thread.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
