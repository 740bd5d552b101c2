/*
 * Screen that lists one section's lessons, with a search box offering the titles of all sections
 * and the shared navigation drawer. On creation it builds the flat title index once per process,
 * reads the section from the jokestype extra into AppState.currentSection and puts a
 * RatingListFragment in the list container. Picking a suggestion opens the slide screen and
 * finishes this one; back returns to MainItemList. onResume titles the toolbar and warns when
 * rated-only mode finds nothing.
 */
package com.evretec.learnenglishdaily;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

public class SubItemList extends AppCompatActivity implements AdapterView.OnItemClickListener {

    ArrayAdapter<String> suggestionAdapter;
    public Intent launchIntent;
    private FragmentTransaction transaction;
    private RatingListFragment listFragment;
    FragmentManager fragmentManager;
    View searchView;
    private Toolbar toolbar;
    private AutoCompleteTextView searchField;

    /**
     * Closes search mode: the keyboard is hidden through v's window token, then searchView fades
     * to GONE as the toolbar fades in.
     */
    public void hideSearch(View v) {

        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        new ViewAnimator(this).bounceView(v);
        new ViewAnimator(this).crossFade(searchView, toolbar);
    }


    @Override
    public void onBackPressed() {
        // Starts MainItemList explicitly with section 100 instead of popping the back stack, and
        // finishes this screen so it is not kept.
        Intent i = new Intent(this, MainItemList.class);
        i.putExtra("jokestype", 100);
        startActivity(i);
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_item_list);
        searchView = findViewById(R.id.search_view);
        fragmentManager = getFragmentManager();
        searchField = (AutoCompleteTextView) findViewById(R.id.searchJokes);
        // titlesLoaded is set only when the index has entries, so an empty index is rebuilt on the
        // next onCreate.
        if (!AppState.titlesLoaded) {
            new ContentRepository(getApplicationContext()).buildTitleIndex();
            if (AppState.allTitles.length > 0 && AppState.allTitles != null) {
                AppState.titlesLoaded = true;
            }
        }
        // Suggestions come from the titles of all sections, so a match may belong to a section
        // other than the one shown.
        suggestionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                AppState.allTitles);
        searchField.setAdapter(suggestionAdapter);
        searchField.setOnItemClickListener(this);
        launchIntent = getIntent();
        if (launchIntent.hasExtra("jokestype")) {
            // Without the extra, currentSection keeps whatever the previous screen left in it.
            AppState.currentSection = launchIntent.getIntExtra("jokestype", 100);
        }
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so a recreated activity does not stack a second list fragment
        // in the container.
        transaction.replace(R.id.mainitemlistrecycler, createListFragment());
        transaction.commit();
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_drawer);
        drawerFragment.setupDrawer(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
    }


    /**
     * The list this screen shows: the section's lessons with their ratings. MainItemList shows the
     * sections instead.
     */
    protected Fragment createListFragment() {
        listFragment = new RatingListFragment();
        return listFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
        // The parent is the suggestion dropdown, so i indexes the filtered suggestions;
        // createSliderIntent reads the text at i and finds its section.
        startActivity(ContentRepository.createSliderIntent(parent, v, i, id));
        overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        // finish removes this screen, so back from the slides does not return to it.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new MenuItemHandler().handleMenuItem(item, this, toolbar, searchView);
        // The handler runs for every item, and the superclass result is returned whatever it did.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the lookup: mainjokeslist is indexed by section, and 100 is not a position in it.
        if (AppState.currentSection != 100) {
            toolbar.setTitle(getResources().getStringArray(R.array.mainjokeslist)[AppState.currentSection]);
        }
        // Shows only when ratedOnlyMode is exactly 1, a section is open and AppState.items is
        // empty.
        if (AppState.ratedOnlyMode == 1) {
            if (AppState.currentSection != 100) {
                if (AppState.items.size() == 0) {
                    Toast.makeText(this, getResources().getString(R.string.didntrate_text), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
