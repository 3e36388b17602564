/*
 * Base dialog fragment that applies the cancelable flag in onCreate; the flag must be set before
 * that runs, as NoviceDialogFragment.newInstance does.
 */
package com.lordera.qichechaoren.widget.dialog;

import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 对话框基类
 */
public abstract class AbstractDialogFragment extends DialogFragment {
    /**
     * 指示对话框是否能够通过用户点击返回/对话框外部区域关闭
     */
    protected boolean cancelable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
    }
}
