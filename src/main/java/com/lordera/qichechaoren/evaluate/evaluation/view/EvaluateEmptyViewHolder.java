/*
 * Row shown when there is nothing to review; binding ignores the EmptyEvaluate value and only
 * wires the shop layout to open the home page.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EmptyEvaluate;
import com.lordera.qichechaoren.framework.module.search.SearchModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

class EvaluateEmptyViewHolder extends BaseViewHolder<EmptyEvaluate> {

    private LinearLayout shopLayout;

    EvaluateEmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.evaluate_no_data);
        shopLayout = $(R.id.evaluate_to_shop_layout);
    }

    @Override
    public void setData(EmptyEvaluate emptyEvaluate) {
        // The listener is replaced on every bind. The module registered as "IGuideModule" is
        // looked up at click time and cast to SearchModule.
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchModule searchModule = (SearchModule) ModuleRegistry.getInstance().get("IGuideModule");
                searchModule.openHomePage(getContext());
            }
        });
    }
}
