/*
 * Waits until the new recipes, the video card and the extra apps feed have all arrived, then lets
 * the looper run a further second. It then draws the decor view into a bitmap and writes it out as
 * a PNG. The printed counts show how the home grid mixes four local tiles with the entries from
 * extraApps.
 */
package com.bradetra.allrecipes.inhindi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bradetra.allrecipes.inhindi.activities.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches StartActivity against the recipe server stand-in, saves the home screen to
 * target/screens/home.png and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1000dp")
public class AppLaunch extends AppHarness {

    @Test
    public void launch() throws Exception {
        StartActivity activity = home;
        await(() -> activity.newRecipesLayout.getVisibility() == View.VISIBLE
                && activity.otherVideoCard.getVisibility() == View.VISIBLE && activity.extraApps.length() > 0);
        // Ten rounds of 100 ms looper time after the data is in, so images that load later still
        // appear in the saved screen.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // Native graphics mode makes draw produce real pixels; the screen size comes from the
        // w411dp-h1000dp qualifier.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/home.png");
        // mkdirs creates target/screens on the first run; the stream overwrites any earlier file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("New recipe: " + ((TextView) activity.findViewById(R.id.txtFoodTitle)).getText());
        System.out.println("Home tiles: " + activity.homeGrid.getAdapter().getCount() + " (4 local, "
                + activity.extraApps.length() + " ads)");
        System.out.println("Categories: " + activity.rajyaGrid.getAdapter().getCount() + " + "
                + activity.bharatiyaGrid.getAdapter().getCount() + " + " + activity.kesathGrid.getAdapter().getCount());
        System.out.println("Video card shown; screen saved to " + file.getAbsolutePath());
    }
}
