/*
 * A FrameLayout card that shows a store's image, distance, address and name for a goods item.
 * Every constructor inflates the same layout and caches the four child views. setData looks up the
 * store module in ModuleRegistry and requests the store's details asynchronously using the goods'
 * store id. The view is filled only when the callback succeeds with non-null info, so until then
 * the layout's default content shows.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreDetailBean;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

public class TireStoreView extends FrameLayout {
    private TextView distanceText;
    private TextView addressText;
    private TextView shopNameText;
    private ImageView storeImage;

    public TireStoreView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The fields are written later, on the callback, not during this call. The registry entry must
     * be a StoreModule, or the cast throws.
     */
    public void setData(GoodsDetail goodsDetail) {
        ((StoreModule)ModuleRegistry.getInstance().get("IStoreModule")).loadStoreDetail("GoodsFragment", getContext(), goodsDetail.getStoreId(), new TwlCallback<NewStoreDetailBean>() {
            @Override
            public void onSuccess(TwlResponse<NewStoreDetailBean> response) {
                // Null info is ignored, so the card keeps whatever it showed before.
                if(response.getInfo() != null){
                    // Taking the first banner throws when the banner list is null or empty. That
                    // exception is caught here, so the image is left as it was while the text
                    // fields below are still filled.
                    try {
                        ImageLoadUtil.loadImageWithFallback(getContext(), response.getInfo().getStoreBannerShowRos().get(0).getImgUrl(), storeImage, R.drawable.store_bg, R.drawable.store_bg);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    distanceText.setText(response.getInfo().getStoreDistance());
                    addressText.setText(response.getInfo().getAddress());
                    shopNameText.setText(response.getInfo().getStoreName());
                }
            }

            @Override
            public void onFailed(String info) {

            }
        });
    }

    /**
     * Inflating with this view as the root attaches the layout as a child. The lookups must come
     * after it, or they return null.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.goods_view_tire_store, this);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        addressText = (TextView) findViewById(R.id.tv_address);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        storeImage = (ImageView) findViewById(R.id.iv_pic);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API level 21 onward.
     */
    public TireStoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public TireStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TireStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
