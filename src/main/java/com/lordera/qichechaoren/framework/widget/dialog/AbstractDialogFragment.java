/*
 * Base dialog fragment that applies a subclass-set cancelable flag in onCreate. The flag starts
 * false, so a subclass that wants a cancelable dialog must set it before the fragment is created.
 */
package com.lordera.qichechaoren.framework.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;

public abstract class AbstractDialogFragment extends DialogFragment {

    protected boolean cancelable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
    }


    interface BaseDialogListener {

    }
}
