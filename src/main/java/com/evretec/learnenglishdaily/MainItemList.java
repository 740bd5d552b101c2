/*
 * Reuses SubItemList whole, changing only the list fragment and what Back does.
 */
package com.evretec.learnenglishdaily;

import android.support.v4.app.Fragment;

/**
 * The home list: SubItemList's screen, search, menu and drawer around the list of sections.
 */
public class MainItemList extends SubItemList {

    @Override
    protected Fragment createListFragment() {
        // CategoryFragment lists the sections, and tapping one starts SubItemList with its row
        // number in "jokestype".
        return new CategoryFragment();
    }

    /**
     * The top of the app: Back leaves it, where SubItemList's Back opens this list.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
