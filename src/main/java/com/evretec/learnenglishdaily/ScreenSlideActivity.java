/*
 * Pages through AppState.items with a ViewPager whose count is AppState.itemCount, so both must
 * come from the same loadRatings call, made by the section's list before this screen starts. Each
 * page change puts that lesson's title and rating on the toolbar and rating bar. A user's rating
 * is stored through the database opened in onCreate and copied into the item, and Back restarts
 * the list so it reloads. The database stays open until onDestroy.
 */
package com.evretec.learnenglishdaily;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.RatingBar;

/**
 * Reads the current section's lessons, one ArticlePageFragment a page, and rates the lesson on
 * screen. The pages follow AppState.items, which the section's list loaded.
 */
public class ScreenSlideActivity extends AppCompatActivity
        implements ArticlePageFragment.PageTapListener, RatingBar.OnRatingBarChangeListener {

    private ViewPager pager;
    private RatingBar ratingBar;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);
        setSupportActionBar((Toolbar) findViewById(R.id.app_bar));
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        pager = (ViewPager) findViewById(R.id.pager);
        // FragmentStatePagerAdapter keeps only nearby pages' fragments, so each page is rebuilt
        // from its position alone through newInstance.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ArticlePageFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return AppState.itemCount;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showLesson(position);
            }
        });
        // The page to open on is the row tapped in the list, or 0 when the extra is absent.
        int startingPoint = getIntent().getIntExtra("sliderStartingPoint", 0);
        pager.setCurrentItem(startingPoint);
        // A pager still on page 0 reports no selection for setCurrentItem(0), so the first lesson
        // is shown directly here.
        showLesson(startingPoint);
        // Attached after the first setRating, and onRatingChanged drops non-user changes, so
        // showing a stored rating never saves it again.
        ratingBar.setOnRatingBarChangeListener(this);
    }

    /**
     * Shows the title and the stored rating of the lesson on the page.
     */
    private void showLesson(int page) {
        ListItem lesson = AppState.items.get(page);
        setTitle(lesson.title);
        ratingBar.setRating(lesson.rating);
    }

    /**
     * Saves a user's rating for the lesson on screen, under the slot that ArticlePageFragment
     * loads for the page.
     */
    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // The setRating in showLesson on each page change arrives here with fromUser false.
        if (!fromUser) {
            return;
        }
        int page = pager.getCurrentItem();
        // In rated-only mode page and lesson differ: with lessons 0 and 1 and only 1 rated, page 0
        // shows lesson 1, so slotForPage gives 1 and the rating is saved there.
        dbHelper.saveRating(AppState.currentSection, ArticlePageFragment.slotForPage(page), rating,
                database);
        // Keeps the in-memory item in step, so swiping back to this page shows the new rating
        // without a reload.
        AppState.items.get(page).rating = rating;
    }

    @Override
    public void onPageTapped() {
        new CustomDialogFragment().show(getFragmentManager(), "readingTip");
    }

    /**
     * Back opens the section's list anew, so it shows the ratings given here.
     */
    @Override
    public void onBackPressed() {
        Intent listIntent = new Intent(this, SubItemList.class);
        listIntent.putExtra("jokestype", AppState.currentSection);
        startActivity(listIntent);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the database opened in onCreate.
        dbHelper.close();
        super.onDestroy();
    }
}
