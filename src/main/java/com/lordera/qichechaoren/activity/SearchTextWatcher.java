package com.lordera.qichechaoren.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** City page search box: each change filters the city list by the typed text. */
class SearchTextWatcher implements TextWatcher {
    private final CityCategoryActivity activity;

    SearchTextWatcher(CityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.filterCities(s.toString());
    }
}
