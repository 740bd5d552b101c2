package com.evretec.learnenglishdaily;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that displays a list of titles for the current section
 */
public class CategoryFragment extends Fragment {

    protected RecyclerView recyclerView;
    protected TitleAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected String[] categories;

    /**
     * Load titles from repository based on the current section
     */
    private void loadCategories() {
        ContentRepository contentRepository = new ContentRepository(getContext());
        // Runs in onCreate, before onCreateView, so the adapter gets the titles of the section
        // current at creation time; a later change to AppState.currentSection needs a new
        // fragment.
        categories = contentRepository.getTitles(AppState.currentSection);
    }

    /**
     * Create the fragment view with recycler view and adapter
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_frag, container, false);
        // Same tag string as RatingListFragment uses, so either list's root can be found by
        // findViewWithTag.
        view.setTag("RecyclerViewFragment");

        // Get RecyclerView from the layout XML file.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Create and set LayoutManager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Create and set adapter
        adapter = new TitleAdapter(categories, getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Load data when the fragment is created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadCategories();
    }

    /**
     * Save fragment state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved; categories is reloaded from the repository in onCreate when the
        // fragment is re-created.
        super.onSaveInstanceState(outState);
    }

}
