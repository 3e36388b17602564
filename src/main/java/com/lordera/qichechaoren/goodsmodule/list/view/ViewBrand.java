/*
 * A brand picker panel that inflates its list and starts a brand-list request as soon as it is
 * constructed. On a successful reply it builds two parallel arrays, display names and brand ids,
 * with an "all brands" entry at index 0 whose id is "-1". It then shows the names through a
 * TextListAdapter. A tap stores the chosen name in showText and passes the id and name to the
 * registered OnSelectListener. show and hide do nothing.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.lordera.qichechaoren.framework.widget.topview.ViewBaseAction;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.list.entity.GoodsBrand;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewBrand extends RelativeLayout implements ViewBaseAction {
    private static final String TAG = "ViewBrand";
    private Context mContext;
    private ListView mListView;
    private TextListAdapter adapter;

    /**
     * Both default to empty. Only the four-argument constructor sets them, and it does so before
     * init sends the request.
     */
    private String type = "";
    private String couponId = "";

    public interface OnSelectListener {
        void getValue(String showId, String showText);
    }

    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    private List<GoodsBrand> data;
    /**
     * Both arrays stay empty until a successful response arrives, and the same index links a name
     * to its id.
     */
    private String[] items = new String[]{};
    private String[] itemsVaule = new String[]{};
    /**
     * Updated only on a tap while a listener is registered.
     */
    private String showText = "";

    public String getShowText() {
        return showText;
    }

    public ViewBrand(Context context) {
        super(context);
        init(context);
    }

    public ViewBrand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewBrand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewBrand(Context context, String type, String couponId) {
        super(context);
        this.type = type;
        this.couponId = couponId;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.goods_view_brand, this, true);
        setBackgroundColor(getResources().getColor(R.color.white));
        mListView = (ListView) findViewById(R.id.mListView);
        // Each construction sends one network request.
        httpGetData();
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    private void httpGetData() {
        HttpRequestProxy getData = new HttpRequestProxy(TAG);
        Map<String, Object> params = new HashMap<String, Object>();
        // couponId takes precedence over type. If both are empty, the fixed default category code
        // is sent.
        if (!TextUtils.isEmpty(couponId))
            params.put("couponId", couponId);
        else if (!PriceFormatter.isEmptyText(type))
            params.put("categoryCode", type);
        else
            params.put("categoryCode", "ABABAC");
        // The anonymous TypeToken subclass keeps the full generic type so that Gson can
        // deserialize the nested list.
        Type respType = new TypeToken<TwlResponse<List<GoodsBrand>>>() {
        }.getType();
        getData.request(2, ApiUrls.BRAND_LIST, params, respType, new TwlCallback<List<GoodsBrand>>() {
            @Override
            public void onSuccess(TwlResponse<List<GoodsBrand>> result) {
                handleResponse(result);
            }

            @Override
            public void onFailed(String err) {
                logFailure(err);
            }

            private void handleResponse(TwlResponse<List<GoodsBrand>> result) {
                // A null result is ignored. If ApiErrorHandler reports that it handled an error
                // code, the method also stops. Otherwise data is replaced only when info is
                // non-null.
                if (result == null)
                    return;
                if (ApiErrorHandler.handleApiError(mContext, result.getCode(), result.getMsg())) {
                    return;
                }
                if (result.getInfo() != null) {
                    data = result.getInfo();
                    setAdapt();
                }
            }

            private void logFailure(String err) {
                LogUtils.errorMessage(TAG, "httpGet failed:" + err);
            }
        });
    }

    private void setAdapt() {
        // Arrays are one longer than the brand list. With 3 brands, items has length 4: index 0
        // holds "所有品牌" with id "-1", and indexes 1 to 3 hold brand i-1's name and its id converted
        // to a string.
        items = new String[data.size() + 1];
        itemsVaule = new String[data.size() + 1];
        items[0] = "所有品牌";
        itemsVaule[0] = "-1";
        for (int i = 1; i < data.size() + 1; i++) {
            items[i] = data.get(i - 1).getBrandName();
            itemsVaule[i] = data.get(i - 1).getBrandId() + "";
        }

        adapter = new TextListAdapter(mContext, items, R.color.gray_bg, R.color.white);
        adapter.setTextSize(14f);
        // Position 0, the all-brands entry, starts out selected.
        adapter.setSelectedPosition(0);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TextListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a listener the tap is ignored and showText is left unchanged.
                if (mOnSelectListener != null) {
                    showText = items[position];
                    mOnSelectListener.getValue(itemsVaule[position], items[position]);
                }
            }
        });
    }

}
