/*
 * Binds the promotion components of a SearchElement to a PromotionBannerView that serves as the
 * whole item view. When the banner reports that a promotion was entered, that component is passed
 * to SearchListView.removeComponent.
 */
package com.lordera.qichechaoren.guide.search.view;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.entity.SearchElement;
import com.lordera.qichechaoren.guide.search.presenter.SearchListView;
import com.lordera.qichechaoren.guide.search.widget.PromotionBannerView;

import java.util.List;

/**
 * 搜索结果项中的推广组件.
 */
public class SearchComponentListViewHolder extends BaseViewHolder<SearchElement> {

    /**
     * The cast holds because the constructor passes a PromotionBannerView to super, and field
     * initializers run after super() returns, so itemView is already set.
     */
    PromotionBannerView componentView = (PromotionBannerView) itemView;
    SearchListView listener;

    public SearchComponentListViewHolder(Context context, SearchListView listener) {
        super(new PromotionBannerView(context));
        this.listener = listener;
    }

    @Override
    public void setData(SearchElement element) {
        // A null element returns early, so the banner keeps whatever it last showed.
        if (element == null) {
            return;
        }
        final List<SearchComponent> components = element.getComponents();
        componentView.setData(components);
        componentView.setEnterH5PromotionListener(new PromotionBannerView.PromotionEnterListener() {
            @Override
            public void onPromotionEnter(SearchComponent component) {
                listener.removeComponent(component);
            }
        });

    }
}
