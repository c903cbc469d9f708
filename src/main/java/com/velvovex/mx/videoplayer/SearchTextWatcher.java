/*
 * Passes the field's full text to SearchActivity.search after each edit; the two earlier
 * TextWatcher callbacks do nothing.
 */
package com.velvovex.mx.videoplayer;

import android.text.Editable;
import android.text.TextWatcher;

import com.velvovex.mx.videoplayer.content.activity.SearchActivity;

/**
 * Searches the screen's videos again each time the search text changes.
 */
public class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // The Editable already holds the edit, so the whole current text, possibly empty, is
        // searched each time.
        SearchActivity.search(this.activity, text.toString());
    }
}
