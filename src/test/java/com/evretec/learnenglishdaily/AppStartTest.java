/*
 * Checks the launcher's timing and its exit path, that a start reads the usage row into AppState,
 * and that the home list and a section's toolbar show the right titles.
 */
package com.evretec.learnenglishdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void splashOpensTheListOfSections() {
        MainActivity splash = open(MainActivity.class, new Intent());
        // 100 ms short of the delay nothing has started, so the list must wait for the whole
        // splashDelay.
        idle(AppState.splashDelay - 100);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The last 100 ms reaches the delay and runs the posted start.
        idle(100);
        Intent next = started(splash, MainItemList.class);
        assertEquals(100, next.getIntExtra("jokestype", -1));
        assertTrue(splash.isFinishing());

        RecyclerView list = (RecyclerView) open(MainItemList.class, next)
                .findViewById(R.id.recyclerView);
        // There are 18 sections, and row 5 is Nouns, the section the other tests open by number.
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals("Adjectives/Adverbs", text(row(list, 0), R.id.list_title));
        assertEquals("Nouns", text(row(list, 5), R.id.list_title));
    }

    @Test
    public void exitMeFinishesWithoutOpeningAnything() {
        MainActivity exit = open(MainActivity.class, new Intent().putExtra("Exit me", true));
        // The full delay passes, so any posted start would have run by now.
        idle(AppState.splashDelay);
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void startReadsBackTheUsageRowAnExitWrote() {
        // Three different values show which column lands in which field; exitCount comes back as
        // 3, so updateOthers stores one more than exitCount and the copy-paste values as they are.
        AppState.exitCount = 2;
        AppState.copyPasteCount = 7;
        AppState.copyPasteEligible = 3;
        // A fresh database holds the one row that updateOthers overwrites.
        assertTrue(helper.updateOthers(db));
        // Zeroed so the asserts below can pass only through readOthers.
        AppState.exitCount = AppState.copyPasteCount = AppState.copyPasteEligible = 0;

        open(MainActivity.class, new Intent());
        assertEquals(3, AppState.exitCount);
        assertEquals(7, AppState.copyPasteCount);
        assertEquals(3, AppState.copyPasteEligible);
    }

    @Test
    public void tappingASectionOpensItsList() {
        MainItemList home = open(MainItemList.class, new Intent().putExtra("jokestype", 100));
        row((RecyclerView) home.findViewById(R.id.recyclerView), 5).performClick();

        Intent next = started(home, SubItemList.class);
        // The section's number is its row position, 5 for Nouns, and the opened list titles its
        // toolbar after it.
        assertEquals(5, next.getIntExtra("jokestype", -1));
        Toolbar toolbar = (Toolbar) open(SubItemList.class, next).findViewById(R.id.app_bar);
        assertEquals("Nouns", toolbar.getTitle());
    }
}
