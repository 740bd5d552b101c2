/*
 * Covers what a section's list shows: each lesson's rating text and star colour, the search field
 * that takes the toolbar's place, and a search suggestion that opens the slider in another
 * section. It also checks loadRatings on its own, in full and rated-only mode, and that every
 * lesson title has an asset page with a matching heading. Ratings are written straight through
 * helper before a screen opens, so the list reads them on load.
 */
package com.evretec.learnenglishdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class SectionListTest extends AppTestBase {

    @Test
    public void sectionListShowsEachLessonsRating() {
        // Rates lesson 1 of section 5 at 4, while lesson 0 stays unrated.
        helper.saveRating(5, 1, 4f, db);
        RecyclerView list = (RecyclerView) openSection(5).findViewById(R.id.subrecyclerView);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Plural of Nouns", text(row(list, 0), R.id.list_title));
        // Unrated lessons read Not Rated and rated ones show the float with one decimal and Star,
        // so 4f gives 4.0 Star.
        assertEquals("Not Rated", text(row(list, 0), R.id.list_rating));
        assertEquals("Countable and Uncountable Nouns", text(row(list, 1), R.id.list_title));
        assertEquals("4.0 Star", text(row(list, 1), R.id.list_rating));
        ColorDrawable star = (ColorDrawable) row(list, 1).findViewById(R.id.list_row_star)
                .getBackground();
        // A rated row's star is filled with this colour.
        assertEquals(Color.parseColor("#fa9359"), star.getColor());
    }

    @Test
    public void searchFieldFadesInAndItsCloseButtonBringsTheToolbarBack() {
        SubItemList section = openSection(5);
        View toolbar = section.findViewById(R.id.app_bar);
        ViewGroup searchView = (ViewGroup) section.findViewById(R.id.search_view);

        // A device runs no animation on a GONE view, so the view fading in is shown as it starts.
        shadowOf(section).clickMenuItem(R.id.navigate);
        // The search view is visible straight after the click, before the fade has run.
        assertEquals(View.VISIBLE, searchView.getVisibility());
        // 1000 ms lets both fades finish, leaving only the search view.
        idle(1000);
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, searchView.getVisibility());

        // Child 1 of the search view is its close button.
        searchView.getChildAt(1).performClick();
        // The toolbar is back at once, and only the search view waits for its fade before it goes.
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        idle(1000);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.GONE, searchView.getVisibility());
    }

    @Test
    public void aSuggestionOpensTheSliderAtThatLessonOfItsSection() {
        SubItemList section = openSection(5);
        shadowOf(section).clickMenuItem(R.id.navigate);
        idle(1000);
        AutoCompleteTextView field = (AutoCompleteTextView) section.findViewById(R.id.searchJokes);
        // Past S matches one title among all sections' lessons, and 100 ms lets the filtering post
        // its result.
        field.setText("Past S");
        idle(100);
        assertEquals(1, field.getAdapter().getCount());
        assertEquals("Past Simple", field.getAdapter().getItem(0));

        field.showDropDown();
        idle(0);
        assertTrue(field.isPopupShowing());
        field.setListSelection(0);
        field.performCompletion();
        Intent slider = started(section, ScreenSlideActivity.class);
        // The suggestion is lesson 1 of section 15, so the slider starts there and AppState now
        // holds section 15's lessons, not those of the open section 5.
        assertEquals(1, slider.getIntExtra("sliderStartingPoint", -1));
        assertEquals(15, AppState.currentSection);
        assertEquals("Past Simple", AppState.items.get(1).title);
        assertTrue(section.isFinishing());
    }

    @Test
    public void loadRatingsListsEveryLessonOrOnlyTheRatedOnes() {
        String[] titles = {"First", "Second", "Third"};
        helper.saveRating(2, 2, 3f, db);
        // A second rating of the same lesson replaces the first.
        helper.saveRating(2, 2, 5f, db);

        List<ListItem> all = helper.loadRatings(2, titles, db);
        // With rated-only off, all three lessons come back and itemCount follows the list size.
        assertEquals(3, all.size());
        assertEquals("Not Rated", all.get(0).subtitle);
        assertEquals("5.0 Star", all.get(2).subtitle);
        assertEquals(3, AppState.itemCount);

        AppState.ratedOnlyMode = 1;
        List<ListItem> rated = helper.loadRatings(2, titles, db);
        assertEquals(1, rated.size());
        assertEquals("Third", rated.get(0).title);
        // itemIndex keeps the lesson's place in the full list, 2, though it is row 0 here.
        assertEquals(2, rated.get(0).itemIndex);
        // loadRatings also publishes its list as AppState.items, the list the slider pages
        // through.
        assertEquals(rated, AppState.items);
        assertEquals(1, AppState.itemCount);

        // A search's slidesPending forces the full list once and turns rated-only off.
        AppState.slidesPending = true;
        assertEquals(3, helper.loadRatings(2, titles, db).size());
        assertFalse(AppState.slidesPending);
        assertEquals(0, AppState.ratedOnlyMode);
    }

    @Test
    public void everyLessonTitleNamesItsAssetPage() throws Exception {
        ContentRepository repository = new ContentRepository(RuntimeEnvironment.getApplication());
        // getTitles(100) gives the 18 section names, and getTitles(n) the lessons of section n.
        assertEquals(18, repository.getTitles(100).length);
        for (int section = 0; section < 18; section++) {
            String[] titles = repository.getTitles(section);
            assertEquals(2, titles.length);
            for (int i = 0; i < titles.length; i++) {
                String path = repository.buildPagePath(section, i)
                        .substring("file:///android_asset/".length());
                try (InputStream page = RuntimeEnvironment.getApplication().getAssets()
                        .open(path)) {
                    String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
                    // The path is the failure message, naming the page whose h2 heading differs
                    // from its title.
                    assertTrue(path, html.contains("<h2>" + titles[i] + "</h2>"));
                }
            }
        }
    }
}
