/*
 * Shows one evaluation in full and lets the user vote on it and reply to it, acting as the view
 * that the detail presenter drives. onCreate inflates the layout and then runs initView,
 * initViewPager and bindListeners in that order. initView finds the views, creates the presenter
 * and loads its arguments; initViewPager puts the reply fragment in a one-page ViewPager;
 * bindListeners wires the clicks. The presenter fills the page through the view methods here
 * (showEvaluateDetail, showReplies, setReplyTotal and the rest), and user actions go back through
 * ensureLogin into presenter calls. The reply fragment reports whether its list is at the top, and
 * the activity turns that into the outer scroll view's intercept flag.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qccr.utils.ScreenUtil;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateDetail;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReply;
import com.lordera.qichechaoren.evaluate.list.EvaluateDetailPresenter;
import com.lordera.qichechaoren.evaluate.list.EvaluateDetailPresenter2;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.mvp.ActivityHost;
import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.evaluate.evaluation.view.StarBar;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.framework.widget.dialog.TopDeleteDialog;

import java.util.List;

/**
 * Description 评论详情页
 */
public class EvaluateDetailActivity extends BaseActivity implements EvaluateDetailPageView, View.OnClickListener {
    /**
     * Created in initView as an EvaluateDetailPresenter and shared with the reply fragment through
     * bindPresenter; released in onDestroy.
     */
    private EvaluateDetailPresenter2 presenter;
    /**
     * getContext, getActivity, getBundle, getTag, finish2 and both showToast overloads all forward
     * to this delegate.
     */
    private PageHost mvpDelegate = new ActivityHost(this, "EvaluateDetailActivity");
    private EditText commentInput;
    private XCRoundRectImageView faceImage;
    private TextView nameText;
    private StarBar starBar;
    private TextView carText;
    private TextView timeText;
    private TextView commentText;
    private RecyclerView photoList;
    private TextView mallCommentText;
    private TextView allCommentCountText;
    private TextView likeCommentCountText;
    private IconFontTextView greatIcon;
    private TextView sendButton;
    private ViewPager viewPager;
    private LinearLayout voteLayout;
    private RelativeLayout indicatorLayout;
    private TextView serviceText;
    private TextView distanceText;
    private TextView storeAddressText;
    private ImageView carModelImage;
    private View carModelLayout;

    private ImageAdapter photoAdapter;
    /**
     * The only page of viewPager. It is created in initViewPager, so it is null until then.
     */
    private EvaluateDetailFragment detailFragment;
    /**
     * Receives the fragment's at-top flag as its intercept setting, and its height settings from
     * refreshHeaderView.
     */
    private EvaluateScrollView scrollView;
    private RelativeLayout topLayout;
    private View lineView;


