/*
 * Holds process-wide mutable state as static fields that activities, adapters, dialogs and the
 * repository read and write directly, with no locking and no single owner. A static block fixes a
 * day key when the class first loads. currentSection uses 100 for the top-level section list and 0
 * to 17 for one section. resetAllState restores a fresh-session state, while resetStateIfPending
 * clears only navigation and view fields and is gated by resetPending, which both methods leave
 * true.
 */
package com.evretec.learnenglishdaily;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppState {
    public static Context appContext;
    public static String exitStatusKey = "EXIT_STATUS";
    /**
     * Read once at class load, so todayKey and dateKey keep that day's value for the life of the
     * process, even across midnight.
     */
    static Calendar calendar = Calendar.getInstance();
    static int currentDay, currentMonth, currentYear;
    public static String todayKey, dateKey;
    public static int itemCount, splashDelay = 2500, startingIndex = -1;
    public static FragmentManager fragmentManager;
    public static DrawerLayout drawerLayout;
    public static Context activityContext;
    public static boolean dataLoaded = false;
    public static int sessionState = 0;
    public static boolean titlesLoaded = false;
    public static boolean slidesPending = false;
    public static boolean resetPending = true;
    public static int currentSection = 100;
    // Set false by the drawer's Home row as it leaves a section.
    public static boolean insideSection = false;
    public static int currentPosition;
    public static int exitCount;
    public static int copyPasteEligible;
    public static int ratedOnlyMode = 0;
    public static String[] allTitles;
    public static boolean isFiltering = false;
    public static String searchQuery = "";
    public static List<ListItem> items = new ArrayList<>();
    public static boolean hasChanged = false;
    public static int scrollPos = 0;
    public static int copyPasteCount;
    public static float offsetX = 0;
    public static float offsetY = 0;
    public static int textColor = Color.BLACK;
    public static int accentColor = Color.parseColor("#ffb420");
    public static boolean soundOn = false;
    public static int lastTitleIndex = -1;
    public static int clickCount = 0;
    public static int tapCount = 0;
    public static boolean isLocked = false;
    /**
     * Twenty slots, though buildTitleIndex fills only indices 0 to 17; the rest keep 0.
     */
    public static int[] titleCounts = new int[20];

    static {
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; no part is zero-padded, so day 5 of month 3
        // yields "5_3_" followed by the year.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        todayKey = currentDay + "_" + currentMonth + "_" + currentYear;
        dateKey = todayKey;
    }

    public static int readExitStatus(Context context) {
        // Reads the int stored under EXIT_STATUS, passing 0 as the default argument.
        return new PreferenceStore(context).getInt(exitStatusKey, 0);
    }

    /**
     * Full reset. It also clears dataLoaded and exitCount, restores both colours and sets
     * sessionState to 1.
     */
    public static void resetAllState() {
        // Leaves searchQuery, insideSection, titlesLoaded, allTitles, titleCounts and the
        // copy-paste counters untouched; items is cleared in place, so any holder of that list
        // sees it empty.
        dataLoaded = false;
        // With this set true, a resetStateIfPending call right after does nothing.
        resetPending = true;
        currentPosition = 0;
        exitCount = 0;
        sessionState = 1;
        slidesPending = false;
        currentSection = 100;
        ratedOnlyMode = 0;
        isFiltering = false;
        items.clear();
        hasChanged = false;
        scrollPos = 0;
        offsetX = 0;
        offsetY = 0;
        textColor = Color.BLACK;
        accentColor = Color.parseColor("#ffb420");
        soundOn = false;
        lastTitleIndex = -1;
        clickCount = 0;
        tapCount = 0;
        isLocked = false;
        startingIndex = -1;
    }

    /**
     * Resets only when resetPending is false, then sets it true, so repeated calls do nothing
     * until the flag is cleared. Leaves dataLoaded, exitCount, sessionState and colours alone.
     * Always returns true.
     */
    public static boolean resetStateIfPending() {
        if (!resetPending) {
            currentPosition = 0;
            slidesPending = false;
            resetPending = true;
            currentSection = 100;
            ratedOnlyMode = 0;
            isFiltering = false;
            items.clear();
            hasChanged = false;
            scrollPos = 0;
            offsetX = 0;
            offsetY = 0;
            soundOn = false;
            lastTitleIndex = -1;
            clickCount = 0;
            tapCount = 0;
            isLocked = false;
            startingIndex = -1;
        }
        return true;
    }
}
