/*
 * Same split as the content adapter, but used for the list screen: String items map to type 1 and
 * EvaluateTitleViewHolder, and all others map to type 2 and EvaluateContentViewHolder. The
 * listener given to the constructor goes to both holder kinds.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.evaluate.list.EvaluateStarListener;

public class EvaluateListAdapter extends RecyclerArrayAdapter<Object> {
    private EvaluateStarListener callback;

    public EvaluateListAdapter(Context context, EvaluateStarListener listener) {
        super(context);
        this.callback = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 falls through to the content holder.
        if (viewType == 1) {
            return new EvaluateTitleViewHolder(parent,callback);
        } else {
            return new EvaluateContentViewHolder(parent,callback);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getViewType(int position) {
        // instanceof is false for null, so a null item is shown as a content row.
        if (getItem(position) instanceof String) {
            return 1;
        }
        return 2;
    }


}
