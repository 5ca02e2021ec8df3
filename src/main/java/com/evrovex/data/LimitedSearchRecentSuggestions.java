package com.evrovex.data;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.SearchRecentSuggestions;

/**
 * Recent search queries of SearchSuggestionsProvider, keeping only the newest LIMIT of them.
 */
public class LimitedSearchRecentSuggestions extends SearchRecentSuggestions {

    public static final int LIMIT = 10;

    public LimitedSearchRecentSuggestions(Context context, String authority) {
        super(context, authority, SearchSuggestionsProvider.MODE);
    }

    /**
     * Called after each saved query; cuts the history down to LIMIT entries.
     */
    @Override
    protected void truncateHistory(ContentResolver cr, int maxEntries) {
        super.truncateHistory(cr, Math.min(maxEntries, LIMIT));
    }
}
