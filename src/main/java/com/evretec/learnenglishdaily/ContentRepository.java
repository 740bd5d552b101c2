/*
 * Maps section indices to the string-array resources holding lesson titles and to the HTML asset
 * files of their pages, and builds the flat index of all titles used for search. Each instance
 * stores the given context in AppState.appContext, and every lookup reads resources through that
 * shared field, so the last instance created decides which context is used. createSliderIntent
 * ties these together: it finds which section holds a clicked title, loads that section's ratings
 * from the database and returns an intent that opens the slide screen at that title. Sections 0 to
 * 17 are lessons and 100 is the list of sections.
 */
package com.evretec.learnenglishdaily;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentRepository {
    /**
     * Last results kept between calls; see getTitles and buildPagePath for when a stale value is
     * returned.
     */
    private String[] titles;
    private String pagePath;


    ContentRepository(Context context) {
        // createSliderIntent reads AppState.appContext before it builds its own instance, so some
        // instance must have set this earlier.
        AppState.appContext = context;
    }

    public void buildTitleIndex() {
        List<String> allTitleList = new ArrayList<>();
        // Walks sections 0 to 17 in order and appends each section's titles, so they stay grouped;
        // e.g. if section 0 holds 12 titles and section 1 holds 5, allTitles[12] is section 1's
        // first title and titleCounts starts {12, 5}. A title found in two sections appears twice.
        for (int i = 0; i < 18; i++) {
            List<String> sectionTitles =
                    Arrays.asList(getTitles(i));
            allTitleList.addAll(sectionTitles);
            AppState.titleCounts[i] = sectionTitles.size();

        }
        // Replaces the whole shared array, so a second call rebuilds the index rather than
        // appending to it.
        AppState.allTitles = allTitleList.toArray(
                new String[allTitleList.size()]);
    }

    public static Intent createSliderIntent(AdapterView<?> parent, View v, int i, long id) {
        // A writable database is opened because loadRatings is handed it; the helper is closed
        // once the ratings are read.
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(AppState.appContext);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentRepository contentRepository = new ContentRepository(AppState.appContext);
        int n = -1;
        // Searches sections in index order and keeps the first match, so a title present in two
        // sections resolves to the lower index. The loop covers all 20 titleCounts slots; for 18
        // and 19 getTitles has no case and hands back this instance's section 17 array again.
        for (int j = 0; j < AppState.titleCounts.length; j++) {
            List<String> currentTitles = Arrays.asList(contentRepository.getTitles(j));
            // Concatenating with "" turns the selected item into its string form ("null" for a
            // null item) because indexOf compares with equals.
            n = currentTitles.indexOf(parent.getItemAtPosition(i) + "");
            // If no section holds the text, n stays -1 and currentSection keeps whatever value it
            // had before.
            if (n != -1) {
                AppState.currentSection = j;
                break;
            }
        }
        // Set here so code reading shared state sees a pending slide launch; startingIndex below
        // mirrors the intent extra.
        AppState.slidesPending = true;
        // Loads ratings for every title of the matched section, not just the clicked one.
        dbHelper.loadRatings(AppState.currentSection,
                contentRepository.getTitles(AppState.currentSection)
                , database);
        dbHelper.close();
        AppState.startingIndex = n;
        Intent launchIntent
                = new Intent(AppState.appContext, ScreenSlideActivity.class);
        // n is the position inside the section, not inside allTitles; e.g. the third title of
        // section 4 gives 2.
        launchIntent.putExtra("sliderStartingPoint", n);
        return launchIntent;
    }


    // Section indices are positions in R.array.mainjokeslist
    public String buildPagePath(int section, int currentItem) {
        String title = "";
        switch (section) {

            case 10:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.pronouns_titles)
                        [currentItem];
                // Each case also keeps its result in pagePath, which the return after the switch
                // relies on.
                pagePath = "file:///android_asset/Grammar/Pronouns/" + title + ".htm";
                return pagePath;
            case 17:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.verbs_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Verbs/" + title + ".htm";
                return pagePath;
            case 0:
                title = AppState.appContext.getResources()
                        .getStringArray(
                                R.array.adjectives_adverbs_titles)
                        [currentItem];
                // Folder names are used verbatim and must match the asset folders character for
                // character, including spaces, commas and this colon.
                pagePath = "file:///android_asset/Grammar/Adjectives:Adverbs/" + title
                        + ".htm";
                return pagePath;

            case 5:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.nouns_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Nouns/" + title + ".htm";
                return pagePath;
            case 9:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.prepositions_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/English Prepositions/"
                        + title + ".htm";
                return pagePath;
            case 11:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.quantifiers_titles)
                        [currentItem];

                pagePath = "file:///android_asset/Grammar/Quantifiers/" + title + ".htm";
                return pagePath;
            case 15:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.tenses_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Tenses/" + title + ".htm";
                return pagePath;
            case 6:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.participles_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Participles/" + title + ".htm";
                return pagePath;
            case 16:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.various_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Various/" + title + ".htm";
                return pagePath;
            case 4:
                title = AppState.appContext.getResources()
                        .getStringArray(
                                R.array.modals_modal_auxiliaries_titles)
                        [currentItem];

                pagePath = "file:///android_asset/Grammar/Modals, Modal Auxiliaries/" +
                        title + ".htm";
                return pagePath;
            case 1:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.articles_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Articles/" + title + ".htm";
                return pagePath;
            case 14:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.sentences_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Sentences/" + title + ".htm";
                return pagePath;
            case 13:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.reported_speech_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Reported Speech/" + title
                        + ".htm";
                return pagePath;
            case 12:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.questions_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Questions/" + title + ".htm";
                return pagePath;
            case 7:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.passive_voice_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Passive Voice/" + title +
                        ".htm";
                return pagePath;
            case 8:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.phrasal_verbs_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Phrasal Verbs/" + title +
                        ".htm";
                return pagePath;
            case 2:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.conditional_if_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Conditional sentences, if-clauses/"
                        + title + ".htm";
                return pagePath;
            case 3:
                title = AppState.appContext.getResources()
                        .getStringArray(R.array.gerund_and_infinitive_titles)
                        [currentItem];
                pagePath = "file:///android_asset/Grammar/Gerund, Infinitive/" + title
                        + ".htm";

                return pagePath;

        }
        return pagePath;
    }


    // Retrieves the titles of the chosen section
    public String[] getTitles(int section) {
        // Each case stores the resource array in the titles field before it is returned; a section
        // with no case, e.g. 18, leaves the field as it was, so the result is the previous call's
        // array or null on a new instance. Section 100 returns the list of section names itself.
        switch (section) {
            case 10:
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.pronouns_titles);
                break;
            case 17:
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.verbs_titles);
                break;
            case 0: {
                titles = AppState.appContext.getResources()
                        .getStringArray(
                                R.array.adjectives_adverbs_titles);
                break;
            }
            case 5: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.nouns_titles);
                break;
            }
            case 9: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.prepositions_titles);
                break;
            }
            case 11: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.quantifiers_titles);
                break;
            }
            case 15: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.tenses_titles);
                break;
            }
            case 6: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.participles_titles);
                break;
            }
            case 16: {

                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.various_titles);
                break;
            }
            case 4: {
                titles = AppState.appContext.getResources()
                        .getStringArray(
                                R.array.modals_modal_auxiliaries_titles);
                break;

            }
            case 1: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.articles_titles);
                break;
            }
            case 14: {

                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.sentences_titles);
                break;
            }
            case 13: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.reported_speech_titles);
                break;
            }
            case 12: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.questions_titles);
                break;
            }
            case 7: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.passive_voice_titles);
                break;
            }
            case 8: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.phrasal_verbs_titles);
                break;
            }
            case 2: {

                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.conditional_if_titles);
                break;
            }
            case 3: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.gerund_and_infinitive_titles);
                break;

            }
            case 100: {
                titles = AppState.appContext.getResources()
                        .getStringArray(R.array.mainjokeslist);
                break;
            }

        }
        return titles;
    }
}