    /**
     * The three init calls must keep this order: initViewPager hands the presenter and scrollView
     * made in initView to the fragment, and bindListeners reads detailFragment, which
     * initViewPager creates.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.evaluate_detail_activity, container);
        initView();
        initViewPager();
        bindListeners();
    }


    private void bindListeners() {

        // Each guarded click first goes through ensureLogin. The presenter call runs only when the
        // callback reports result 0 or 1; any other result drops the click without doing anything.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(EvaluateDetailActivity.this, new LoginManager.LoginListener() {
                    @Override public void LoginResult(int result) {
                        if (result == 0 || result == 1) {
                            presenter.submitReply();
                        }
                    }
                });
            }
        });

        voteLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(EvaluateDetailActivity.this, new LoginManager.LoginListener() {
                    @Override public void LoginResult(int result) {
                        if (result == 0 || result == 1) {
                            presenter.voteComment();
                        }
                    }
                });
            }
        });

        // A pull-up load in the reply list loads the next page of replies through the presenter.
        // stopLoadMore() later ends the loading state.
        detailFragment.setLoadListener(new SimpleCallback() {
            @Override public void run() {
                presenter.loadMoreReplies();
            }
        });

        // Forwards the fragment's flag, which is true when the reply list is at its top or hidden,
        // so the outer scroll view may intercept touches only then.
        detailFragment.setScrollListener(new BooleanCallback() {
            @Override public void onResult(boolean result) {
                if (scrollView != null) {
                    scrollView.setInterceptEnabled(result);
                }
            }
        });

        // Tapping the header starts a reply to the evaluation itself: the target is set to 0 with
        // an empty string, rather than to a particular reply, before the input is shown.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).ensureLogin(EvaluateDetailActivity.this, new LoginManager.LoginListener() {
                    @Override
                    public void LoginResult(int result) {
                        if (result == 0 || result == 1) {
                            presenter.setReplyTarget(0, "");
                            presenter.showReplyInput();
                        }
                    }
                });
            }
        });

        // setFilters replaces any filters from the layout with this single WordLimitFilter, which
        // is given 200 as its limit.
        commentInput.setFilters(new InputFilter[]{new WordLimitFilter(this, 200)});
    }


    private void initView() {
        setTitle(getString(R.string.evaluate_comment_detail_title));
        commentInput = (EditText) findViewById(R.id.evaluate_input);
        faceImage = (XCRoundRectImageView) findViewById(R.id.evaluate_face);
        nameText = (TextView) findViewById(R.id.evaluate_name);
        starBar = (StarBar) findViewById(R.id.starBar);
        carText = (TextView) findViewById(R.id.evaluate_car);
        timeText = (TextView) findViewById(R.id.evaluate_time);
        commentText = (TextView) findViewById(R.id.evaluate_comment);
        photoList = (RecyclerView) findViewById(R.id.evaluate_photo);
        mallCommentText = (TextView) findViewById(R.id.evaluate_mall_comment);
        allCommentCountText = (TextView) findViewById(R.id.evaluate_all_comment_count);
        likeCommentCountText = (TextView) findViewById(R.id.evaluate_like_comment_count);
        greatIcon = (IconFontTextView) findViewById(R.id.evaluate_great);
        sendButton = (TextView) findViewById(R.id.evaluate_btn_send);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        scrollView = (EvaluateScrollView) findViewById(R.id.scrollView);
        voteLayout = (LinearLayout) findViewById(R.id.evalute_vote);
        indicatorLayout = (RelativeLayout) findViewById(R.id.id_stickynavlayout_indicator);
        topLayout = (RelativeLayout) findViewById(R.id.id_stickynavlayout_topview);
        lineView = findViewById(R.id.viewLine);
        serviceText = (TextView) findViewById(R.id.tv_comment_service);
        distanceText = (TextView) findViewById(R.id.evaluate_distance);
        storeAddressText = (TextView) findViewById(R.id.tv_evaluate_store_address);

        carModelImage = (ImageView) findViewById(R.id.iv_comment_detail_car_model);
        carModelLayout = findViewById(R.id.rl_comment_detail_car_model);
        // Held as a LinearLayoutManager so the vertical orientation and smooth scrollbar can be
        // set on it; 4 is its constructor argument.
        LinearLayoutManager linearLayoutManager = new WrappingGridLayoutManager(this, 4);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        photoList.setHasFixedSize(true);
        // Nested scrolling is off so that drags over the photos move the outer scroll view, not
        // the photo list.
        photoList.setNestedScrollingEnabled(false);
        photoList.setLayoutManager(linearLayoutManager);
        photoAdapter = new ImageAdapter(getContext());
        photoList.setAdapter(photoAdapter);
        // loadArguments runs here once, and again in onNewIntent after setIntent replaces the
        // intent.
        presenter = new EvaluateDetailPresenter(this);
        presenter.loadArguments();
        // Back navigation hides the soft keyboard before leaving, so it does not stay open over
        // the previous screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                hideKeyboard();
                onBackPressed();
            }
        });
    }

    private void initViewPager() {
        detailFragment = EvaluateDetailFragment.newInstance();
        // This must run before the fragment creates its view, because its onCreateView builds the
        // ReplyAdapter from this presenter.
        detailFragment.bindPresenter(presenter, scrollView);
        // getItem returns the same detailFragment for any position and getCount is 1, so the pager
        // holds only the reply list.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()){
            @Override
            public Fragment getItem(int position) {
                return detailFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public Context getContext() {
        return mvpDelegate.getContext();
    }

    /**
     * The dialog is built on first use and reused afterwards. Each call puts a new
     * EvaluateDetailView for the given detail into it; the service span's click calls this.
     */
    private void showDetailDialog(EvaluateDetail detail) {
        EvaluateDetailView view = new EvaluateDetailView(mContext);
        view.setData(detail);
        if (dialog == null) {
            dialog = new TopDeleteDialog(getContext());
        }
        dialog.setCustomView(view);
    }

    /**
     * A voted detail paints the icon opaque red (0xFFFF0000), otherwise it gets the grey color
     * resource; the count text is set either way. A null detail leaves both unchanged.
     */
    private void updateVoteState(EvaluateDetail detail) {
        if (detail == null)
            return;

        if (detail.isHasVote()) {
            greatIcon.setTextColor(0xFFFF0000);
        } else {
            greatIcon.setTextColor(getResources().getColor(R.color.evaluate_text_666666));
        }

        likeCommentCountText.setText(String.valueOf(detail.getVoteCount()));
    }

