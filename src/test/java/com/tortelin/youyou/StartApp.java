/*
 * Opens the app's main screen the way the splash does, lets it run against the local server, then
 * prints and saves what it shows. The intent comes from StartTest.splashToMain, so MainActivity
 * gets the extras the splash gives it. After setup, the main Looper is run, a pause leaves time
 * for replies, and the Looper is run again. The window's decor view is then walked for visible
 * texts, laid out at 720 by 1280 pixels, drawn into a bitmap and written as a PNG under target.
 */
package com.tortelin.youyou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app from its launcher in Robolectric against the server
 * replacement, prints the screen that shows and its texts, and saves target/screen.png.
 * Not part of the test run: `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Activity shown = Robolectric.buildActivity(MainActivity.class, StartTest.splashToMain()).setup().get();
        // A condition that is always true makes waitFor run the main Looper exactly once, which
        // runs the work that setup posted.
        TestSupport.waitFor(() -> true);
        // Replies from the loopback server are handled on HTTP threads; the pause lets them
        // arrive, and the second idle runs the callbacks they posted to the main thread.
        Thread.sleep(1500);
        TestSupport.waitFor(() -> true);
        View root = shown.getWindow().getDecorView();
        System.out.println("Showing: " + shown.getClass().getName());
        printTexts(root);
        // The view is measured and laid out by hand at exact sizes because a view that was never
        // laid out has zero size and would draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view stops the walk for its whole subtree, so a visible child of an
        // invisible parent is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
