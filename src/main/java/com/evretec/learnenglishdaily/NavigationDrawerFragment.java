/*
 * Builds the drawer's RecyclerView from the drawer_titles labels, pairs each with ICONS by
 * position, and hands the rows to MenuAdapter. setupDrawer needs the fragment attached, since it
 * reads getActivity(), and wires the toolbar's toggle to the DrawerLayout the host passes in.
 */
package com.evretec.learnenglishdaily;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer: MenuAdapter's rows, opened by the toolbar's button.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Indexed by label position, so the order must match drawer_titles: Home, Settings, More apps,
     * Rate app, Share app, Exit.
     */
    private static final int[] ICONS = {R.drawable.ic_home, R.drawable.ic_settings,
            R.drawable.ic_more_apps, R.drawable.ic_rate, R.drawable.ic_share, R.drawable.ic_exit};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RecyclerView drawerList = (RecyclerView) inflater
                .inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerList.setAdapter(new MenuAdapter(getActivity(), getRows()));
        return drawerList;
    }

    /**
     * The rows in MenuAdapter's order, each a label and its icon.
     */
    private List<TitleEntry> getRows() {
        String[] labels = getResources().getStringArray(R.array.drawer_titles);
        List<TitleEntry> rows = new ArrayList<>();
        // The loop runs over the labels, so drawer_titles may not hold more entries than ICONS, or
        // ICONS[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < labels.length; i++) {
            TitleEntry row = new TitleEntry();
            row.label = labels[i];
            row.iconId = ICONS[i];
            rows.add(row);
        }
        return rows;
    }

    /**
     * Lets the toolbar's button open and close the drawer, and hands the drawer and the
     * activity's FragmentManager to MenuAdapter's rows through AppState.
     */
    public void setupDrawer(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        AppState.drawerLayout = drawerLayout;
        // This is the framework FragmentManager, not the support one, the same manager the exit
        // dialog is later found through.
        AppState.fragmentManager = getActivity().getFragmentManager();
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(),
                drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState draws the toolbar button in the drawer's current open or closed state.
        drawerToggle.syncState();
    }
}
