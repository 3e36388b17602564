package com.lordera.qichechaoren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.AfterSaleActivity;
import com.lordera.qichechaoren.goodsmodule.cart.view.CartActivity;
import com.lordera.qichechaoren.activity.InvitationCodeActivity;
import com.lordera.qichechaoren.user.login.view.LoginActivity;
import com.lordera.qichechaoren.activity.SettingActivity;
import com.lordera.qichechaoren.activity.UserInfoActivity;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.coupon.CouponListActivity;
import com.lordera.qichechaoren.framework.entity.H5Set;
import com.lordera.qichechaoren.bean.ResponseEntity;
import com.lordera.qichechaoren.bean.User;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.bean.UserOrder;
import com.lordera.qichechaoren.listener.Callback;
import com.lordera.qichechaoren.order.activity.OrderListTabActivity;
import com.lordera.qichechaoren.refuel.ui.RechargeRecordListActivity;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.superCard.view.SuperCardActivity;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.CityUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qichechaoren.utils.StatisticsUtils;

/**
 * Profile screen whose contents are rebuilt from cached data on every resume, with a user-info
 * request when logged in.
 */
public class UserFragment extends BaseFragment {

    TextView pendingPayText, afterSaleText, pendingShipText, pendingReceiveText, pendingCommentText;
    TextView loginHintText;
    private RelativeLayout loggedInLayout, loggedOutLayout;
    private ImageView avatarView;
    private TextView nicknameText, mobileText;

    private View rootView;

    private String userHelpUrl;
    private String insuranceUrl;
    private boolean insuranceEnabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before initViews, because bindClickListeners reads rootView
        // rather than its argument.
        rootView = inflater.inflate(R.layout.fragment_user, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Uses the H5Set from CacheUtils and its insurance and common-HTML parts without null checks,
     * so all three must be present.
     */
    private void refreshUserInfo() {
        H5Set mH5Set = CacheUtils.getH5Set();
        // The insurance flag is read again on every resume, and onClick relies on it, so a click
        // does nothing if the flag was off at the last resume.
        insuranceEnabled = mH5Set.getInsuranceRO().isInsuranceEnabled();
        if (insuranceEnabled) {
            View mInsuranceLayout = rootView.findViewById(R.id.rl_insurance);
            mInsuranceLayout.setOnClickListener(this);
            mInsuranceLayout.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.rl_insurance).setVisibility(View.GONE);
        }
        userHelpUrl = mH5Set.getCommonHtmlRO().getUserHelpUrl();
        insuranceUrl = mH5Set.getInsuranceRO().getInsuranceUrl();
        // Cached nickname, phone and avatar are shown at once; loadUserInfo redraws them when the
        // server answers.
        if (QicheChaorenApplication.getInstance().isLoggedIn()) {
            // 请求用户信息
            loadUserInfo();
            loggedOutLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            nicknameText.setText(QicheChaorenApplication.getInstance().getNickname());

            if (!TextUtils.isEmpty(QicheChaorenApplication.getInstance().getUserName())) {
                mobileText.setText(QicheChaorenApplication.getInstance().getUserName());
                mobileText.setVisibility(View.VISIBLE);
            } else {
                mobileText.setVisibility(View.GONE);
            }
            String url = "";
            // An empty cached avatar value becomes ".", so ImageLoader always gets a non-empty
            // string; the same unlogged icon is passed as both drawables.
            if (TextUtils.isEmpty(CacheUtils.getString("user_face"))) {
                url = ".";
            } else {
                url = CacheUtils.getString("user_face");
            }
            ImageLoadUtil.loadImageWithFallback(getActivity(), url, avatarView, R.drawable.user_unlogin_icon, R.drawable.user_unlogin_icon);

            // 购物车数量
            int cartCount = CacheUtils.getCartCount();
            TextView cartText = (TextView) rootView.findViewById(R.id.cart_text);
            // A count of 0 or less shows the plain cart label instead of a number.
            if (cartCount > 0) {
                cartText.setText(getString(R.string.info_cart_count, cartCount));
            } else {
                cartText.setText(R.string.shopping_cart);
            }
        } else {
            loggedOutLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            // Order badges are hidden on logout so counts from the previous account do not stay
            // visible.
            pendingPayText.setVisibility(View.GONE);
            pendingShipText.setVisibility(View.GONE);
            pendingReceiveText.setVisibility(View.GONE);
            pendingCommentText.setVisibility(View.GONE);
            afterSaleText.setVisibility(View.GONE);

            loginHintText.setText(getString(R.string.login_hint));
            avatarView.setImageResource(R.drawable.user_unlogin_icon);

            // 购物车数量
            TextView cartText = (TextView) rootView.findViewById(R.id.cart_text);
            cartText.setText(R.string.shopping_cart);
        }
        // Runs whether or not the user is logged in.
        initLocation();
        UserCar currentUserCar = CacheUtils.getUserCar();
        String carNo = null;
        if (currentUserCar != null) {
            carNo = currentUserCar.getCarNo();
        }
        TextView mPlateNumberTV = (TextView) rootView.findViewById(R.id.plate_number_tv);
        // A missing car and a car with an empty plate both show plate_no_set.
        if (!TextUtils.isEmpty(carNo)) {
            mPlateNumberTV.setText(carNo);
        } else {
            mPlateNumberTV.setText(R.string.plate_no_set);
        }
    }

