package com.lordera.qichechaoren.store.mvp.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.store.mvp.presenter.StoreServicePresenter;
import com.lordera.qichechaoren.store.store.bean.service.SecondService;
import com.lordera.qichechaoren.store.store.bean.service.ThridService;

/**
 * The store's services page list: a category's name (String rows), then its services (SecondService
 * rows, each listing its SKUs; tapping a SKU books it).
 */
public class ServiceCategoryAdapter extends RecyclerArrayAdapter<Object> {
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_SERVICE = 2;
    private final StoreServicePresenter presenter;

    public ServiceCategoryAdapter(Context context, StoreServicePresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getViewType(int position) {
        return getItem(position) instanceof String ? TYPE_CATEGORY : TYPE_SERVICE;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_CATEGORY ? new CategoryHolder(parent) : new ServiceHolder(parent, presenter);
    }

    private static LinearLayout column(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static TextView row(Context context, int heightDp) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setMinHeight(ScreenUtils.dp2px(context, heightDp));
        text.setPadding(ScreenUtils.dp2px(context, 10), 0, ScreenUtils.dp2px(context, 10), 0);
        return text;
    }

    static class CategoryHolder extends BaseViewHolder<Object> {
        CategoryHolder(ViewGroup parent) {
            super(row(parent.getContext(), 36));
            itemView.setBackgroundColor(0xFFF5F5F5);
        }

        @Override
        public void setData(Object data) {
            ((TextView) itemView).setText(String.valueOf(data));
        }
    }

    static class ServiceHolder extends BaseViewHolder<Object> {
        private final StoreServicePresenter presenter;

        ServiceHolder(ViewGroup parent, StoreServicePresenter presenter) {
            super(column(parent));
            this.presenter = presenter;
        }

        @Override
        public void setData(Object data) {
            SecondService service = (SecondService) data;
            LinearLayout layout = (LinearLayout) itemView;
            layout.removeAllViews();
            TextView name = row(layout.getContext(), 40);
            name.setText(service.getSimpleCategoryName());
            name.setTextColor(0xFF2A3342);
            layout.addView(name);
            if (service.getStoreServiceSkuRos() == null) {
                return;
            }
            for (final ThridService sku : service.getStoreServiceSkuRos()) {
                TextView skuRow = row(layout.getContext(), 48);
                skuRow.setText(sku.getServiceSkuName() + "  预约");
                skuRow.setTextColor(0xFF666666);
                skuRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.appoint(sku);
                    }
                });
                layout.addView(skuRow);
            }
        }
    }
}
