/*
 * Binds a search element to a SpecialElementView row in a recycler list, showing its first
 * component and handing taps to the presenter. The constructor makes the view the holder's item
 * view. setData fills it and installs a click listener that reports each tap to VdsAgent and,
 * through a prebuilt join point, to ActionCollect.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.SearchElement;
import com.lordera.qichechaoren.guide.search.presenter.SearchListView;
import com.lordera.qichechaoren.guide.search.widget.SpecialElementView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchEntryViewHolder extends BaseViewHolder<SearchElement> {

    // join point of the element click, reported to the action collector
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT = createClickJoinPoint();

    SearchListView mPresenter;

    SpecialElementView specialElementView;

    /**
     * The cast on the item view holds because the view passed to super is a SpecialElementView.
     */
    public SearchEntryViewHolder(Context context, SearchListView presenter) {
        super(new SpecialElementView(context));
        mPresenter = presenter;

        specialElementView = (SpecialElementView) itemView;
    }

    /**
     * Built once per class and reused for every click.
     */
    private static JoinPoint.StaticPart createClickJoinPoint() {
        Factory factory = new Factory("SearchEntryViewHolder.java", SearchEntryViewHolder.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.lordera.qichechaoren.guide.search.view.SpecialElementViewHolder$1", "android.view.View",
                        "v", "", "void"), 39);
    }

    @Override
    public void setData(@Nullable SearchElement data) {
        // On null or empty input the view and any earlier listener stay as they were, so a
        // recycled holder keeps its old content.
        if (data == null || data.getComponents() == null || data.getComponents().isEmpty()) {
            return;
        }
        // Only the first component is shown.
        final SearchComponent component = data.getComponents().get(0);
        specialElementView.setData(component);
        specialElementView.setOnClickListener(new View.OnClickListener() {

            @Instrumented
            @Override
            public void onClick(View v) {
                try {
                    VdsAgent.onClick(this, v);
                    JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
                    try {
                        // Disabling the view during the presenter call blocks a second tap while
                        // the component opens.
                        specialElementView.setEnabled(false);
                        mPresenter.openComponent(component);
                        specialElementView.setEnabled(true);
                    } finally {
                        // Runs even if openComponent throws, so the click is still reported.
                        ActionCollect.aspectOf().onActionClick(point);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // The cast to the inferred type parameter lets checked throwables leave onClick
            // unwrapped.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }
}
