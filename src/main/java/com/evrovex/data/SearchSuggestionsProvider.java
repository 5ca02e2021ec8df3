package com.evrovex.data;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Holds the recent search queries offered as suggestions in the home search view.
 */
public class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {

    public static final String AUTHORITY = "com.evrovex.data.SearchSuggestionsProvider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
