/*
 * Gives every test a reset AppState, an open AppDatabaseHelper on the test application for writing
 * ratings directly, and helpers that start an activity, advance the main looper, take the next
 * started Intent and read rows of a RecyclerView. Tests chain them: open a screen, click, take the
 * started Intent, then open that Intent's screen.
 */
package com.evretec.learnenglishdaily;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts screens as the app does. AppState is static and outlives a test, so each starts from a
 * reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    AppDatabaseHelper helper;
    SQLiteDatabase db;

    @Before
    public void resetState() {
        AppState.resetAllState();
        helper = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        db = helper.getWritableDatabase();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, and idle(0) then
        // runs whatever those steps posted for now.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    static SubItemList openSection(int section) {
        return open(SubItemList.class, new Intent().putExtra("jokestype", section));
    }

    /** Runs what the main looper holds for the next ms milliseconds, animations included. */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen that activity started last, checked to be of the given class. */
    static Intent started(Activity activity, Class<?> screen) {
        // Each call takes the next Intent off the queue, so a second call sees the next start, not
        // this one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View row(RecyclerView list, int position) {
        // Only rows laid out on screen have a holder; a position off screen gives null and fails
        // here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
