/*
 * Lists car categories so the user can pick a car, then binds the picked one to their account.
 * onCreate reads the intent flags, wires the views and helper listeners, and posts the category
 * request last. bindCategory sends a bind request for the row at a position in displayedResponse.
 * saveCarAndNavigate builds a UserCar from that same row and the server's reply, so
 * displayedResponse must still hold the list the position came from. Every request carries the
 * "CarCategoryActivity" tag, so onDestroy can cancel them together.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.CarCategoryAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.config.ApiConstants;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.BoundCarResponse;
import com.lordera.qichechaoren.response.CategoryResponse;
import com.lordera.qichechaoren.util.SessionUtil;
import com.lordera.qichechaoren.util.ToastUtil;
import com.lordera.qichechaoren.widget.AbPullToRefreshView;
import com.lordera.qichechaoren.widget.OnHeaderRefreshListener;
import com.lordera.qichechaoren.widget.OnLoadMoreListener;
import com.lordera.qichechaoren.widget.SideBar;

import java.util.HashMap;
import java.util.Map;

public class CarCategoryActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, OnLoadMoreListener, OnHeaderRefreshListener
{
    EditText                 searchInput;

    CarCategoryAdapter       adapter;

    AbPullToRefreshView      refreshView;

    ListView                 categoryListView;

    SideBar                  sideBar;

    private ImageView        clearButton;

    private LinearLayout     searchContainer;

    private LinearLayout     focusLayout;

    private LinearLayout     listLayout;

    boolean                  isLoadingMore;

    boolean                  isBaoyang;

    boolean                  fromHome;

    int                      type;

    CategoryResponse         allCategoriesResponse;

    /**
     * The list that positions refer to: bindCategory and saveCarAndNavigate both index
     * displayedResponse.getInfo() with the position they receive.
     */
    CategoryResponse         displayedResponse;

    TextWatcher              searchWatcher = new CarCategorySearchWatcher(this);

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_car_category_list, contentContainer);
        initIntentExtras();
        initViews(view);
        initListeners();
    }

    protected void onDestroy()
    {
        // Cancels by the tag set in requestCategories, searchCategories and bindCategory, before
        // the activity is torn down.
        QicheChaorenApplication.requestManager.cancelRequests("CarCategoryActivity");
        super.onDestroy();
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.clear_button:
                // Setting empty text also fires searchWatcher, which initListeners registered on
                // this field.
                searchInput.setText("");
                break;
        }
    }

    /**
     * Both paging callbacks do nothing; initViews turns off pull refresh and load more on
     * refreshView.
     */
    @Override
    public void onLoadMore(AbPullToRefreshView view)
    {

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view)
    {

    }

    /**
     * Missing extras give isBaoyang false, type 0 and fromHome false; saveCarAndNavigate branches
     * on isBaoyang and on type 2.
     */
    private void initIntentExtras()
    {
        isBaoyang = getIntent().getBooleanExtra("isBaoyang", false);
        type = getIntent().getIntExtra("type", 0);
        fromHome = getIntent().getBooleanExtra("fromHome", false);
    }

    private void initViews(View rootView)
    {
        setTitle(2131165578);
        searchContainer = (LinearLayout) rootView.findViewById(R.id.search_container);
        searchInput = (EditText) rootView.findViewById(R.id.search_input);
        listLayout = (LinearLayout) rootView.findViewById(R.id.search_result_layout);
        focusLayout = (LinearLayout) rootView.findViewById(R.id.focus_layout);
        clearButton = (ImageView) rootView.findViewById(R.id.clear_button);
        // Starts in list mode; onFocusChange swaps focusLayout and listLayout as the search field
        // gains or loses focus.
        focusLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mPullRefreshView);
        categoryListView = (ListView) rootView.findViewById(R.id.category_list);
        clearButton.setOnClickListener(this);
        refreshView.setPullRefreshEnabled(false);
        refreshView.setLoadMoreEnabled(false);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
        refreshView.getHeaderView().setProgressDrawable(getResources().getDrawable(R.drawable.listview_item_selector));
        refreshView.getFooterView().setProgressDrawable(getResources().getDrawable(R.drawable.listview_item_selector));
        sideBar = (SideBar) rootView.findViewById(R.id.sideBar);
        sideBar.setOnLetterChangedListener(new CarCategoryLetterListener(this));
    }

    private void initListeners()
    {
        searchContainer.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        searchInput.setOnFocusChangeListener(this);
        searchInput.addTextChangedListener(searchWatcher);
        categoryListView.setOnItemClickListener(new CarCategoryItemClickListener(this));
        // The first load is posted only after the item click listener is set on the list.
        requestCategories();
    }

    private void requestCategories()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", "1");
        GsonRequest<CategoryResponse> gsonRequest = new GsonRequest<CategoryResponse>(1,
                ApiConstants.CAR_CATEGORY_LIST, params, new CarCategoryListType(this).getType(), new CarCategoryListListener(this), new CarCategoryListErrorListener(this));
        gsonRequest.setTag("CarCategoryActivity");
        QicheChaorenApplication.requestManager.addRequest(gsonRequest);
    }

    /**
     * Gaining focus does not touch the side bar, but losing focus always makes it visible again.
     */
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            focusLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else
        {
            sideBar.setVisibility(View.VISIBLE);
            focusLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The keyword is sent as given; results go to CarCategorySearchListener under the same tag as
     * the other requests.
     */
    private void searchCategories(String keyword)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        GsonRequest<CategoryResponse> gsonRequest = new GsonRequest<CategoryResponse>(1,
                ApiConstants.CAR_CATEGORY_SEARCH, params, new CarCategorySearchType(this).getType(), new CarCategorySearchListener(this), new CarCategorySearchErrorListener(this));
        gsonRequest.setTag("CarCategoryActivity");
        QicheChaorenApplication.requestManager.addRequest(gsonRequest);
    }

    /**
     * Reads the category id before building the request, so a position outside
     * displayedResponse.getInfo() throws and nothing is sent; userCar and position travel with
     * BindCarListener.
     */
    protected void bindCategory(int position, UserCar userCar)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", "" + displayedResponse.getInfo().get(position).getId());
        GsonRequest<BoundCarResponse> gsonRequest = new GsonRequest<BoundCarResponse>(
                1, ApiConstants.BIND_USER_CAR, params,
                new BindCarType(this).getType(), new BindCarListener(this, userCar, position),
                new BindCarErrorListener(this));
        gsonRequest.setTag("CarCategoryActivity");
        QicheChaorenApplication.requestManager.addRequest(gsonRequest);
    }

    /**
     * resp.getInfo() must be a decimal integer string, or parseInt throws NumberFormatException
     * before the car is built.
     */
    private void saveCarAndNavigate(int position, BoundCarResponse resp)
    {
        UserCar uc = new UserCar();
        uc.setId(Integer.parseInt(resp.getInfo()));
        uc.setCarCategoryId(displayedResponse.getInfo().get(position).getId());
        // The row id fills both the category id and the two-category id.
        uc.setTwoCategoryId(displayedResponse.getInfo().get(position).getId());
        // The display name joins parent and own name with one space, e.g. pname "X" and
        // categoryName "Y" give "X Y".
        uc.setCarCategoryName(displayedResponse.getInfo().get(position).getPname() + " " + displayedResponse.getInfo().get(position).getCategoryName());
        uc.setCarPic(displayedResponse.getInfo().get(position).getPlogo());

        // Stores the car in the session only if none is stored yet, so an existing session car is
        // not replaced.
        if (SessionUtil.getUserCar(context) == null)
        {
            SessionUtil.saveUserCar(context, uc);
        }
        // In maintenance mode nothing further happens here: no toast, no navigation, and the
        // activity stays open.
        if (!isBaoyang)
        {
            ToastUtil.showShort(context, "添加成功");
            Intent i;
            // Any type except 2 opens CarInfoActivity with the car and type as extras; type 2
            // opens the tire chooser and passes the car as JSON under "TIRE_USERCAR" instead.
            if (type != 2)
            {
                i = new Intent(this, CarInfoActivity.class);
                i.putExtra("UserCar", uc);
                i.putExtra("type", type);
            }else {
                i = new Intent(this, CarTireChooseActivity.class);
                SessionUtil.putString(context, "TIRE_USERCAR", new Gson().toJson(uc));
            }
            startActivity(i);
            finish();
        }
    }
}
