package com.lordera.qichechaoren.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.home.generator.ViewGenerator;

import java.util.List;

/** The old home's modules: the i-th creator draws the i-th module's data. */
public class HomeModuleAdapter extends ViewGenerator {
    private final Activity activity;
    private final List<Object> dataLists;
    private final List<ViewCreator> creators;

    public HomeModuleAdapter(Activity activity, List<Object> dataLists, List<ViewCreator> creators) {
        this.activity = activity;
        this.dataLists = dataLists;
        this.creators = creators;
    }

    @Override
    public int getCount() {
        return Math.min(creators.size(), dataLists.size());
    }

    @Override
    public Object getItem(int position) {
        return dataLists.get(position);
    }

    @Override
    public View getView(LayoutInflater inflater, int position, ViewGroup parent) {
        return creators.get(position).getItemView(activity, position, null, dataLists.get(position));
    }
}
