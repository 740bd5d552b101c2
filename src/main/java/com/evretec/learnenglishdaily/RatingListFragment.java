package com.evretec.learnenglishdaily;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays a list of article ratings
 */
public class RatingListFragment extends Fragment {

    protected RecyclerView recyclerView;
    protected RatingAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected List<ListItem> ratings;

    /**
     * Load rating data from database
     */
    private void loadData() {
        // Initialize the database wrapper helper for fetching ratings
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(getContext());
        // getWritableDatabase runs onCreate on first use, so the tables exist before the query.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Fetch the list of titles of the current section
        ContentRepository contentRepository = new ContentRepository(getContext());
        String[] titles = contentRepository.getTitles(AppState.currentSection);

        // Fetch and store ratings in the list
        ratings = dbHelper.loadRatings(AppState.currentSection, titles, db);
        dbHelper.close();
    }

    /**
     * Create the fragment view with recycler view and adapter
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subrecycler_view_frag, container, false);
        // Same tag string as CategoryFragment uses, so either list's root can be found by
        // findViewWithTag.
        view.setTag("RecyclerViewFragment");

        // Get RecyclerView from the layout XML file
        recyclerView = (RecyclerView) view.findViewById(R.id.subrecyclerView);

        // Create and set LayoutManager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Create and set adapter
        adapter = new RatingAdapter(ratings, getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Load data when the fragment is created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ratings = new ArrayList<>();
        // Data loads in onCreate, before onCreateView builds the adapter from ratings.
        loadData();
    }

    /**
     * Save fragment state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No state is saved; ratings reload from the database when the fragment is re-created.
        super.onSaveInstanceState(outState);
    }

}
