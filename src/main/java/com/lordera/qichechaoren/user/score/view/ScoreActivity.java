/*
 * Hosts the score screen: a point balance, an exchange button and two tabbed lists of score
 * records, the got list (type 1) and the used list (type 0). ScorePresenterImpl is built with this
 * activity as its view, and each ScoreFragment receives the same presenter and asks it for records
 * of its own type. The presenter answers through showScoreInfo, showScores and appendScores, which
 * route each list to the fragment for its type. The balance is reloaded on every resume, while the
 * lists load when the fragments build their views.
 */
package com.lordera.qichechaoren.user.score.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.score.ScorePresenter;
import com.lordera.qichechaoren.user.score.ScoreView;
import com.lordera.qichechaoren.user.score.presenter.ScorePresenterImpl;
import com.lordera.qichechaoren.user.score.entity.Score;
import com.lordera.qichechaoren.user.score.entity.ScoreBase;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseActivity implements ScoreView, View.OnClickListener {

    private TextView scoreText;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private Button exchangeButton;

    private ArrayList<ScoreFragment> fragments;

    private ScoreFragment gotFragment;
    private ScoreFragment usedFragment;

    private ScorePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Neither saved fragment state nor the pager's (initView) is restored, so the pager always
        // shows the fragments built in initView, which hold the presenter and receive the lists.
        super.onCreate(null);
        getLayoutInflater().inflate(R.layout.user_activity_cumulative_score, container);
        // The presenter must exist before initView, because initView passes it to both fragments.
        presenter = new ScorePresenterImpl(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to the foreground, so the balance is fetched
        // again each time.
        presenter.loadScoreInfo();
    }

    private void initView() {
        // Requires the launching intent to carry extras; getExtras() returns null otherwise and
        // this line throws.
        String title = getIntent().getExtras().getString("title");
        setTitle(title);
        // The rules label is styled and wired to onClick but stays hidden.
        toolbar_right_title.setVisibility(View.GONE);
        toolbar_right_title.setTextColor(getResources().getColor(R.color.qccr_c_text_mid));
        toolbar_right_title.setText(getString(R.string.wenhaoxianxing));
        toolbar_right_title.setTextSize(22);
        toolbar_right_title.setOnClickListener(this);

        scoreText = (TextView) findViewById(R.id.score);

        tabLayout = (TabLayout) findViewById(R.id.goods_tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setSaveEnabled(false);

        exchangeButton = (Button) findViewById(R.id.exchange);
        exchangeButton.setOnClickListener(this);

        gotFragment = ScoreFragment.newInstance(1, presenter);
        usedFragment = ScoreFragment.newInstance(0, presenter);

        fragments = new ArrayList<>();
        fragments.add(gotFragment);
        fragments.add(usedFragment);

        ScorePagerAdapter scorePagerAdapter = new ScorePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(scorePagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of two with two pages keeps both fragments created at once, so both request
        // their first page and both can take results at any time.
        viewPager.setOffscreenPageLimit(fragments.size());

        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

        exchangeButton.setEnabled(true);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getRequestTag() {
        return "ScoreActivity";
    }

    @Override
    public void showScoreInfo(ScoreBase scoreBase) {
        // A null result is ignored and the previous balance text stays.
        if (scoreBase != null) {
            scoreText.setText(String.valueOf(scoreBase.getPoint()));
            exchangeButton.setEnabled(true);
        }
    }

    @Override
    public void showScores(int scoreType, List<Score> scoreList) {
        // Type 1 goes to the got list; any other value, including 0, goes to the used list.
        if (scoreType == 1) {
            gotFragment.refreshList(scoreList);
        } else {
            usedFragment.refreshList(scoreList);
        }
    }

    @Override
    public void appendScores(int scoreType, List<Score> scoreList) {
        if (scoreType == 1) {
            gotFragment.appendList(scoreList);
        } else {
            usedFragment.appendList(scoreList);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exchange) {
            presenter.exchangeScore();
        } else if (id == R.id.toolbar_right_title) {
            presenter.openRules();
        }

    }
}
