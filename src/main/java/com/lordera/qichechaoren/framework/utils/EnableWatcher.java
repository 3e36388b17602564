/*
 * Enables or disables a view each time watched text changes, using a caller-supplied Judgement
 * that takes no arguments and must read whatever state it needs, so one instance can be attached
 * to several text fields.
 */
package com.lordera.qichechaoren.framework.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class EnableWatcher implements TextWatcher{
    private final View view;
    private final Judgement judgement;

    public interface Judgement{
        public boolean onJudge();
    }

    public EnableWatcher(View view, Judgement judgement){
        this.view = view;
        this.judgement = judgement;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With a null judgement the view's enabled state is left unchanged.
        if(judgement!=null){
            view.setEnabled(judgement.onJudge());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
