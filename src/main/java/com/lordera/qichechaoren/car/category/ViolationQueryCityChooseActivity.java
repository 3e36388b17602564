/*
 * Shows a searchable, letter-indexed list of cities for violation queries and posts the tapped
 * city's area name as a ViolationAreaEvent before finishing. Each onResume reads the rule wrapper
 * from cityModel. If the wrapper is present, its rules are sorted by initial and shown with an
 * optional reminder; if it is null, a confirm dialog offers to read it again. allRules holds the
 * full sorted list and matchedRules the current search result. The text watcher switches the
 * adapter between the two lists as the search text changes, and the side bar jumps the list to a
 * letter's position.
 */
package com.lordera.qichechaoren.car.category;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.entity.ViolationRule;
import com.lordera.qichechaoren.framework.entity.ViolationRuleWrapper;
import com.lordera.qichechaoren.car.model.ViolationCityModel;
import com.lordera.qichechaoren.car.model.ViolationCityModelImpl;
import com.lordera.qichechaoren.event.ViolationAreaEvent;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.widget.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class ViolationQueryCityChooseActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, AdapterView.OnItemClickListener, SideBar.OnTouchingLetterChangedListener{

    @Bind(R.id.et_search)
    EditText mEtSearch;

    @Bind(R.id.layout_search)
    View mLayoutSearch;
    @Bind(R.id.tv_search_tip)
    TextView mTvSearchTip;

    @Bind(R.id.sb_letter)
    SideBar mSbLetter;

    @Bind(R.id.lv_list)
    ListView mLvList;

    @Bind(R.id.tv_violation_city_prompt)
    TextView mTvViolationCityPrompt;

    ViolationRuleAdapter adapter;

    /**
     * After bindRules this is the wrapper's own data list, sorted in place; searches read from it.
     */
    List<ViolationRule> allRules = new ArrayList<>();

    /**
     * Reused for every search: filterRules clears and refills it, and the adapter is given this
     * same list.
     */
    List<ViolationRule> matchedRules = new ArrayList<>();

    ViolationRuleWrapper ruleWrapper;

    ViolationCityModel cityModel;

    TextWatcher textWatcher = new ViolationSearchTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_violation_city_choose,contentContainer);
        ButterKnife.bind(this);
        cityModel = new ViolationCityModelImpl("ViolationQueryCityChooseActivity", this::loadRules);
        initData();
        initViews();
        // the rules are read in onResume, which follows; reading them here too showed a second failure dialog
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("ViolationQueryCityChooseActivity");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started finishing the screen; if the input method is
        // active, it toggles the keyboard to hide it.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the rules on every resume, so returning to the screen rebinds the list from the
        // model.
        loadRules();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    private void initData() {
    }

    private void initViews() {
        setTitle(R.string.illegal_violation);
        mLayoutSearch.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);
        mEtSearch.setOnFocusChangeListener(this);
        mEtSearch.addTextChangedListener(textWatcher);
        mLvList.setOnItemClickListener(this);
        adapter = new ViolationRuleAdapter(this);
        mLvList.setAdapter(adapter);
        mSbLetter.setOnTouchingLetterChangedListener(this);
    }

    private void loadRules() {
        // A null wrapper is the only failure here; the dialog's reload button calls this method
        // again.
        ruleWrapper = cityModel.getRuleWrapper();
        if (ruleWrapper != null) {
            bindRules();
        } else {
            showLoadErrorDialog();
        }
    }

    private void showLoadErrorDialog() {
        ConfirmDialog errorDialog = new ConfirmDialog.ConfirmDialogBuilder("加载城市信息失败，\n是否重新加载？")
                .setClickListener(new ReloadClickListener(this))
                .build();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A DialogFragment is shown through VdsAgent.showDialogFragment; any other dialog is shown
        // with its own show.
        if (!(errorDialog instanceof DialogFragment)) {
            errorDialog.show(supportFragmentManager, "ViolationQueryCityChooseActivity");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) errorDialog, supportFragmentManager,
                    "ViolationQueryCityChooseActivity");
        }
    }

    final void bindRules() {
        // Collections.sort reorders the wrapper's list in place, so ruleWrapper.data and allRules
        // are the same sorted list.
        allRules = sortRules(ruleWrapper.data);
        adapter.setDatas(allRules);
        // A null or empty remind hides the prompt; otherwise the prompt shows that text.
        if (!TextUtils.isEmpty(ruleWrapper.remind)) {
            mTvViolationCityPrompt.setVisibility(View.VISIBLE);
            mTvViolationCityPrompt.setText(ruleWrapper.remind);
        } else {
            mTvViolationCityPrompt.setVisibility(View.GONE);
        }
    }

    private List<ViolationRule> sortRules(List<ViolationRule> rules) {
        Collections.sort(rules, new SuperCardView(this));
        return rules;
    }

    private void filterRules(String queryStr) {
        matchedRules.clear();
        // Text made only of the letters a to z is matched against spelling; any other text is
        // matched against areaName as a prefix.
        if (this.isAlphabetic(queryStr)) {
            // For example, "B" becomes "b" and keeps cities whose spelling starts with b, so
            // spelling is expected in lower case.
            if (queryStr.trim().length() == 1) { //只有一个字时，比较spelling
                for (ViolationRule violationRule : allRules) {
                    if (violationRule.spelling.startsWith(queryStr.toLowerCase())) {
                        matchedRules.add(violationRule);
                    }
                }
            } else { // 多个字时，拼出匹配串，按它筛选spelling
                queryStr.toUpperCase().substring(0, 1);
                char[] charArray = queryStr.toLowerCase().toCharArray();
                String sqlStr = "";
                int length = charArray.length;
                for(int i = 0; i < length; i++) {
                    sqlStr = sqlStr + charArray[i] + "%";
                }
                for (ViolationRule violationRule : allRules) {
                    // Each % becomes .*, so "bj" gives b.*j.*, and matches() then keeps spellings
                    // that start with b and have a j somewhere after it.
                    if (violationRule.spelling.matches(sqlStr.replace("%", ".*"))) {
                        matchedRules.add(violationRule);
                    }
                }
            }
        } else {
            for (ViolationRule violationRule : allRules) {
                // Any text with a character outside a to z, including digits, is compared as a
                // case-sensitive prefix of areaName.
                if (violationRule.areaName.startsWith(queryStr)) {
                    matchedRules.add(violationRule);
                }
            }
        }
    }

    private boolean isAlphabetic(String s) {
        // Checks every character after lowercasing; an empty string returns true. A space makes it
        // false, so "b j" goes to the areaName branch.
        for(char c : s.toLowerCase().toCharArray()) {
            if (c < 'a' || c > 'z') {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides the search hint while the field has focus and shows it again when focus leaves.
        if (hasFocus) {
            mTvSearchTip.setVisibility(View.GONE);
        } else {
            mTvSearchTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchingLetterChanged(final String letter) {
        if (adapter != null && !TextUtils.isEmpty(letter)) {
            int position = adapter.findPosition(letter);
            // -1 means no city for that letter, and the list is not moved.
            if (position != -1) {
                mLvList.setSelection(position);
            }
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The position indexes the adapter's current list, so after a search it picks from
        // matchedRules.
        EventBus.getDefault().post(new ViolationAreaEvent(adapter.getItem(position).areaName));
        finish();
    }

    /** Typing narrows the cities to those whose name (or, for a letter, spelling) starts with the text. */
    static class ViolationSearchTextWatcher implements TextWatcher {
        private final ViolationQueryCityChooseActivity activity;

        ViolationSearchTextWatcher(ViolationQueryCityChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // The trimmed text decides the mode: text of only spaces counts as blank and restores
            // the full list, and anything else filters.
            String text = s.toString().trim();
            if (TextUtils.isEmpty(text)) {
                activity.adapter.setDatas(activity.allRules);
            } else {
                activity.filterRules(text);
                activity.adapter.setDatas(activity.matchedRules);
            }
        }
    }

    /** Reload confirmed: the cities are read again. */
    static class ReloadClickListener implements android.content.DialogInterface.OnClickListener {
        private final ViolationQueryCityChooseActivity activity;

        ReloadClickListener(ViolationQueryCityChooseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Only the positive button reloads; any other button leaves the list as it is.
            if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                activity.loadRules();
            }
        }
    }

    /** Cities in the order of their initial letter. */
    static class SuperCardView implements java.util.Comparator<ViolationRule> {
        SuperCardView(ViolationQueryCityChooseActivity activity) {
        }

        @Override
        public int compare(ViolationRule a, ViolationRule b) {
            // Compares the string form of initial; Collections.sort is stable, so rules with equal
            // initials keep their order.
            return String.valueOf(a.initial).compareTo(String.valueOf(b.initial));
        }
    }
}
