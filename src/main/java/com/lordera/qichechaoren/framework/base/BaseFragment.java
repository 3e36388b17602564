/*
 * Base fragment that records each fragment with PageTracker on creation and calls the subclass's
 * httpGetData on every start. Because of this, data loads again whenever the fragment returns to
 * the started state. It also gives subclasses an empty click handler and a title that reads as
 * empty when unset.
 */
package com.lordera.qichechaoren.framework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.util.PageTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * 加载数据
     */
    public abstract void httpGetData();

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An empty extra-data map is sent, and tracking happens before super.onCreate.
        Map<String, Object> map = new HashMap<>();
        PageTracker.recordFragment(this,map);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        httpGetData();
    }

    public String getTitle() {
        // A null title maps to an empty string, so callers never receive null.
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    private String title;
    public abstract String getFragmentName();
}