    /**
     * Initialize all views.
     */
    private void initViews(View view) {
        findTopViews(view);
        bindClickListeners(view);
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.afterSale).setOnClickListener(this);
        view.findViewById(R.id.recharge_record).setOnClickListener(this);
        view.findViewById(R.id.rl_insurance).setOnClickListener(this);
        view.findViewById(R.id.maintain_order_for_4s).setOnClickListener(this);
        view.findViewById(R.id.cart).setOnClickListener(this);
        view.findViewById(R.id.settings).setOnClickListener(this);
        view.findViewById(R.id.super_card).setOnClickListener(this);
        view.findViewById(R.id.tv_super_card).setOnClickListener(this);
        view.findViewById(R.id.tv_car_invite).setOnClickListener(this);
        // The invitation dot is decided only when the view is created; it stays hidden once the
        // tv_car_invite click has stored KEY_HAS_INVITED.
        if (!CacheUtils.getBoolean("KEY_HAS_INVITED", false)) {
            rootView.findViewById(R.id.invitation_code_icon).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.rl_car_invite_icon).setOnClickListener(this);
        view.findViewById(R.id.help_center).setOnClickListener(this);
        // The 4S entry is shown only when the cached H5Set gives a non-empty URL, checked at view
        // creation and not on resume.
        if (TextUtils.isEmpty(CacheUtils.getH5Set().getCommonHtmlRO().getMaintainOrder4S())) {
            view.findViewById(R.id.maintain_order_for_4s).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.maintain_order_for_4s).setVisibility(View.VISIBLE);
        }
    }

    private void findTopViews(View view) {
        loggedInLayout = (RelativeLayout) view.findViewById(R.id.logged_in_layout);
        loggedOutLayout = (RelativeLayout) view.findViewById(R.id.logged_out_layout);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        nicknameText = (TextView) view.findViewById(R.id.nickname_text);
        mobileText = (TextView) view.findViewById(R.id.mobile_text);
        loginHintText = (TextView) view.findViewById(R.id.login_hint_text);
        avatarView.setOnClickListener(this);
        view.findViewById(R.id.waiting_payment).setOnClickListener(this);
        view.findViewById(R.id.loginView).setOnClickListener(this);
        view.findViewById(R.id.error_layout).setOnClickListener(this);
        view.findViewById(R.id.waiting_delivery).setOnClickListener(this);
        view.findViewById(R.id.LL_all_order).setOnClickListener(this);
        view.findViewById(R.id.shipped).setOnClickListener(this);
        view.findViewById(R.id.completed).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);

        view.findViewById(R.id.open_and_member).setOnClickListener(this);
        view.findViewById(R.id.coupon).setOnClickListener(this);
        view.findViewById(R.id.LL_all_order).setOnClickListener(this);

        findOrderViews(view);
    }

    private void findOrderViews(View view) {
        pendingPayText = (TextView) view.findViewById(R.id.pending_payment_text);
        pendingShipText = (TextView) view.findViewById(R.id.pending_delivery_text);
        pendingReceiveText = (TextView) view.findViewById(R.id.shipped_text);
        pendingCommentText = (TextView) view.findViewById(R.id.completed_text);
        afterSaleText = (TextView) view.findViewById(R.id.afterSale_text);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // One Intent is shared by all cases; each case sets its own target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.avatar:
                StatisticsUtils.onEvent(getActivity(), "profile_head", null, 0);
                intent.setClass(getActivity(), UserInfoActivity.class);
                startIntentAfterLogin(intent);
                break;
            case R.id.loginView:
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.error_layout:
                StatisticsUtils.onEvent(getActivity(), "profile_setting", null, 0);
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            // The "index" extra picks the order list tab: 0 waiting payment, 1 waiting delivery, 2
            // shipped, 3 completed, 4 cancel, 5 all orders.
            case R.id.waiting_payment:
                intent.setClass(getActivity(), OrderListTabActivity.class);
                intent.putExtra("index", 0);
                startIntentAfterLogin(intent);
                break;
            case R.id.waiting_delivery:
                intent.setClass(getActivity(), OrderListTabActivity.class);
                intent.putExtra("index", 1);
                startIntentAfterLogin(intent);
                break;
            case R.id.shipped:
                intent.setClass(getActivity(), OrderListTabActivity.class);
                intent.putExtra("index", 2);
                startIntentAfterLogin(intent);
                break;
            case R.id.completed:
                intent.setClass(getActivity(), OrderListTabActivity.class);
                intent.putExtra("index", 3);
                startIntentAfterLogin(intent);
                break;
            case R.id.cancel:
                intent.setClass(getActivity(), OrderListTabActivity.class);
                intent.putExtra("index", 4);
                startIntentAfterLogin(intent);
                break;
            case R.id.LL_all_order:
                intent.setClass(getActivity(), OrderListTabActivity.class);
                intent.putExtra("index", 5);
                startIntentAfterLogin(intent);
                break;
            case R.id.super_card:
                // The callback builds a new Intent, because the one from onClick is not final and
                // cannot be used inside it.
                QicheChaorenApplication.getInstance().requireLogin(getActivity(), new Callback() {
                    @Override
                    public void onLoggedIn() {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SuperCardActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onLoginCancelled() {

                    }
                });
                break;
            case R.id.coupon:
                intent.setClass(getActivity(), CouponListActivity.class);
                startIntentAfterLogin(intent);
                break;
            case R.id.maintain_order_for_4s:
                QicheChaorenApplication.getInstance().requireLogin(getActivity(), new Callback() {
                    @Override
                    public void onLoggedIn() {
                        OrderNavigator.openUrl(getActivity(), CacheUtils.getH5Set().getCommonHtmlRO().getMaintainOrder4S());
                    }

                    @Override
                    public void onLoginCancelled() {

                    }
                });
                break;
            case R.id.cart:
                intent.setClass(getActivity(), CartActivity.class);
                startIntentAfterLogin(intent);
                break;
            case R.id.settings:
                QicheChaorenApplication.getInstance().requireLogin(getActivity(), new Callback() {

                    @Override
                    public void onLoggedIn() {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CouponListActivity.class);
                        startIntentAfterLogin(intent);

                    }

                    @Override
                    public void onLoginCancelled() {

                    }

                });
                break;
            case R.id.open_and_member:
                QicheChaorenApplication.getInstance().requireLogin(getActivity(), new Callback() {

                    @Override
                    public void onLoggedIn() {
                        Intent intent = new Intent();
                        // the old car page (activity/CarInfoActivity, the old-line part builds it), by its name
                        intent.setClassName(getActivity(), "com.lordera.qichechaoren.activity.CarInfoActivity");
                        startIntentAfterLogin(intent);
                    }

                    @Override
                    public void onLoginCancelled() {

                    }

                });

                break;

            case R.id.afterSale:
                intent.setClass(getActivity(), AfterSaleActivity.class);
                startIntentAfterLogin(intent);
                // The event is logged when the entry is tapped, whatever the login outcome.
                StatisticsUtils.onEvent(getActivity(), "profile_after_sale", null, 0);
                break;

            case R.id.recharge_record:
                intent.setClass(getActivity(), RechargeRecordListActivity.class);
                startIntentAfterLogin(intent);
                break;
            case R.id.rl_insurance:
                if (insuranceEnabled) {
                    // TextUtils.isEmpty also covers null, so openUrl gets "" and never null.
                    if (TextUtils.isEmpty(insuranceUrl)) {
                        insuranceUrl = "";
                    }
                    // This entry uses checkLogin and opens the page only when it returns true,
                    // instead of waiting on a login callback.
                    if (QicheChaorenApplication.getInstance().checkLoginForResult(
                            getActivity(),
                            100)) {
                        OrderNavigator.openUrl(getActivity(), insuranceUrl);
                    }
                }
                break;
            case R.id.tv_super_card:
                intent.setClass(getActivity(), SuperCardActivity.class);
                startIntentAfterLogin(intent);
                break;
            case R.id.rl_car_invite_icon:
                QicheChaorenApplication.getInstance().requireLogin(getActivity(), new Callback() {
                    @Override
                    public void onLoggedIn() {
                        String url = "";
                        OrderNavigator.openWebView(getActivity(), url, "车邀我省", true);
                    }

                    @Override
                    public void onLoginCancelled() {
                        // user cancelled login, do nothing here!
                    }
                });

                break;
            case R.id.tv_car_invite:
                intent.setClass(getActivity(), InvitationCodeActivity.class);
                startIntentAfterLogin(intent);
                // The dot is hidden and the flag stored as soon as the entry is tapped, even if
                // login is then cancelled.
                rootView.findViewById(R.id.invitation_code_icon).setVisibility(View.GONE);
                CacheUtils.putBoolean("KEY_HAS_INVITED", true);
                break;
            case R.id.help_center:
                String url = "";
                // A null or empty help URL from the H5Set falls back to the fixed page below.
                if (!TextUtils.isEmpty(userHelpUrl)) {
                    url = userHelpUrl;
                } else {
                    url = "http://sale.carshop.example/appstatic/cportcomproblom/index.shtml";
                }
                OrderNavigator.openWebView(getActivity(), url, getString(R.string.help_center), true);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the intent only after login succeeds; cancelling login drops it without notice.
     */
    private void startIntentAfterLogin(final Intent intent) {
        QicheChaorenApplication.getInstance().requireLogin(getActivity(), new Callback() {

            @Override
            public void onLoggedIn() {
                startActivity(intent);
            }

            @Override
            public void onLoginCancelled() {

            }

        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Fetches the current user; a failed, empty or unsuccessful response changes nothing and
     * leaves the cached values on screen.
     */
    private void loadUserInfo() {
        GsonRequest request = new GsonRequest<>(ApiUrls.USER_INFO, new TypeToken<ResponseEntity<User>>() {
        }.getType(), new Response.Listener<ResponseEntity<User>>() {
            @Override
            public void onResponse(ResponseEntity<User> response) {
                if (response != null && response.isSuccess() && response.getInfo() != null) {
                    User user = response.getInfo();
                    // The user is stored and saved first so the getNickName and getPhone calls
                    // below read the new values.
                    QicheChaorenApplication.getInstance().setNickname(user.getNickname());
                    CacheUtils.putString("user_face", user.getFace());
                    nicknameText.setText(QicheChaorenApplication.getInstance().getNickname());
                    if (!TextUtils.isEmpty(QicheChaorenApplication.getInstance().getUserName())) {
                        mobileText.setText(QicheChaorenApplication.getInstance().getUserName());
                        mobileText.setVisibility(View.VISIBLE);
                    } else {
                        mobileText.setVisibility(View.GONE);
                    }
                    String url = "";
                    if (TextUtils.isEmpty(CacheUtils.getString("user_face"))) {
                        url = ".";
                    } else {
                        url = CacheUtils.getString("user_face");
                    }
                    ImageLoadUtil.loadImageWithFallback(getActivity(), url, avatarView, R.drawable.user_unlogin_icon, R.drawable.user_unlogin_icon);


                    UserOrder userOrder = user.getUserOrder();
                    // Badges are updated only when the response contains order counts; otherwise
                    // the previous badges stay.
                    if (userOrder != null) {
                        fillText(pendingPayText, userOrder.getCreated()); // 待付款
                        fillText(pendingShipText, userOrder.getPaid()); // 待发货
                        fillText(pendingReceiveText, userOrder.getSended()); // 待收货
                        fillText(pendingCommentText, userOrder.getComplete()); // 待评价
                        // The after-sale badge always gets 0, so it is always hidden.
                        fillText(afterSaleText, 0); // 退货
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The tag lets Volley cancel this request with cancelAll("UserFragment").
        request.setTag("UserFragment");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * Hides the badge for counts of 0 or less and caps the text: 5 shows "5", 99 shows "99", 150
     * shows "99+".
     */
    private void fillText(TextView textView, int count) {
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            String text = "";
            if (count > 99) {
                text = "99+";
            } else {
                text = String.valueOf(count);
            }
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void initLocation() {
        // City-change handling runs only when LoginUtil reports that the city has changed.
        boolean isCityChanged = LoginUtil.isCityChanged(getActivity());
        if (isCityChanged) {
            CityUtils.handleCityChange(getActivity());
        }
    }
}
