package com.lordera.qichechaoren.home.generator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * What a ListLinearLayout draws: a count of views, each made on demand; a data change tells the
 * layout to rebuild them.
 */
public abstract class ViewGenerator {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract View getView(LayoutInflater inflater, int position, ViewGroup parent);

    /** Whether the last view keeps its bottom spacing. */
    public boolean addBottomSpace() {
        return true;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
