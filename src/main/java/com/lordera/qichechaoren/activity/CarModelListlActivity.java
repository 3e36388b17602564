/*
 * Walks the user down the car category tree one level at a time, then ends the walk in one of
 * three ways. loadIntentData decodes the starting category from the "data" JSON extra. Each level
 * is fetched by loadCategories, using the current category id as parentId, and
 * ParentCategoryListener fills the list. A tap either goes one level down
 * (CarModelItemClickListener raises modeType and reloads) or ends the walk in onItemClick. That
 * opens the car info page or, for type 2, binds the model on the server and opens the tyre page.
 * Back steps up through the saved level ids until level 0, which reopens the category picker.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.CacheUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.adapter.CategoryAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.CarCategoryBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.util.PinyinConverter;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.BoundCarResponse;
import com.lordera.qichechaoren.response.CategoryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarModelListlActivity extends BaseActivity {
    ListView listView;
    private int type;
    private int modeType = 0; //当前所在的分类级别，返回时逐级回退
    boolean isBaoyang;//是否保养
    /**
     * Holds the same beans as categoryResponse's info, in the same order, so one row position
     * indexes either list.
     */
    List<CarCategoryBean> categoryList;
    CategoryAdapter categoryAdapter;
    /**
     * Used as a cursor: its id is overwritten with the level being shown, so loadCategories always
     * asks for the children of category.getId(). Its name and logo stay those of the starting
     * category and go into every car name built here.
     */
    CarCategoryBean category;
    boolean fromHome;
    /**
     * Filled as the user taps. Category id, name and picture are overwritten on every tap, while
     * twoCategoryId is set only by a level 0 tap or by starting at level 1. The result is what
     * CarInfoActivity receives.
     */
    UserCar selectedCar = new UserCar();
    CategoryResponse categoryResponse;
    String firstName;
    /**
     * Ids of the categories whose children are shown at levels 0, 1 and 2, restored into category
     * by onBackPressed. No id is kept for level 3, since leaving it returns to level 2's known id.
     */
    private Long firstLevelId;
    private Long secondLevelId;
    private Long thirdLevelId;
    private PinyinConverter pinyinHelper;
    boolean isBackNavigating;
    /**
     * The level request still in flight, cancelled when a newer one starts.
     */
    private GsonRequest<CategoryResponse> categoryRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.title_list, contentContainer);
        // The order matters: initViews reads category, which loadIntentData decodes, and the first
        // request needs its id too.
        loadIntentData();
        initViews(rootView);
        loadData();
    }


    @Override
    protected void onDestroy() {
        // Drops every pending request tagged with this screen, so no listener touches the list
        // after the activity is gone.
        QicheChaorenApplication.appService.cancelAll("CarModelListlActivity");
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isBackNavigating = false;
    }

    @Override
    public void onBackPressed() {
        isBackNavigating = false;
        // Each step back points category at the parent shown one level up and reloads it. For
        // example, at level 2 (showing the children of thirdLevelId), back sets the id to
        // secondLevelId, sets modeType to 1 and lists that category's children.
        if (modeType == 3) {
            category.setId(thirdLevelId);
            modeType = 2;
            loadCategories();
        } else if (modeType == 2) {
            category.setId(secondLevelId);
            modeType = 1;
            loadCategories();
        } else if (modeType == 1) {
            category.setId(firstLevelId);
            modeType = 0;
            loadCategories();
        } else {
            // At level 0 there is nothing left to step back to, so the category picker is reopened
            // with a fresh editor and this screen finishes.
            Intent intent = new Intent(this, com.lordera.qichechaoren.car.category.view.CarCategoryActivity.class);
            intent.putExtra("carLevelEditor", new com.lordera.qichechaoren.framework.modules.car.AddCarEditor());
            intent.putExtra("tireModelId", -1L);
            intent.putExtra("isBaoyang", isBaoyang);
            intent.putExtra("type", type);
            startActivity(intent);
            finish();
        }
    }

    private void loadIntentData() {
        pinyinHelper = PinyinConverter.getInstance();
        String data = getIntent().getStringExtra("data");
        isBaoyang = getIntent().getBooleanExtra("isBaoyang", false);
        firstName = getIntent().getStringExtra("firstName");
        fromHome = getIntent().getBooleanExtra("fromHome", false);
        type = getIntent().getIntExtra("type", 0);
        modeType = getIntent().getIntExtra("modeType", 0);
        category = new Gson().fromJson(data, CarCategoryBean.class);
        // Starting at level 1 means the intent's category is already a second-level one. Its
        // parent becomes the level 0 id for back navigation, and it counts as the car's second
        // category. Otherwise the intent's category is the top of the walk.
        if (modeType == 1){
            secondLevelId = category.getId();
            firstLevelId = category.getParentId();
            selectedCar.setTwoCategoryId(secondLevelId);
        }else {
            firstLevelId = category.getId();
        }
    }

    private void initViews(View rootView) {
        setTitle(R.string.car_select);
        ImageView carImageView = (ImageView) rootView.findViewById(R.id.car_model_item);
        TextView carName = (TextView) rootView.findViewById(R.id.user_car_manufac);
        TextView carNameDesc = (TextView) rootView.findViewById(R.id.user_car_manufac_desc);
        listView = (ListView) rootView.findViewById(R.id.car_list);
        // Both views show the starting category's name; it does not change as the user walks down.
        carName.setText(category.getCategoryName());
        carNameDesc.setText(category.getCategoryName());
        listView.setOnItemClickListener(new CarModelItemClickListener(this));
    }

    private void loadData() {
        loadCategories();
    }

    /**
     * Ends the walk. Maintenance flows, and any type other than 2, hand selectedCar, as built by
     * the taps, to CarInfoActivity and close this screen. Type 2 first binds the tapped category
     * on the server.
     */
    protected void onItemClick(int position) {
        if (isBaoyang) {
            Intent detail = new Intent(this, CarInfoActivity.class);
            detail.putExtra("type", type);
            detail.putExtra("UserCar", selectedCar);
            detail.putExtra("fromHome", fromHome);
            detail.putExtra("isBaoyang", isBaoyang);
            startActivity(detail);
            finish();
        } else {
            if (type != 2) {
                Intent detail = new Intent(this, CarInfoActivity.class);
                detail.putExtra("UserCar", selectedCar);
                detail.putExtra("type", type);
                startActivity(detail);
                this.finish();
            } else {
                Map<String, String> param = new HashMap<>();
                // The position indexes categoryResponse's info, which lines up with the tapped row
                // because buildLetterIndex keeps the order.
                param.put("categoryId", "" + categoryResponse.getInfo().get(position).getId());
                GsonRequest<BoundCarResponse> gsonRequest = new GsonRequest<BoundCarResponse>(1,
                        ApiUrls.BIND_CAR,
                        param,
                        new CategoryListType(this).getType(),
                        new CarModelSelectListener(this,position),
                        new CarModelErrorListener(this));
                gsonRequest.setTag("CarModelListlActivity");
                QicheChaorenApplication.appService.add(gsonRequest);
            }
        }
    }

    //选完后，绑定车型
    private void onCarBound(int position, BoundCarResponse response) {
        // The reply's info is parsed as the new car's integer id. Both category ids are the bound
        // model's, and the name joins the starting category and the model: "X" and "Y" give "X Y".
        UserCar userCar = new UserCar();
        userCar.setId(Integer.parseInt(response.getInfo()));
        userCar.setCarCategoryId(categoryResponse.getInfo().get(position).getId());
        userCar.setTwoCategoryId(categoryResponse.getInfo().get(position).getId());
        userCar.setCarCategoryName(category.getCategoryName() + " " + categoryResponse.getInfo().get(position).getCategoryName());
        userCar.setCarPic(category.getLogoImg());
        // Becomes the cached default car only when none is cached yet; an existing default is
        // kept.
        if (CacheUtils.getUserCar(context) == null) {
            CacheUtils.saveUserCar(context, userCar);
        }
        ToastUtils.showShortToast(context, "添加成功");
        Intent intent = new Intent(this, CarTireChooseActivity.class);
        // Handed to CarTireChooseActivity through the cache; its onResume reads this key once and
        // then clears it.
        CacheUtils.putString(context,"TIRE_USERCAR",new Gson().toJson(userCar));
        startActivity(intent);
        finish();
    }

    protected void loadCategories() {
        Map<String, String> param = new HashMap<>();
        // Asks for the children of whatever level category's id currently points at.
        param.put("parentId", "" + category.getId());
        GsonRequest<CategoryResponse> gsonRequest =
                new GsonRequest<CategoryResponse>(1, ApiUrls.CATEGORY_LIST, param,
                        new ParentCategoryType(this).getType(), new ParentCategoryListener(this),
                        new ParentCategoryErrorListener(this));
        gsonRequest.setTag("CarModelListlActivity");
        // Cancelling the previous request keeps a slow reply for a level the user has already left
        // from replacing the list after a quick tap or back.
        if (categoryRequest != null) {
            categoryRequest.cancel();
        }
        categoryRequest = gsonRequest;
        QicheChaorenApplication.appService.add(gsonRequest);
    }

    /**
     * 按备注的拼音首字母设置索引字母，非字母的归入 "#"
     */
    private List<CarCategoryBean> buildLetterIndex(List<CarCategoryBean> list) {
        // Returns a new list holding the same beans in the same order, each changed in place. A
        // bean with an empty note keeps whatever bzSc it already had.
        ArrayList<CarCategoryBean> sortList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CarCategoryBean characterParser = list.get(i);
            if (!TextUtils.isEmpty(characterParser.getBz())) {
                String pinyin = pinyinHelper.convert(characterParser.getBz());
                // Only the first character of the converted text counts. Text starting with "b"
                // gives "B"; text starting with "3" fails the [A-Z] test and gives "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    characterParser.setBzSc(sortString.toUpperCase());
                } else {
                    characterParser.setBzSc("#");
                }
            }
            sortList.add(characterParser);
        }
        return sortList;
    }


    /** A tapped category: its children are the next level, a year (or a tyre model) ends the walk. */
    static class CarModelItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final CarModelListlActivity activity;

        CarModelItemClickListener(CarModelListlActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // The tap is recorded in selectedCar before the decision, so both going down and
            // ending the walk see the latest pick.
            CarCategoryBean picked = activity.categoryList.get(position);
            activity.selectedCar.setCarCategoryId(picked.getId());
            activity.selectedCar.setCarCategoryName(activity.category.getCategoryName() + " " + picked.getCategoryName());
            activity.selectedCar.setCarPic(activity.category.getLogoImg());
            // The walk ends for type 2 at any level, once level 3 is reached, or when the picked
            // category's type is 4 or more. Otherwise it goes one level down.
            if (activity.type == 2 || activity.modeType >= 3 || picked.getType() >= 4) {
                activity.onItemClick(position);
                return;
            }
            // Only level 0 and level 1 picks are remembered, because back from levels 1 and 2 must
            // return to them. Example: at level 0, tapping id 12 stores secondLevelId 12, moves to
            // level 1 and loads the children of 12.
            if (activity.modeType == 0) {
                activity.secondLevelId = picked.getId();
                activity.selectedCar.setTwoCategoryId(picked.getId());
            } else if (activity.modeType == 1) {
                activity.thirdLevelId = picked.getId();
            }
            activity.modeType++;
            activity.category.setId(picked.getId());
            activity.loadCategories();
        }
    }

    static class ParentCategoryType extends com.google.gson.reflect.TypeToken<CategoryResponse> {
        ParentCategoryType(CarModelListlActivity activity) {
        }
    }

    /** The level's categories, indexed by the first letter of their note. */
    static class ParentCategoryListener implements com.android.volley.Response.Listener<CategoryResponse> {
        private final CarModelListlActivity activity;

        ParentCategoryListener(CarModelListlActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(CategoryResponse response) {
            // A non-zero status or a missing list shows the server's message and leaves the
            // current list in place.
            if (response.getStatus() != 0 || response.getInfo() == null) {
                ToastUtils.showShortToast(activity, response.getMsg());
                return;
            }
            // Both the raw response and the indexed list are kept; onItemClick reads ids from the
            // response by row position.
            activity.categoryResponse = response;
            activity.categoryList = activity.buildLetterIndex(response.getInfo());
            activity.categoryAdapter = new CategoryAdapter(activity, activity.categoryList);
            activity.listView.setAdapter(activity.categoryAdapter);
        }
    }

    static class ParentCategoryErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarModelListlActivity activity;

        ParentCategoryErrorListener(CarModelListlActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
        }
    }

    static class CategoryListType extends com.google.gson.reflect.TypeToken<BoundCarResponse> {
        CategoryListType(CarModelListlActivity activity) {
        }
    }

    /** The model is bound to the user: the tyre page opens for it. */
    static class CarModelSelectListener implements com.android.volley.Response.Listener<BoundCarResponse> {
        private final CarModelListlActivity activity;
        private final int position;

        CarModelSelectListener(CarModelListlActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onResponse(BoundCarResponse response) {
            // Only status 0 counts as bound. Anything else shows the server's message and stays on
            // this screen so another row can be tried.
            if (response.getStatus() != 0) {
                ToastUtils.showShortToast(activity, response.getMsg());
                return;
            }
            activity.onCarBound(position, response);
        }
    }

    static class CarModelErrorListener implements com.android.volley.Response.ErrorListener {
        private final CarModelListlActivity activity;

        CarModelErrorListener(CarModelListlActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
        }
    }
}
