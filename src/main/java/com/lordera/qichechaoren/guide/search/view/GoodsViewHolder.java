/*
 * Binds one search goods item to a goods view and opens its detail through the presenter when the
 * row is clicked. Each click is also reported twice. The first report goes to the GrowingIO agent.
 * The second is a join point built once from a static description of the click method, which is
 * passed to the action collector. The collector is always called, even if opening the detail
 * throws.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.entity.SearchGoods;
import com.lordera.qichechaoren.guide.search.presenter.ISearchResultPresenter;
import com.lordera.qichechaoren.guide.search.widget.SearchGoodsView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GoodsViewHolder extends BaseViewHolder<SearchGoods> {

    // join point of the goods click, reported to the action collector
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT = createClickJoinPoint();

    private ISearchResultPresenter mPresenter;

    private SearchGoodsView goodsView;

    public GoodsViewHolder(ViewGroup parent, ISearchResultPresenter presenter) {
        super(new SearchGoodsView(parent.getContext()));
        mPresenter = presenter;
        goodsView = (SearchGoodsView) itemView;
    }

    private static JoinPoint.StaticPart createClickJoinPoint() {
        Factory factory = new Factory("GoodsViewHolder.java", GoodsViewHolder.class);
        // The description names the anonymous listener's onClick method, which takes one view
        // argument named v and returns void.
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.lordera.qichechaoren.guide.search.view.GoodsViewHolder$1", "android.view.View", "v", "",
                        "void"), 35);
    }

    @Override
    public void setData(final SearchGoods goods) {
        goodsView.setData(goods);

        goodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                try {
                    VdsAgent.onClick(this, v);
                    // The join point is made before the presenter runs, so the collector gets it
                    // whether the detail opens or fails.
                    JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
                    try {
                        // A null item still reports the click but opens no detail.
                        if (goods != null) {
                            mPresenter.beginEnterGoodsDetail(goods);
                        }
                    } finally {
                        // Sitting in finally, the click is reported on every path through the try,
                        // including when the presenter throws.
                        ActionCollect.aspectOf().onActionClick(point);
                    }
                } catch (Throwable thrown) {
                    // Any throwable is passed on unchanged; the helper only lets it leave onClick,
                    // which declares no checked exceptions.
                    throw sneakyThrow(thrown);
                }
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to the type parameter is unchecked and erased, so the original
                // throwable is thrown as it is, with no wrapping.
                throw (T) thrown;
            }
        });
    }
}
