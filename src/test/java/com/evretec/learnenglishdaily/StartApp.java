/*
 * Drives the launch path step by step on Robolectric's paused main looper, turning each started
 * intent into a built activity. start() needs this order: splash, then advancing time, then
 * reading the recorded intent and building the next screen, then the list rows. writePng() is
 * called on each activity after setup(), once its decor view has been laid out.
 */
package com.evretec.learnenglishdaily;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, with Robolectric as its host: builds MainActivity as the launcher does, lets
 * AppState.splashDelay pass, builds the screen that MainActivity started, writes a PNG of each
 * under target/ and prints the rows of the home list. The README's start command runs it; it is
 * no test, and the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        writePng(splash, "target/screen-1-splash.png");

        // The main looper runs only when advanced, so idling for the splash delay runs tasks due
        // by then; a shorter wait leaves next null and the next line throws.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AppState.splashDelay));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Started intents are recorded, not launched, so the class is read from the intent's
        // component and built by hand with that same intent.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // One more second lets tasks the home screen posts at start run before the capture.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        writePng(home, "target/screen-2-" + home.getClass().getSimpleName() + ".png");

        System.out.println(home.getTitle());
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every adapter position is bound to a fresh holder of view type 0, so rows off screen
            // are printed too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            System.out.println(((TextView) row.itemView.findViewById(R.id.list_title)).getText());
        }
    }

    private static void writePng(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // A zero width or height here would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
