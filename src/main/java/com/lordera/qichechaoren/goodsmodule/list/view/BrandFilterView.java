/*
 * Shows a selectable list of goods brands inside a tab panel and reports the pick to a listener.
 * The constructor stores the category and coupon, inflates the layout and then requests the brand
 * list at once, so the list stays empty until the network answers. On success the response becomes
 * two parallel arrays, names and ids, each with a leading all-brands entry, and a TextListAdapter
 * is attached. A tap stores the chosen name for getShowText and passes the id and name to the
 * listener.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.adapter.TextListAdapter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.topview.TabPanel;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.list.entity.GoodsBrand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌筛选
 */
public class BrandFilterView extends RelativeLayout implements TabPanel {

    private android.content.Context context;
    private ListView listView;
    private TextListAdapter brandAdapter;
    /**
     * Parallel to brandIds: index 0 holds the all-brands entry and index i holds brand i-1 of the
     * response. Both start empty so neither is null before the first load.
     */
    private String[] brandNames = new String[0];
    private String[] brandIds = new String[0];
    /**
     * Name of the last tapped entry; it stays empty until a tap reaches a registered listener.
     */
    private String showText = "";
    private String categoryCode = "";
    private String couponId = "";
    private OnBrandSelectListener brandSelectListener;
    private List<GoodsBrand> brands;

    /**
     * categoryCode and couponId must be assigned before initView, because initView starts the
     * request that reads them.
     */
    public BrandFilterView(android.content.Context context, String categoryCode, String couponId) {
        super(context);
        this.categoryCode = categoryCode;
        this.couponId = couponId;
        initView(context);
    }

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(OnBrandSelectListener onSelectListener) {
        this.brandSelectListener = onSelectListener;
    }

    /**
     * Nothing happens on open or close; the brand list is fetched once, during construction.
     */
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    private void loadBrands() {
        HttpRequestProxy httpRequestProxy = new HttpRequestProxy("ViewBrand");
        Map<String, Object> params = new HashMap<>();
        // A non-empty coupon takes precedence over the category; with neither, a fixed default
        // category code is sent.
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        } else if (!PriceFormatter.isEmptyText(categoryCode)) {
            params.put("categoryCode", categoryCode);
        } else {
            params.put("categoryCode", "ABABAC");
        }
        httpRequestProxy
                .request(2, ApiUrls.BRAND_LIST, params, new TypeToken<TwlResponse<List<GoodsBrand>>>() {
                }.getType(), new TwlCallback<List<GoodsBrand>>() {
                    @Override
                    public void onSuccess(TwlResponse<List<GoodsBrand>> response) {
                        // A null response, a handled API error or a missing info list all leave
                        // the current list as it is; ApiErrorHandler returning true means the
                        // error code has already been dealt with.
                        if (response != null) {
                            if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                                return;
                            }
                            if (response.getInfo() != null) {
                                brands = response.getInfo();
                                buildBrandList();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        // A failed request is only logged, so the view keeps no brands and nothing
                        // retries.
                        LogUtils.warn("ViewBrand", "httpGet failed:" + e);
                    }
                });
    }

    /**
     * Builds arrays one longer than the response. Example: brands A with id 7 and B with id 9 give
     * names [all brands, A, B] and ids [-1, 7, 9], so the all-brands row gets id -1. Row 0 starts
     * selected.
     */
    private void buildBrandList() {
        brandNames = new String[brands.size() + 1];
        brandIds = new String[brands.size() + 1];
        brandNames[0] = "所有品牌";
        brandIds[0] = "-1";
        for (int i = 1; i < brands.size() + 1; i++) {
            brandNames[i] = brands.get(i - 1).getBrandName();
            // Concatenating with an empty string turns the brand id into a String.
            brandIds[i] = "" + brands.get(i - 1).getBrandId();
        }
        brandAdapter = new TextListAdapter(context, brandNames,
                R.color.gray_bg,
                R.color.white);
        brandAdapter.setTextSize(14.0f);
        brandAdapter.setSelectedPosition(0);
        listView.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new TextListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Without a listener a tap changes nothing here, not even showText.
                if (brandSelectListener != null) {
                    showText = brandNames[position];
                    brandSelectListener.onBrandSelected(brandIds[position], brandNames[position]);
                }
            }

        });
    }

    private void initView(android.content.Context context) {
        // The context field is set before loadBrands runs, because the response callback hands it
        // to ApiErrorHandler and buildBrandList hands it to the adapter.
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.goods_view_brand, this, true);
        setBackgroundColor(getResources().getColor(R.color.white));
        listView = (ListView) findViewById(R.id.mListView);
        loadBrands();
    }

    public interface OnBrandSelectListener {
        void onBrandSelected(String brandId, String brandName);
    }
}
