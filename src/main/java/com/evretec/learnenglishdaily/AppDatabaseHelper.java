package com.evretec.learnenglishdaily;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * Database helper for app settings and user ratings
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {

    public AppDatabaseHelper(Context context) {
        // Schema version 1. Any other value runs onUpgrade or onDowngrade, and both drop all three
        // tables, losing stored ratings and counters.
        super(context, "Saving_Settings.db", null, 1);
    }

    /**
     * Add a new rating to the database
     */
    private void insertRating(int category, int itemIndex, float rating, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("joke_category", category);
        values.put("joke_position", itemIndex);
        values.put("rating", rating);

        // The first argument for db.insert() is the table name.
        db.insert("ratings", null, values);
    }

    /**
     * Update an existing rating in the database
     */
    private void updateRating(int category, int itemIndex, float rating, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("rating", rating);

        // Which row to update, based on category and position
        String selection = "joke_category = ? and joke_position = ?";
        // Numbers are bound as strings; the int columns' affinity converts them for the
        // comparison.
        String[] selectionArgs = {"" + category, "" + itemIndex};

        // Updates every row matching category and position, so duplicate rows all get the new
        // rating.
        db.update("ratings", values, selection, selectionArgs);
    }

    /**
     * Load all ratings for a specific category
     */
    public List<ListItem> loadRatings(int category, String[] titles,
                                      SQLiteDatabase db) {

        // Columns to select from the table
        String[] columns = {
                BaseColumns._ID,
                "joke_category",
                "joke_position",
                "rating"
        };

        // Filter the rows to select
        String selection = "joke_category = ?";
        String[] selectionArgs = {"" + category};

        // Order results by rating, lowest first
        String sortOrder = "rating ASC";

        Cursor cursor = db.query(
                "ratings",                 // The table to query
                columns,                   // The columns to return
                selection,                 // The columns for the WHERE clause
                selectionArgs,             // The values for the WHERE clause
                null,                      // Don't group the rows
                null,                      // Don't filter by row groups
                sortOrder                  // The sort order
        );

        // Prepare data lists
        List<ListItem> ratings = new ArrayList<>();
        List<ListItem> ratedList = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        List<Float> storedRatings = new ArrayList<>();

        // Initialize all items as "Not Rated"
        for (int i = 0; i < titles.length; i++) {
            ListItem item = new ListItem();
            item.title = titles[i];
            item.subtitle = "Not Rated";
            ratings.add(item);
        }

        // Load existing ratings from database
        if (!(cursor.getCount() == 0)) {
            while (cursor.moveToNext()) {
                int joke_pos = cursor.getInt(
                        cursor.getColumnIndex("joke_position"));

                float joke_rating = cursor.getFloat(
                        cursor.getColumnIndex("rating"));

                positions.add(joke_pos);
                storedRatings.add(joke_rating);
            }
        }

        // Update rating list with saved ratings
        for (int i = 0; i < positions.size(); i++) {
            // Every stored joke_position must be below titles.length, since it indexes ratings
            // directly.
            ratings.get(positions.get(i)).sectionIndex = category;
            ratings.get(positions.get(i)).itemIndex = positions.get(i);
            // Float text plus " Star", e.g. 4.0 gives "4.0 Star".
            ratings.get(positions.get(i)).subtitle = storedRatings.get(i) + " Star";
            ratings.get(positions.get(i)).rating = storedRatings.get(i);
        }

        // Return different list based on rating mode
        if (AppState.ratedOnlyMode == 1 && !AppState.slidesPending) {
            // Filter to show only rated items
            for (int i = 0; i < titles.length; i++) {
                if (!ratings.get(i).subtitle.equals("Not Rated")) {
                    ratedList.add(ratings.get(i));
                }
            }

            cursor.close();
            // AppState.items and itemCount are replaced with the returned list; ArticlePageFragment
            // maps page indexes through AppState.items.
            AppState.items.clear();
            AppState.items.addAll(ratedList);
            AppState.itemCount = ratedList.size();
            return ratedList;
        }
        else
        {
            // slidesPending forces the full list once and resets both flags, so the next call also
            // returns the full list because ratedOnlyMode is now 0.
            if (AppState.slidesPending) {
                AppState.slidesPending = false;
                AppState.ratedOnlyMode = 0;
            }
            // Return all items
            cursor.close();
            AppState.items.clear();
            AppState.items.addAll(ratings);
            AppState.itemCount = ratings.size();
            return ratings;
        }
    }

    /**
     * Save or update a rating in the database
     */
    public void saveRating(int category, int itemIndex, float rating, SQLiteDatabase db) {
        // Columns to select from the table.
        String[] columns = {
                BaseColumns._ID,
                "joke_category",
                "joke_position",
                "rating"
        };

        // Filter the rows to select
        String selection = "joke_category = ? and joke_position = ?";
        String[] selectionArgs = {"" + category, "" + itemIndex};

        Cursor cursor = db.query(
                "ratings",                 // The table to query
                columns,                   // The columns to return
                selection,                 // The columns for the WHERE clause
                selectionArgs,             // The values for the WHERE clause
                null,                      //  Don't group the rows
                null,                      //  Don't filter by row groups
                null                       //  The sort order
        );

        // Determine whether to insert or update
        if (cursor.getCount() == 0) {
            insertRating(category, itemIndex, rating, db);
        } else if (cursor.getCount() >= 1) {
            updateRating(category, itemIndex, rating, db);
        } else {
            List idList = new ArrayList();
            while (cursor.moveToNext()) {
                long itemId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                idList.add(itemId);

                int joke_cat = cursor.getInt(cursor.getColumnIndex("joke_category"));
                int joke_pos = cursor.getInt(cursor.getColumnIndex("joke_position"));
                float joke_rating = cursor.getFloat(cursor.getColumnIndex("rating"));
            }
        }

        cursor.close();
    }

    /**
     * Update app usage statistics
     */
    public boolean updateOthers(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("copy_paste", AppState.copyPasteCount);
        // exit_count stores exitCount plus one, e.g. exitCount 2 stores 3.
        values.put("exit_count", AppState.exitCount+1);
        values.put("date", AppState.dateKey);
        values.put("copy_paste_eligible", AppState.copyPasteEligible);
        // No WHERE clause, so every row in others is overwritten: the one row that onCreate
        // inserts.
        int count = db.update(
                "others",
                values,
                null,
                null);
        return count > 0;
    }

    /**
     * Create database tables on first launch
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ratings (_id INTEGER PRIMARY KEY,joke_category int,joke_position int,rating float)");
        db.execSQL("CREATE TABLE settings (_id INTEGER PRIMARY KEY,text_color string,background_color string,sound int,db_version int)");
        db.execSQL("CREATE TABLE others (_id INTEGER PRIMARY KEY,copy_paste int,exit_count int,date string,copy_paste_eligible int)");
        db.execSQL("INSERT INTO others (copy_paste,exit_count,date,copy_paste_eligible) VALUES (?,?,?,?)",
                new Object[]{0, 0, AppState.dateKey, 0});
    }

    /**
     * Handle database downgrades
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades reuse the upgrade path, so any version change wipes all data.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Handle database upgrades
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS ratings");
        db.execSQL("DROP TABLE IF EXISTS settings");
        db.execSQL("DROP TABLE IF EXISTS others");
        onCreate(db);
    }
}
