/*
 * Shows the splash layout, loads the stored usage counts into AppState, then after
 * AppState.splashDelay starts the home list and finishes itself. Started with the "Exit me" extra,
 * it finishes at once instead.
 */
package com.evretec.learnenglishdaily;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: a splash that opens the home list, and the screen the app leaves through.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MenuAdapter's Exit row and ExitDialogFragment start this screen in a cleared task with
        // "Exit me", so finishing it closes the app.
        if (getIntent().getBooleanExtra("Exit me", false)) {
            finish();
            // Returning here keeps setContentView, readOthers and the posted start from running on
            // the way out.
            return;
        }
        setContentView(R.layout.activity_main);
        readOthers();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent listIntent = new Intent(MainActivity.this, MainItemList.class);
                // 100 is the value the home list expects in "jokestype", as the start test checks,
                // where SubItemList gets a section number instead.
                listIntent.putExtra("jokestype", 100);
                startActivity(listIntent);
                overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
                // Finishing the splash keeps it out of the back stack, so Back from the home list
                // leaves the app rather than showing the splash again.
                finish();
            }
        }, AppState.splashDelay);
    }

    /**
     * Reads the usage row back into the fields that updateOthers writes, so the exit count grows
     * from one start to the next.
     */
    private void readOthers() {
        SQLiteDatabase database = new AppDatabaseHelper(this).getWritableDatabase();
        Cursor cursor = database.query("others",
                new String[]{"exit_count", "copy_paste", "copy_paste_eligible"},
                null, null, null, null, null);
        // An empty table leaves the AppState counts as they were; the getInt indexes follow the
        // order of the column array above.
        if (cursor.moveToFirst()) {
            AppState.exitCount = cursor.getInt(0);
            AppState.copyPasteCount = cursor.getInt(1);
            AppState.copyPasteEligible = cursor.getInt(2);
        }
        cursor.close();
        database.close();
    }
}
