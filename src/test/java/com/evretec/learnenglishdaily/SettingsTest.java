/*
 * Drives the settings screen: the switch writes AppState.ratedOnlyMode, which the next section
 * list obeys, and the reset dialog changes the state only on Yes.
 */
package com.evretec.learnenglishdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import org.junit.Test;

public class SettingsTest extends AppTestBase {

    @Test
    public void switchTurnsRatedOnlyListsOnAndOff() {
        // Only lesson 1 of section 5 is rated, so rated-only mode leaves one row.
        helper.saveRating(5, 1, 3f, db);
        Saving_Settings settings = open(Saving_Settings.class, new Intent());
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        Switch ratedOnly = (Switch) settings.findViewById(R.id.rated_only);
        assertFalse(ratedOnly.isChecked());

        // A click toggles the switch, and its listener sets ratedOnlyMode to 1 before the list
        // opens.
        ratedOnly.performClick();
        RecyclerView list = (RecyclerView) openSection(5).findViewById(R.id.subrecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Countable and Uncountable Nouns", text(row(list, 0), R.id.list_title));

        ratedOnly.performClick();
        assertEquals(0, AppState.ratedOnlyMode);
    }

    @Test
    public void resetDialogNoKeepsTheStateAndYesResetsIt() {
        // Set before opening, which shows that the switch reads the state in onCreate.
        AppState.ratedOnlyMode = 1;
        Saving_Settings settings = open(Saving_Settings.class, new Intent());
        Switch ratedOnly = (Switch) settings.findViewById(R.id.rated_only);
        assertTrue(ratedOnly.isChecked());

        DialogFragment dialog = openResetDialog(settings);
        dialog.getDialog().findViewById(R.id.settings_no).performClick();
        // idle(0) lets the dismissal commit, after which the fragment is no longer added.
        idle(0);
        assertFalse(dialog.isAdded());
        assertEquals(1, AppState.ratedOnlyMode);

        openResetDialog(settings).getDialog().findViewById(R.id.settings_yes).performClick();
        // Yes reaches onResetConfirmed, which clears the mode and unchecks the switch on the same
        // screen.
        assertEquals(0, AppState.ratedOnlyMode);
        assertFalse(ratedOnly.isChecked());
    }

    static DialogFragment openResetDialog(Saving_Settings settings) {
        settings.findViewById(R.id.reset_settings).performClick();
        // The show transaction commits on the looper, so the dialog is looked up by tag only after
        // idle(0).
        idle(0);
        DialogFragment dialog = (DialogFragment) settings.getFragmentManager()
                .findFragmentByTag("resetDialog");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
