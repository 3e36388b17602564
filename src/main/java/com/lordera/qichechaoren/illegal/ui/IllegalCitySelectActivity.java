/*
 * Lets the user choose up to three cities for checking a car's traffic violations. It reads the
 * car from the intent, works out a default city rule from the licence number, and seeds the
 * selected list with it. The city rules are sorted by spelling, wrapped with a checked flag, and
 * shown in a RecyclerView under letter headers. A search box filters that list, and a side letter
 * bar scrolls it. The chosen cities appear as removable tags, and confirming posts a
 * CitySelectedEvent on EventBus.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CityListEvent;
import com.lordera.qichechaoren.framework.event.CitySelectedEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRuleWrapper;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;
import com.lordera.qichechaoren.widget.SideBar;
import com.lordera.qichechaoren.illegal.IllegalContract;
import com.lordera.qichechaoren.illegal.R;
import com.lordera.qichechaoren.illegal.model.IllegalModelImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IllegalCitySelectActivity extends ActivityBase implements View.OnFocusChangeListener, SideBar.OnTouchingLetterChangedListener {

        /**
         * View references are looked up in onCreate after the layout is inflated into the base
         * class container, so they are null before that.
         */
        View mLayoutSearch;
        TextView mTvSearchTip;
        EditText mEtSearch;
        SideBar mSbLetter;
        RecyclerView mLvList;
        TextView mTvViolationCityPrompt;
        private TagFlowLayout mSelectCity;
        private Button confirmButton;

    private TagAdapter<IllegalCityRuleWrapper> mSelectAdapter;

    /**
     * This model and mViolationRule are two separate IllegalModelImpl instances built with the
     * same TAG; the TAG is also used in onDestroy to cancel network requests.
     */
    private IllegalContract.IllegalModel mIllegalModel = new IllegalModelImpl(TAG);

    /**
     * 当前城市的规则
     * */
    private IllegalCityRule illegalCityRule;

    private final static String TAG = "IllegalCitySelectActivity";
    private UserCar mUserCar;
    /**
     * Holds the car's chosen cities plus the default one, and is used only to mark wrappers as
     * checked. setResult later replaces it with the adapter's selection.
     */
    private List<IllegalCityRule> mSelectedCity;
    /**
     * Holds every selectable city, wrapped and sorted. It is built once in initData, and the
     * search filters it.
     */
    private List<IllegalCityRuleWrapper> mCanSelectedCityList = new ArrayList<>();
    private IllegalCityAdapter mAdapter ;
    /**
     * Reused buffer of search hits; it is cleared at the start of each searchCity.
     */
    private List<IllegalCityRuleWrapper> mSearchList = new ArrayList<>();
    private IllegalContract.IllegalModel mViolationRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: getIntentData must set illegalCityRule before initView passes it to
        // the adapter, and initView must create mAdapter before initData fills it.
        super.onCreate(savedInstanceState);
        // The check avoids registering twice. Registration is required for onEvent(CityListEvent)
        // to be called.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        getLayoutInflater().inflate(R.layout.illegal_activity_city_select,container);
        mLayoutSearch = findViewById(R.id.layout_search);
        mTvSearchTip = (TextView) findViewById(R.id.tv_searchTip);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mSbLetter = (SideBar) findViewById(R.id.sb_letter);
        mLvList = (RecyclerView) findViewById(R.id.lv_list);
        mTvViolationCityPrompt = (TextView) findViewById(R.id.tv_violation_city_prompt);
        mSelectCity = (TagFlowLayout) findViewById(R.id.selectCity);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        mViolationRule = new IllegalModelImpl(TAG);
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and cancels any request tagged with TAG, so no late callback
        // reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest(TAG);
        super.onDestroy();
    }

    /**
     * 读取传入的车辆 并初始化已选城市
     * */
    private void getIntentData(){
        mUserCar = getIntent().getParcelableExtra("car");
        if(null != mUserCar ){
            // Looks up the default city rule by licence number, then falls back to the
            // municipality lookup if the first returns null.
            illegalCityRule = mIllegalModel.getIllegalCityRuleByCarLicenseNumber(mUserCar.getCarNo());
            if (illegalCityRule == null) {
               illegalCityRule = mIllegalModel.getIllegalMunicipalitiesCityRuleByCarLicenseNumber(mUserCar.getCarNo());
            }
            if (mUserCar.getCityList() != null) {
                //因为是 List类型的 所以 为了 完整的 复制 采用 传入 collects 集合的方式
                mSelectedCity =  new ArrayList<>(mUserCar.getCityList());
                if(illegalCityRule != null){
                    boolean isDefaultCityIsExist = false;//判断用户选择的城市中是否有默认城市
                    // Matching is by cityId, not by object identity, and null entries in the car's
                    // list are skipped.
                    for(IllegalCityRule rule : mSelectedCity){
                        if(rule ==null ){
                            continue;
                        }
                        if(illegalCityRule.getCityId() == rule.getCityId()){
                            isDefaultCityIsExist = true;
                            break;
                        }
                    }
                    if(!isDefaultCityIsExist) {
                        //默认城市不在已选城市中时 将默认城市插入到第一个位置上
                        mSelectedCity.add(0, illegalCityRule);
                    }
                }
            }else {
                // With no city list on the car, the default rule becomes the only entry, and the
                // same list object is stored back on the car.
                mSelectedCity =new ArrayList<>();
                mSelectedCity.add(illegalCityRule);
                mUserCar.setCityList(mSelectedCity);
            }
        }
        // This case is reached only when no car was passed. The list then holds the default rule
        // if one exists, or stays empty.
        if(mSelectedCity ==null) {
            mSelectedCity =new ArrayList<>();
            if(illegalCityRule != null){
                mSelectedCity.add(0, illegalCityRule);
            }
        }
    }

    /**
     * 初始设置
     * */
    private void initView(){
        setTitle(R.string.city_list);
        mEtSearch.setOnFocusChangeListener(this);
        mEtSearch.addTextChangedListener(searchTextWatcher);
        mAdapter =new IllegalCityAdapter(this, illegalCityRule);
        mLvList.setAdapter(mAdapter);
        mLvList.setLayoutManager(new LinearLayoutManager(this));
        mSbLetter.setOnTouchingLetterChangedListener(this);
        // The button starts disabled, and updateTagView enables it once one to three cities are
        // selected.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    setResult();
                    finish();
            }
        });
    }

    /**
     *  设置城市规则数据
     * */
    private void initData(){
        IllegalRule illegalRule = mViolationRule.getIllegalRule();
        // With no rule data, the method returns before updateTagView, so the tags stay empty and
        // confirm stays disabled.
        if(null == illegalRule)
            return;
        if(null != illegalRule.getCitys()){
            // The wrappers must be built and checked before they are handed to the adapter as the
            // selected source and as the grouped display list.
            insertSelectedState(sortByLetter(illegalRule.getCitys()));
            mAdapter.clear();
            //设置已选城市
            mAdapter.setSelectedCity(mCanSelectedCityList);
            mAdapter.addAll(insertLetter(mCanSelectedCityList));
        }
        if(!TextUtils.isEmpty(illegalRule.getRemind())){
            mTvViolationCityPrompt.setVisibility(View.VISIBLE);
            mTvViolationCityPrompt.setText(illegalRule.getRemind());
        } else {
            mTvViolationCityPrompt.setVisibility(View.GONE);
        }
        updateTagView(mAdapter.getmSelectedCities());
    }

    /**
     *  根据 已选城市 标记可选城市的选中状态 并加入 mCanSelectedCityList
     * */
    private void insertSelectedState(List<IllegalCityRule> illegalCityRules){
        // Each rule is compared against every selected rule by cityId. A rule of null is still
        // wrapped, but it is never checked.
        for(IllegalCityRule rule : illegalCityRules){
            IllegalCityRuleWrapper illegalCityRuleWrapper = new IllegalCityRuleWrapper();
            boolean isSelected = false;
            if(!mSelectedCity.isEmpty()){
                for(IllegalCityRule selectRule: mSelectedCity){
                    if(rule != null && selectRule != null && rule.getCityId()==selectRule.getCityId()){
                        isSelected = true;
                        break;
                    }
                }
            }
            illegalCityRuleWrapper.setChecked(isSelected);
            illegalCityRuleWrapper.setCityRule(rule);
            mCanSelectedCityList.add(illegalCityRuleWrapper);
        }
    }

    private  List<IllegalCityRule> sortByLetter(List<IllegalCityRule> illegalCityRules) {

        // Sorts the list in place and returns that same list, so the caller's list is reordered.
        // With non-empty spellings "beijing" and "chengdu", the result is -1, so beijing comes
        // first.
        Collections.sort(illegalCityRules, new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                IllegalCityRule s1 = (IllegalCityRule) o1;
                IllegalCityRule s2 = (IllegalCityRule) o2;
                return compareSpelling(s1,s2);
            }


            public int compareSpelling(IllegalCityRule s1, IllegalCityRule s2) {
                String spelling1 = s1.getSpelling();
                String spelling2 = s2.getSpelling();
                if(!TextUtils.isEmpty(spelling1) && !TextUtils.isEmpty(spelling2)){
                    // Gives -1, 0 or 1 by spelling. Empty spellings are ranked after non-empty
                    // ones and equal to each other.
                    return spelling1.compareTo(spelling2) > 0 ? 1 : spelling1.compareTo(spelling2) == 0 ? 0 : -1;
                } else if(TextUtils.isEmpty(spelling1) && TextUtils.isEmpty(spelling2)){
                    return 0;
                }  else {
                    return TextUtils.isEmpty(spelling1) ? 1 : -1;
                }
            }
        });

        return illegalCityRules;
    }

    /**
     * Builds a flat list of each header String followed by its wrappers. The LinkedHashMap keeps
     * headers in the order they first appear. With initials B, B, C the result is ["B", w1, w2,
     * "C", w3]. A wrapper with an empty initial goes under "@".
     */
    private List<Object> insertLetter(List<IllegalCityRuleWrapper> rules){
        List<Object> letterCities = new ArrayList<>();//带有字母的城市列表

        Map<String,List<IllegalCityRuleWrapper>> map = new LinkedHashMap<String,List<IllegalCityRuleWrapper>>();

        for(IllegalCityRuleWrapper rule : rules){
            String key = rule.getInitial();
            if(TextUtils.isEmpty(key))
                key = "@";
            List<IllegalCityRuleWrapper> cities = map.get(key);
            if(null == cities){
                cities = new ArrayList<>();
                map.put(key,cities);
            }
            cities.add(rule);
        }
        Set<Map.Entry<String, List<IllegalCityRuleWrapper>>> entries = map.entrySet();
        for(Map.Entry<String, List<IllegalCityRuleWrapper>> entry : entries){
            letterCities.add(entry.getKey());
            letterCities.addAll(entry.getValue());
        }

        return  letterCities;
    }

    /**
     * Returns true only if every character is a to z after lowercasing. For example, "bj" gives
     * true, while "b1" and "北京" give false. An empty string also gives true, since the loop never
     * runs.
     */
    private boolean isLetter(String value){
        for(char c :value.toLowerCase().toCharArray()){
            if(c>='a' && c <= 'z'){
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    private void searchCity(String searchText){
        mSearchList.clear();
        final String text;
        // For a letters-only query, the text is lowercased and prefix-matched against the
        // spelling, so "BJ" matches a spelling that starts with "bj". Wrappers with an empty
        // spelling are skipped.
        if(isLetter(searchText)){//搜索字母 匹配拼音
            text = searchText.toLowerCase();
            for(IllegalCityRuleWrapper rule : mCanSelectedCityList){
                if(!TextUtils.isEmpty(rule.getSpelling()) && rule.getSpelling().startsWith(text)){
                    mSearchList.add(rule);
                }
            }
        } else {//中文 直接匹配
            // For any other query, the raw text is prefix-matched against the city name.
            text = searchText;
            for(IllegalCityRuleWrapper rule : mCanSelectedCityList){
                if(rule.getCityName().startsWith(text))
                    mSearchList.add(rule);
            }
        }
        mAdapter.clear();
        // Hits are regrouped under letter headers, so the search results keep the same header
        // layout as the full list.
        mAdapter.addAll(insertLetter(mSearchList));
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the text drops focus, shows the tip, and restores the full grouped list
            // instead of an empty search result.
            if(TextUtils.isEmpty(s)){
                mEtSearch.clearFocus();
                mTvSearchTip.setVisibility(View.VISIBLE);
                mAdapter.clear();
                mAdapter.addAll(insertLetter(mCanSelectedCityList));
            } else {
                mTvSearchTip.setVisibility(View.GONE);
                searchCity(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            mTvSearchTip.setVisibility(View.GONE);
        } else {
            mTvSearchTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The adapter signals a letter with no header by returning -1, and nothing scrolls in that
        // case. Otherwise the list scrolls so that the row before the returned position sits at
        // the top.
        if(null == mAdapter || TextUtils.isEmpty(s))
            return;
        int position = mAdapter.getPositionForLetter(s);
        if(position != -1) {
            ((LinearLayoutManager)mLvList.getLayoutManager()).scrollToPositionWithOffset(position - 1,0);
        }
    }

    public void setResult(){
        // Takes the final selection from the adapter rather than mSelectedCity. Listeners of
        // CitySelectedEvent receive that list.
        mSelectedCity = mAdapter.getSelectedIllegalCity();
        EventBus.getDefault().post(new CitySelectedEvent(mSelectedCity));
        finish();
    }

    /**
     * EventBus calls this by its onEvent name when a CityListEvent is posted, to redraw the tags
     * from the event's cities.
     */
    public void onEvent(CityListEvent event){
        updateTagView(event.cities);
    }

    /**
     * Changes the passed list itself, so the caller's list sees the swap and any removals made by
     * tag clicks.
     */
    private void updateTagView(final List<IllegalCityRuleWrapper> list){
        if(null == mSelectCity)
            return;
        //选中城市超过3个后 或者一个都没有 确定不可点
        if(list.size() == 0 || list.size() >3 ){
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
        //将默认城市放到第一个显示
        if(list.size() != 0 && illegalCityRule != null){
            // If the default city is missing, cityIndex ends equal to list.size() and no swap
            // happens. For [A, B, D] with D as the default, cityIndex is 2, and the swap gives [D,
            // B, A].
            int cityIndex = 0;
            for (IllegalCityRuleWrapper city :list){
                if(city.getCityId() == illegalCityRule.getCityId()){
                    break;
                }
                cityIndex++;//城市所在的 下标索引
            }
            if(cityIndex < list.size()){
                Collections.swap(list,0,cityIndex);
                //首项无法删除
                list.get(0).setCanDelete(false);
            }
        }
        // A new TagAdapter is built on every call, and each tag's view is inflated fresh. The
        // delete icon shows only when the wrapper allows deletion.
        mSelectAdapter = new TagAdapter<IllegalCityRuleWrapper>(list) {
            @Override
            public View getView(FlowLayout parent, int position, IllegalCityRuleWrapper illegalCityRule) {
                View convertView = LayoutInflater.from(IllegalCitySelectActivity.this).inflate(R.layout.tag_with_close, parent, false);
                TextView tv = (TextView) convertView.findViewById(R.id.tag);
                ImageView iv = (ImageView) convertView.findViewById(R.id.tag_delete);
                if(illegalCityRule.isCanDelete())
                    iv.setVisibility(View.VISIBLE);
                else
                    iv.setVisibility(View.GONE);
                tv.setText(illegalCityRule.getCityName());
                return convertView;
            }
        };
        mSelectCity.setAdapter(mSelectAdapter);
        mSelectCity.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                // Returning false leaves the tag click unhandled for a null entry or for the
                // first, non-deletable default city.
                if( list.get(position) == null )
                    return false;
                //删除状态为false时不可删除
                if(!list.get(position).isCanDelete())
                    return false;
                IllegalCityRuleWrapper city = list.remove(position);
                mSelectAdapter.notifyDataChanged();
                // Unchecking the removed wrapper and refreshing mAdapter keeps the city list's
                // check marks in step with the tags. The confirm rule is then checked again for
                // the new count.
                city.setChecked(false);
                mAdapter.notifyDataSetChanged();
                if(list.size() == 0 || list.size() >3 ){
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
                return true;
            }
        });
    }
}
