/*
 * Starts the slider the way a user does, from a tapped row of section 5's list, and checks page
 * URLs, titles, stored ratings and the reading-tip dialog. Ratings are entered by real touches on
 * the rating bar, so onRatingChanged sees them as the user's. The rated-only test shows that page
 * numbers map to lessons through the rated list, not the full one.
 */
package com.evretec.learnenglishdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SliderTest extends AppTestBase {
    /**
     * The asset folder of section 5's pages; a page's URL is this plus the lesson title and .htm.
     */
    static final String NOUNS = "file:///android_asset/Grammar/Nouns/";

    /** Opens section 5's list, taps its row and starts the slider it asks for. */
    static ScreenSlideActivity openLesson(int row) {
        SubItemList section = openSection(5);
        row((RecyclerView) section.findViewById(R.id.subrecyclerView), row).performClick();
        return open(ScreenSlideActivity.class, started(section, ScreenSlideActivity.class));
    }

    static WebView page(ScreenSlideActivity slider, int index) {
        // Each page's view carries the tag currentView plus its page index, and its WebView has
        // the id body_content.
        return (WebView) slider.findViewById(R.id.pager).findViewWithTag("currentView" + index)
                .findViewById(R.id.body_content);
    }

    /** A finger lifted over the given star of the slider's rating bar. */
    static void tapStar(ScreenSlideActivity slider, int star) {
        RatingBar bar = (RatingBar) slider.findViewById(R.id.ratingBar);
        // The x of the star's centre is the left padding plus the inner width times (star − 0.5)
        // over the star count; with a 250-pixel inner width, no padding and 5 stars, star 4 gives
        // 250 × 3.5 / 5 = 175.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft()
                - bar.getPaddingRight()) * (star - 0.5f) / bar.getNumStars();
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point set the rating the way a finger does, so the change
        // arrives with fromUser true.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void sliderOpensAtTheLessonAndSwipesToTheNext() {
        ScreenSlideActivity slider = openLesson(0);
        ViewPager pager = (ViewPager) slider.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(NOUNS + "Plural of Nouns.htm", shadowOf(page(slider, 0)).getLastLoadedUrl());
        assertEquals("Plural of Nouns", slider.getSupportActionBar().getTitle());

        pager.setCurrentItem(1);
        // 1000 ms lets the pager's scroll and the new page's load finish.
        idle(1000);
        assertEquals(NOUNS + "Countable and Uncountable Nouns.htm",
                shadowOf(page(slider, 1)).getLastLoadedUrl());
        assertEquals("Countable and Uncountable Nouns", slider.getSupportActionBar().getTitle());
    }

    @Test
    public void ratingIsStoredForTheLessonOnScreenAndShownInTheListAfterBack() {
        ScreenSlideActivity slider = openLesson(0);
        ((ViewPager) slider.findViewById(R.id.pager)).setCurrentItem(1);
        idle(1000);
        tapStar(slider, 4);

        slider.onBackPressed();
        // Back restarts section 5's list rather than returning to a kept one, so the new rating
        // shows on row 1.
        Intent back = started(slider, SubItemList.class);
        assertEquals(5, back.getIntExtra("jokestype", -1));
        RecyclerView list = (RecyclerView) open(SubItemList.class, back)
                .findViewById(R.id.subrecyclerView);
        assertEquals("Not Rated", text(row(list, 0), R.id.list_rating));
        assertEquals("4.0 Star", text(row(list, 1), R.id.list_rating));
    }

    @Test
    public void ratedOnlyPagesMapToTheRatedLessons() {
        // Only lesson 1 is rated, so in rated-only mode row 0 of the list is lesson 1.
        helper.saveRating(5, 1, 2f, db);
        AppState.ratedOnlyMode = 1;
        ScreenSlideActivity slider = openLesson(0);
        assertEquals(1, ((ViewPager) slider.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(NOUNS + "Countable and Uncountable Nouns.htm",
                shadowOf(page(slider, 0)).getLastLoadedUrl());
        assertEquals(2f, ((RatingBar) slider.findViewById(R.id.ratingBar)).getRating(), 0);

        // Page 0's rating goes to lesson 1, the one it shows.
        tapStar(slider, 5);
        // With rated-only off, loadRatings returns both lessons by their own index; the titles
        // passed are not checked.
        AppState.ratedOnlyMode = 0;
        List<ListItem> stored = helper.loadRatings(5, new String[]{"Plural", "Countable"}, db);
        assertEquals("Not Rated", stored.get(0).subtitle);
        assertEquals("5.0 Star", stored.get(1).subtitle);

        AppState.ratedOnlyMode = 1;
        // Section 1 has no rated lesson, so opening it in rated-only mode shows the didntrate_text
        // toast.
        openSection(1);
        assertEquals(slider.getString(R.string.didntrate_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingThePageShowsTheReadingTipWhichItsButtonCloses() {
        ScreenSlideActivity slider = openLesson(0);
        // A click on the page's WebView reaches onPageTapped, which shows CustomDialogFragment
        // under the tag readingTip.
        page(slider, 0).performClick();
        idle(0);
        DialogFragment tip = (DialogFragment) slider.getFragmentManager()
                .findFragmentByTag("readingTip");
        assertTrue(tip.getDialog().isShowing());

        // The dialog's bujeci button closes it, and idle(0) lets the removal commit.
        tip.getDialog().findViewById(R.id.bujeci).performClick();
        idle(0);
        assertFalse(tip.isAdded());
    }
}