    @Override
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the input was not tapped.
        imm.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    @Override
    public String getInputText() {
        return commentInput.getText().toString();
    }

    /**
     * The hint is reset as well, since setReplyHint() may have replaced it.
     */
    @Override
    public void clearInput() {
        commentInput.setText("");
        commentInput.setHint(getContext().getString(R.string.evaluate_say_something));
    }

    @Override
    public void setReplyHint(String hint) {
        commentInput.setHint(hint);
    }

    @Override
    public void showEvaluateDetail(EvaluateDetail evaluateListInfo) {

        // A null detail leaves every field as it was.
        if (evaluateListInfo == null)
            return;

        String url = evaluateListInfo.getFace();
        ImageLoadUtil.loadImageWithFallback(this, url, faceImage, R.drawable.ic_logo, R.drawable.ic_logo);

        // Without a nickname, the user name is shown after passing through
        // PriceFormatter.maskPhoneNumber.
        if(!TextUtils.isEmpty(evaluateListInfo.getNick())) {
            nameText.setText(evaluateListInfo.getNick());
        } else {
            nameText.setText(PriceFormatter.maskPhoneNumber(evaluateListInfo.getUserName()));
        }

        starBar.setIntegerMark(false);
        // The score is cast to float, with integer marking turned off first.
        starBar.setStarMark((float) evaluateListInfo.getScore());

        if (TextUtils.isEmpty(evaluateListInfo.getCarModelName())) {
            carText.setVisibility(View.GONE);
        } else {
            carText.setText(evaluateListInfo.getCarModelName());
        }

        timeText.setText(evaluateListInfo.getCommentDate());
        commentText.setText(evaluateListInfo.getContent());

        // With more than one service the line becomes a clickable summary, and LinkMovementMethod
        // is what lets its ClickableSpan receive taps. Otherwise the single server name is shown
        // as plain text, or the line is hidden when that name is empty.
        if (evaluateListInfo.getServiceNum() > 1) {
            serviceText.setVisibility(View.VISIBLE);
            serviceText.setText(buildServiceSpan(evaluateListInfo));
            serviceText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            if (!TextUtils.isEmpty(evaluateListInfo.getServerName())) {
                serviceText.setVisibility(View.VISIBLE);
                serviceText.setText(evaluateListInfo.getServerName());
            } else {
                serviceText.setVisibility(View.GONE);
            }
        }

        if (evaluateListInfo.showMaintenance()) {
            distanceText.setVisibility(View.VISIBLE);
            // The mileage gets a km suffix; for example, 12000 is shown as 12000km.
            distanceText.setText(evaluateListInfo.getMileage() + "km");
        } else {
            distanceText.setVisibility(View.GONE);
        }
        // The store line is shown only when a store name exists and presenter.isFromStore() is false.
        if (!TextUtils.isEmpty(evaluateListInfo.getStoreName()) && !presenter.isFromStore()) {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_comment_store_address_more);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to 15dp
            // square first; with empty bounds the icon would not appear.
            drawableLeft.setBounds(0, 0, ScreenUtil.dpToPx(mContext, 15), ScreenUtil.dpToPx(mContext, 15));
            storeAddressText.setCompoundDrawables(drawableLeft, null, null, null);
            storeAddressText.setVisibility(View.VISIBLE);
            storeAddressText.setTextColor(ContextCompat.getColor(mContext, R.color.evaluate_text_3883D4));
            storeAddressText.setText(evaluateListInfo.getStoreName());
            // The click comes back to this activity's onClick, which calls presenter.openStore().
            storeAddressText.setOnClickListener(this);
        } else {
            storeAddressText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(evaluateListInfo.getCarModelPic())) {
            carModelLayout.setVisibility(View.GONE);
        } else {
            carModelLayout.setVisibility(View.VISIBLE);
            com.lordera.qichechaoren.framework.util.ImageLoadUtil.loadImage(mContext, evaluateListInfo.getCarModelPic(), carModelImage);
        }
        updateVoteState(evaluateListInfo);
    }

    /**
     * Builds serviceName + "(共" + n + "项服务)" with only the name part clickable. For example, name
     * "Wash" and n 3 give "Wash(共3项服务)", with the span over characters 0 to 4. An empty name
     * returns an empty string with no span.
     */
    private SpannableString buildServiceSpan(final EvaluateDetail detail) {
        if (TextUtils.isEmpty(detail.getServiceName())) {
            return new SpannableString("");
        }
        String name = detail.getServiceName() + "(共" + detail.getServiceNum() + "项服务)";
        SpannableString ss = new SpannableString(name);
        ClickableSpan onclick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showDetailDialog(detail);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the clickable name in the link color without an underline.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.evaluate_text_3883D4));
            }
        };
        ss.setSpan(onclick, 0, detail.getServiceName().length(), 0);
        return ss;
    }

    @Override
    public void refreshHeaderView() {
        // Measured heights are valid only after layout, so the work waits for the next global
        // layout and then removes its listener, running once per call. The scroll view gets the
        // header height plus the divider height; for example, 480 + 1 gives 481 px.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = topLayout.getMeasuredHeight() + lineView.getMeasuredHeight();
                scrollView.setHeight(height);
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void refreshBottomView() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The reply pager fills the scroll view below the sticky indicator; for example, a
                // 1600 px scroll view with a 120 px indicator gives the pager 1480 px. Like
                // refreshHeaderView, this runs once per call.
                int viewPagerHeight = scrollView.getMeasuredHeight() - indicatorLayout.getMeasuredHeight();
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                params.height = viewPagerHeight;
                viewPager.setLayoutParams(params);
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void stopLoadMore() {
        // Ends the pull-up loading state that the fragment's onLoadBegin started.
        detailFragment.completeRefresh();
    }

    @Override
    public void showOfficialReplies(List<EvaluateReply> replies) {
        // A null or empty list hides the block. Otherwise the replies follow the fixed prefix,
        // with a newline between them but none after the last; for example, "a" and "b" give
        // prefix + "a\nb".
        if (replies == null || replies.size() == 0) {
            mallCommentText.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("商城回复：");
            for (int i = 0; i < replies.size(); i++) {
                sb.append(replies.get(i).getReplyContent());
                if (replies.size() - 1 != i) {
                    sb.append("\n");
                }
            }

            mallCommentText.setText(sb.toString());
            mallCommentText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCommentImages(List<String> photos) {
        // A null or empty list hides the photo grid. Otherwise the adapter gets the new list and
        // redraws every item.
        if (photos != null && photos.size() > 0) {
            photoList.setVisibility(View.VISIBLE);
            photoAdapter.setImages(photos);
            photoAdapter.notifyDataSetChanged();
        } else {
            photoList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReplies(List<EvaluateReply> replys) {
        // Passed on unchanged; the fragment hides its list when the list is null or empty.
        detailFragment.setReplies(replys);
    }

    @Override
    public void setReplyTotal(long allCommentCount) {
        // The count follows the label string inside a #666666 font tag, and Html.fromHtml turns
        // the tag into styled text.
        allCommentCountText.setText(Html
                .fromHtml(getString(R.string.evaluate_all_reply) + "<font color='#666666'> " + allCommentCount + "</font>"));
    }

    @Override
    public void showVoteCount(long likeCommentCount) {
        // Paints the icon red on every call, unlike updateVoteState, which checks isHasVote.
        greatIcon.setTextColor(0xFFFF0000);
        likeCommentCountText.setText(String.valueOf(likeCommentCount));
    }

    /**
     * setIntent makes later getIntent() calls see the new extras. The arguments are read again and
     * the detail reloaded, and a dialog still showing for the previous detail is dismissed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (presenter != null)
            presenter.loadArguments();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public Activity getActivity() {
        return mvpDelegate.getActivity();
    }

    @Override public Bundle getBundle() {
        return mvpDelegate.getBundle();
    }

    @Override
    public void showLoading() {
        // Showing loading turns on LogController logging for this activity, and hideLoading
        // releases it.
        LogController.getInstance().enableLogging(this);
    }

    @Override
    public void hideLoading() {
        LogController.getInstance().release();
    }

    @Override
    public void finish2() {
        mvpDelegate.finish2();
    }

    // The format arguments are not forwarded.
    @Override public void showToast(String fmt, Object... args) {
        mvpDelegate.showToast(fmt);
    }


    @Override public void showToast(int code, Object... args) {
        mvpDelegate.showToast(code);
    }

    /**
     * Created by showDetailDialog and kept for reuse; onNewIntent dismisses it if it is showing.
     */
    TopDeleteDialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set during onCreate, so it is non-null by the time this runs.
        presenter.release();
    }

    @Override
    public String getTag() {
        return mvpDelegate.getTag();
    }

    @Override
    public void onClick(View v) {
        // Only the store-address view registers this activity as its click listener, in
        // showEvaluateDetail().
        if (v.getId() == R.id.tv_evaluate_store_address) {
            presenter.openStore();
        }
    }
}
