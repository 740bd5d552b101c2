/*
 * Opens section 5's list and drives its drawer, its options menu and the Exit path, checking each
 * Intent that starts. Drawer rows are clicked through their RecyclerView even while the drawer is
 * closed. The exit test runs two exits: one from exitCount 0 that leaves at once, and one at
 * exitCount 4 where a prompt appears first.
 */
package com.evretec.learnenglishdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.util.ArrayList;

public class DrawerTest extends AppTestBase {
    /**
     * Both flags together make the started screen the only one in a new task; tests mask the
     * Intent's flags with this, since others may be set too.
     */
    static final int CLEARED_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    static RecyclerView drawerRows(SubItemList screen) {
        return (RecyclerView) screen.findViewById(R.id.fragment_drawer);
    }

    @Test
    public void toolbarButtonOpensTheDrawerOfSixRows() {
        SubItemList section = openSection(5);
        Toolbar toolbar = (Toolbar) section.findViewById(R.id.app_bar);
        ArrayList<View> button = new ArrayList<>();
        // The toolbar's navigation button is found by the content description the toolbar reports
        // for it.
        toolbar.findViewsWithText(button, toolbar.getNavigationContentDescription(),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        // Robolectric draws no frames, so the drawer's slide is stepped by hand.
        DrawerLayout drawer = (DrawerLayout) section.findViewById(R.id.drawer_layout);
        // 60 steps of 16 ms, about 960 ms, let the slide settle before the open check.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView rows = drawerRows(section);
        // The order matches ICONS in NavigationDrawerFragment, which is why each row's icon is
        // only checked to be present.
        String[] labels = {"Home", "Settings", "More apps", "Rate app", "Share app", "Exit"};
        assertEquals(labels.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(row(rows, i), R.id.listTitle));
            assertNotNull(((ImageView) row(rows, i).findViewById(R.id.listIcon)).getDrawable());
        }
    }

    @Test
    public void homeAndSettingsRowsOpenTheirScreens() {
        SubItemList section = openSection(5);
        row(drawerRows(section), 0).performClick();
        Intent home = started(section, MainActivity.class);
        // Home goes back through the launcher in a cleared task, so nothing stays under the new
        // home list.
        assertEquals(CLEARED_TASK, home.getFlags() & CLEARED_TASK);

        row(drawerRows(section), 1).performClick();
        started(section, Saving_Settings.class);
    }

    @Test
    public void menuAndDrawerActionsStartTheirIntents() {
        SubItemList section = openSection(5);
        // Each getNextStartedActivity below takes one Intent, so each action is checked against
        // the start it alone made.
        shadowOf(section).clickMenuItem(R.id.action_settings);
        started(section, Saving_Settings.class);

        // The market address carries the package name, and the menu's Rate item and drawer row 3
        // must build the same one.
        String store = "market://details?id=com.evretec.learnenglishdaily";
        shadowOf(section).clickMenuItem(R.id.rate_us);
        assertView(store, shadowOf(section).getNextStartedActivity());
        row(drawerRows(section), 3).performClick();
        assertView(store, shadowOf(section).getNextStartedActivity());
        // More apps, from the menu and from drawer row 2, searches the store by the publisher_name
        // string.
        shadowOf(section).clickMenuItem(R.id.more_apps);
        assertView("market://search?q=pub:Evretec", shadowOf(section).getNextStartedActivity());
        row(drawerRows(section), 2).performClick();
        assertView("market://search?q=pub:Evretec", shadowOf(section).getNextStartedActivity());
        shadowOf(section).clickMenuItem(R.id.privacy_policy);
        assertView(section.getString(R.string.privacy_policy_url),
                shadowOf(section).getNextStartedActivity());

        row(drawerRows(section), 4).performClick();
        Intent chooser = shadowOf(section).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send Intent in EXTRA_INTENT, so the shared text is read from
        // there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is the app_name string, a colon, then the https store page with the package
        // name.
        assertEquals("English Grammar: https://play.google.com/store/apps/details?id="
                + "com.evretec.learnenglishdaily", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    static void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void exitSavesTheCountAndLeavesAndAtFourThePromptLeaves() {
        SubItemList section = openSection(5);
        // With exitCount at 0 the Exit row leaves at once: it starts the launcher with Exit me in
        // a cleared task and finishes this screen.
        row(drawerRows(section), 5).performClick();
        Intent exit = started(section, MainActivity.class);
        assertTrue(exit.getBooleanExtra("Exit me", false));
        assertEquals(CLEARED_TASK, exit.getFlags() & CLEARED_TASK);
        assertTrue(section.isFinishing());
        // The next start reads back the count that the Exit row stored.
        open(MainActivity.class, new Intent());
        // The count reads 1 after one exit from 0, so the Exit row stored the raised count before
        // leaving.
        assertEquals(1, AppState.exitCount);

        // At 4 the same row shows the exit dialog instead of leaving, and this screen stays open.
        AppState.exitCount = 4;
        SubItemList again = openSection(5);
        row(drawerRows(again), 5).performClick();
        // idle(0) lets the dialog's fragment transaction commit before it is looked up by tag.
        idle(0);
        assertFalse(again.isFinishing());
        DialogFragment prompt = (DialogFragment) again.getFragmentManager()
                .findFragmentByTag("exitDialog");
        assertTrue(prompt.getDialog().isShowing());

        // rate_later leaves the app the same way the Exit row does.
        prompt.getDialog().findViewById(R.id.rate_later).performClick();
        assertTrue(started(again, MainActivity.class).getBooleanExtra("Exit me", false));
    }
}
