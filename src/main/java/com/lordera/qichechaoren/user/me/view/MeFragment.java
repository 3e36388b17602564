/*
 * Drives the user's "me" tab: it builds the page, hands data loading to a presenter, and fills the
 * views when the presenter calls back through the view interface. onCreateView creates the page
 * helper and the presenter, then wires up the views. Every onResume and every pull-down refresh
 * calls the presenter's init. The presenter then calls back the show and set methods to fill the
 * page with user stats, the login state, the car-tools banner, the module grid and the feed list.
 * IView calls such as toast and finishPage are forwarded to a PageView helper. A one-time guide
 * popup over the module grid is controlled by a stored preference flag.
 */
package com.lordera.qichechaoren.user.me.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lanbedex.widget.doublelevelview.DoubleLevelView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.nebulaapi.utils.NebulaUtils;
import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.base.mvp.PageView;
import com.lordera.qichechaoren.framework.entity.OrderNumBean;
import com.lordera.qichechaoren.framework.entity.UserInfo;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.CarTools;
import com.lordera.qichechaoren.user.me.entity.FeedsList;
import com.lordera.qichechaoren.user.me.entity.ModuleEntrance;
import com.lordera.qichechaoren.user.me.presenter.IMePresenter;
import com.lordera.qichechaoren.user.me.presenter.MeCenterPresenterImpl;
import com.lordera.qichechaoren.user.me.view.adapter.FeedsRecyclerViewAdapter;
import com.lordera.qichechaoren.user.me.view.adapter.ModuleEntranceAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Acts as both the pull-to-refresh handler and the presenter's view; clicks on the header entries
 * are dispatched by view id in onClick.
 */
@SuppressWarnings("ConstantConditions,unused")
public class MeFragment extends BaseFragment implements PtrHandler, IMeView.MeView {
	private static final String TAG = "MeFragment";

	/**
	 * Root of the inflated layout; initView finds every child view through it, so it must be set
	 * before initView runs.
	 */
	private View view;
	private IMePresenter.MeCenterPresenter meCenterPresenter;
	private PtrFrameLayout mPtr;
	private ScrollView mScroll;
	private XCRoundRectImageView mPortrait;
	private TextView mUsername;
	private TextView mScore;
	private TextView mCoupon;
	private TextView mCar;
	private View mCarToolsLayout;
	private ConvenientBanner<CarTools> mCarTools;

	/**
	 * Page helper that receives the forwarded IView calls; it is only assigned in onCreateView, so
	 * getArgument, toast and the like depend on the view having been created.
	 */
	private IView mBase;

	private TextView tvVipLevel;
	private TextView tvVipScore;
	private View vVip;

	private DoubleLevelView mModuleEntrance;
	private ModuleEntranceAdapter mModuleEntranceAdapter;

	private TextView mEconomicMoney;
	private RelativeLayout mEconomicLayout;

	private RecyclerView mUserFeeds;
	private FeedsRecyclerViewAdapter feedsRecyclerViewAdapter;
	/**
	 * Footer item for the feed list; addFooter replaces it on each call, but the adapter only
	 * receives it when it has no footer yet.
	 */
	private RecyclerArrayAdapter.ItemView itemView;
	private View mCouponLayout;

	@Override
	@NonNull
	public Bundle getArgument() {
		return mBase.getArgument();
	}

	@Override
	public void toast(String text, Object... args) {
		mBase.toast(text, args);
	}

	@Override
	public void toast(@StringRes int resId, Object... args) {
		mBase.toast(resId, args);
	}

	public static Fragment newInstance() {
		return new MeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.user_fragment_me_v2, container, false);
		// Order matters: the presenter must exist before initView, because initView passes
		// meCenterPresenter to the module-entrance adapter.
		mBase = new PageView(getActivity(), TAG);
		meCenterPresenter = new MeCenterPresenterImpl(this);
		initView();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads through the presenter every time the page comes to the front, not just once
		// after creation.
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Collapses an expanded module grid when leaving, so the page comes back in its collapsed
		// state.
		if (mModuleEntrance != null && mModuleEntrance.isExpanded()) {
			mModuleEntrance.collapse();
		}
	}

	private void initData() {
		meCenterPresenter.init();
	}

	@Override
	public void setUserNoLogin() {
		// Each stat TextView shows either an icon (as its background) with no text, or a number
		// with its background cleared; the logged-out state restores the icons.
		mPortrait.setImageResource(R.drawable.bg_default_face);
		mUsername.setText(R.string.user_login_now);
		mScore.setBackgroundResource(R.drawable.user_score);
		mScore.setText("");
		mCoupon.setBackgroundResource(R.drawable.user_icon_cardbag);
		mCoupon.setText("");
		mCar.setBackgroundResource(R.drawable.user_car);
		mCar.setText("");
		mEconomicMoney.setText("为您省钱，我们是认真的");
		vVip.setVisibility(View.GONE);
		showGuideViewIfNeed();
	}

	@Override
	public void refreshComplete() {
		// The presenter can finish a load before the views are set up, so a missing refresh layout
		// is ignored.
		if (mPtr == null) {
			return;
		}
		mPtr.refreshComplete();
	}

	@Override
	public void refreshStatisticNum(OrderNumBean orderNumBean) {
		mCoupon.setText(String.valueOf(orderNumBean.getCouponNumber()));
		// Resource 0 removes the placeholder icon, so only the count is shown.
		mCoupon.setBackgroundResource(0);
	}

	private void initView() {
		mScroll = view.findViewById(R.id.scroll);
		tvVipLevel = view.findViewById(R.id.tv_user_vip_level);
		tvVipScore = view.findViewById(R.id.tv_user_vip_score);
		vVip = view.findViewById(R.id.v_user_vip);
		// The header entries all route their clicks to onClick below, which tells them apart by
		// view id.
		vVip.setOnClickListener(this);
		mPortrait = view.findViewById(R.id.portrait);
		mPortrait.setOnClickListener(this);
		mUsername = view.findViewById(R.id.username);
		view.findViewById(R.id.userLayout).setOnClickListener(this);
		mScore = view.findViewById(R.id.score);
		view.findViewById(R.id.scoreLayout).setOnClickListener(this);
		mCoupon = view.findViewById(R.id.coupon);
		mCouponLayout = view.findViewById(R.id.couponLayout);
		mCouponLayout.setOnClickListener(this);
		mCar = view.findViewById(R.id.car);
		view.findViewById(R.id.carLayout).setOnClickListener(this);
		mModuleEntrance = view.findViewById(R.id.moduleEntrance);
		mModuleEntrance.setInterpolator(new AccelerateDecelerateInterpolator());
		mModuleEntranceAdapter = new ModuleEntranceAdapter(getContext(), meCenterPresenter);
		mModuleEntrance.setModuleAdapter(mModuleEntranceAdapter);
		// The grid starts with every ModuleEntrance constant; showModule later replaces this with
		// the presenter's list.
		mModuleEntranceAdapter.setData(new ArrayList<>(Arrays.asList(ModuleEntrance.values())));
		//省钱计
		mEconomicMoney = view.findViewById(R.id.economicMoney);
		mEconomicLayout = view.findViewById(R.id.economicLayout);
		mCarTools = view.findViewById(R.id.carTools);
		mCarToolsLayout = view.findViewById(R.id.carToolsLayout);
		//feed流
		mUserFeeds = view.findViewById(R.id.user_feeds);
		// Nested scrolling is off, and the size is marked fixed, so the feed list does not handle
		// scroll gestures on its own inside the page.
		mUserFeeds.setNestedScrollingEnabled(false);
		mUserFeeds.setHasFixedSize(true);
		mUserFeeds.setItemAnimator(new DefaultItemAnimator());
		DividerItemDecoration divider = new DividerItemDecoration(getActivity(),
				R.drawable.divider_transparent_height_10dp, 1);
		mUserFeeds.addItemDecoration(divider);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		mUserFeeds.setLayoutManager(linearLayoutManager);
		feedsRecyclerViewAdapter = new FeedsRecyclerViewAdapter(getActivity());
		mUserFeeds.setAdapter(feedsRecyclerViewAdapter);

		mPtr = view.findViewById(R.id.ptr);
		mPtr.setPtrHandler(this);
		// A drag that moves sideways does not start a pull-down refresh.
		mPtr.disableWhenHorizontalMove(true);
	}

	@Override
	public void setCarTools(final List<CarTools> carTools) {
		// A null or empty list hides the whole banner section, leaving the old pages in place.
		if (carTools != null && !carTools.isEmpty()) {
			mCarToolsLayout.setVisibility(View.VISIBLE);
			// Each banner page is a full-bleed ImageView that loads the tool's image URL when the
			// page is bound.
			mCarTools.setPages(new CBViewHolderCreator<Holder>() {
				@Override
				public Holder<CarTools> createHolder() {
					return new Holder<CarTools>() {
						private ImageView imageView;

						@Override
						public View createView(Context context) {
							imageView = new ImageView(context);
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							return imageView;
						}

						@Override
						public void UpdateUI(Context context, int position, CarTools data) {
							loadImage(context, position, data);
						}

						public void loadImage(Context context, int position, CarTools data) {
							ImageLoader.loadImage(context, data.getImgUrl(), imageView);
						}
					};
				}
			}, carTools);
			// With more than one page the indicator uses distinct normal and focused drawables; a
			// single page uses the same drawable for both states.
			if (carTools.size() > 1) {
				mCarTools.setPageIndicator(new int[]{
						R.drawable.img_point_nomal, R.drawable.img_point_focused
				}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
			} else {
				mCarTools.setPageIndicator(new int[]{
						R.drawable.img_point_null, R.drawable.img_point_null
				}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
			}
			mCarTools.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// The position indexes the same list that was passed to setPages, which is
					// captured here as final.
					CarTools carTool = carTools.get(position);
					SchemeJumpHelper.jump(getContext(), carTool.getLink(), TAG);
					NebulaUtils.recordAction(mCarTools, null);
				}
			});
			//开始自动翻页
			if (carTools.size() > 1) {
				// Auto-turning runs every 4000 ms; the isTurning check keeps a repeated refresh
				// from restarting the timer. Looping is only enabled when there are pages to cycle
				// through.
				if (!mCarTools.isTurning()) {
					mCarTools.startTurning(4000);
				}
				mCarTools.setCanLoop(true);
			} else {
				mCarTools.setCanLoop(false);
			}
		} else {
			mCarToolsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The modules are looked up by string key on each click, not cached.
		ModuleRegistry moduleManager = ModuleRegistry.getInstance();
		final IAppModule appModule = (IAppModule) moduleManager.get("IAppModule");
		final UserModule userModule = (UserModule) moduleManager.get("IUserModule");
		int id = v.getId();
		if (id == R.id.userLayout) {
			// The user header opens login directly when logged out. The other entries use
			// ensureLogin and act only when the login result is 0 or 1; any other result does
			// nothing.
			if (!userModule.isLogin()) {
				userModule.openLogin(getContext());
			} else {
				userModule.openMeInfo(getContext());
			}
		} else if (id == R.id.portrait) {
			appModule.ensureLogin(getActivity(), new LoginManager.LoginListener() {
				@Override
				public void LoginResult(int result) {
					switch (result) {
						case 0:
						case 1:
							userModule.openMeInfo(getContext());
							break;
						default:
							break;
					}
				}
			});
		} else if (id == R.id.scoreLayout) {
			appModule.ensureLogin(getActivity(), new LoginManager.LoginListener() {
				@Override
				public void LoginResult(int result) {
					switch (result) {
						case 0:
						case 1:
							userModule.openScore(getContext());
							break;
						default:
							break;
					}
				}
			});
		} else if (id == R.id.couponLayout) {
			appModule.ensureLogin(getActivity(), new LoginManager.LoginListener() {
				@Override
				public void LoginResult(int result) {
					switch (result) {
						case 0:
						case 1:
							userModule.openCoupons(getContext());
							break;
						default:
							break;
					}
				}
			});
		} else if (id == R.id.carLayout) {
			appModule.ensureLogin(getActivity(), new LoginManager.LoginListener() {
				@Override
				public void LoginResult(int result) {
					switch (result) {
						case 0:
						case 1:
							RouteHelper.openCarModule(getActivity());
							break;
						default:
							break;
					}
				}
			});
		} else if (id == R.id.v_user_vip) {
			appModule.ensureLogin(getActivity(), new LoginManager.LoginListener() {
				@Override
				public void LoginResult(int result) {
					switch (result) {
						case 0:
						case 1:
							// Opens the VIP card page with the argument 1.
							userModule.openVipCardReceive(getContext(), 1);
							break;
						default:
							break;
					}
				}
			});
		}
	}

	@Override
	public Context getContext() {
		// Context is taken from the host activity, so it is null while the fragment is detached.
		return getActivity();
	}

	@Override
	public void finishPage() {
		mBase.finishPage();
	}

	@Override
	public Activity getActivityCompat() {
		return mBase.getActivityCompat();
	}

	@Override
	public String getPageTag() {
		return mBase.getPageTag();
	}

	@Override
	public void showUserInfo(UserInfo userInfo) {
		// Null info leaves the current display unchanged, including the hidden VIP row.
		if (userInfo == null) {
			return;
		}
		mScore.setText(String.valueOf(userInfo.getPoint()));
		mScore.setBackgroundResource(0);

		// With no plate number, the car slot shows the add-car icon instead of text.
		if (TextUtils.isEmpty(userInfo.getPlateNumber())) {
			mCar.setText("");
			mCar.setBackgroundResource(R.drawable.user_icon_add_car);
		} else {
			mCar.setText(String.valueOf(userInfo.getPlateNumber()));
			mCar.setBackgroundResource(0);
		}
		vVip.setVisibility(View.VISIBLE);
		// The label is plain string concatenation: a level name "X" with level 2 gives "X2". The
		// score line prefixes "成长值" to the exp value.
		tvVipLevel.setText(userInfo.getUserLevelName() + userInfo.getLevel());
		tvVipScore.setText("成长值" + userInfo.getExp());
		mEconomicMoney.setText(userInfo.getSaveMoneyString());

		// The guide is checked after both the logged-in and the logged-out updates; the preference
		// flag limits it to one showing.
		showGuideViewIfNeed();
	}

	@Override
	public void setUsername(String nickname) {
		mUsername.setText(nickname);
	}

	@Override
	public void setFace(String faceUrl) {
		ImageLoadUtil.loadImageWithFallback(getActivity(), faceUrl, mPortrait, R.drawable.bg_default_face,
				R.drawable.bg_default_face);
	}

	@Override
	public String getFragmentName() {
		return MeFragment.class.getName();
	}

	@Override
	public String getTags() {
		return TAG;
	}

	@Override
	public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
		return false;
	}

	@Override
	public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
		// Pull-down only starts when the outer scroll view is at its top (scrollY 0).
		return mScroll.getScrollY() <= 0;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// 下拉事件
		meCenterPresenter.init();
	}

	@Override
	public void onLoadBegin(PtrFrameLayout frame) {

	}

	@Override
	public void httpGetData() {
	}

	@Override
	public void showFeedsInfo(List<FeedsList> feedsListList) {
		// A null list keeps the existing items, but the footer is still ensured.
		if (feedsListList != null) {
			feedsRecyclerViewAdapter.clear();
			feedsRecyclerViewAdapter.addAll(feedsListList);
		}
		addFooter();
	}

	private void addFooter() {
		itemView = new RecyclerArrayAdapter.ItemView() {
			@Override
			public View onCreateView(ViewGroup parent) {
				// The footer is a fixed 60dp-high bottom view spanning the full width.
				View view = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_bottom, null);
				view.setLayoutParams(
						new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 60)));
				return view;
			}

			@Override
			public void onBindView(View headerView) {
			}
		};
		// The count check keeps repeated showFeedsInfo calls from stacking several footers.
		if (feedsRecyclerViewAdapter.getFooterCount() == 0) {
			feedsRecyclerViewAdapter.addFooter(itemView);
		}
	}

	@Override
	public void showGuideViewIfNeed() {
		// The default is true, so the first check on a fresh install passes. The flag is cleared
		// at once, before the guide has actually appeared.
		if (AppPrefs.getBooleanOr("meModuleGuide", true)) {
			AppPrefs.setBoolean("meModuleGuide", false);
			// The grid's "more" view may not exist yet. The listener keeps polling on each
			// pre-draw until the adapter reports it, then removes itself. Returning true lets
			// drawing go ahead in every case.
			mModuleEntrance.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					View currentMoreView = mModuleEntranceAdapter.getCurrentMoreView();
					if (currentMoreView != null) {
						mModuleEntrance.getViewTreeObserver().removeOnPreDrawListener(this);
						showTagView(currentMoreView);
					}
					return true;
				}
			});
		}
	}

	@Override
	public void showModule(List<ModuleEntrance> modules) {
		mModuleEntranceAdapter.setData(modules);
	}

	/**
	 * Popup for the guide; showTagView only builds a new one when none is currently showing.
	 */
	PopupWindow pop;

	private void showTagView(final View itemView) {
		if (itemView == null) {
			return;
		}

		if (pop == null || !pop.isShowing()) {
			//遮罩层
			final MaterialShowcaseView materialShowcaseView = new MaterialShowcaseView.Builder(getActivity())
					.setTarget(itemView)
					.setDelay(0)
					.singleUse(TAG + SystemClock.currentThreadTimeMillis())
					.setMaskColour(0xAA000000).build();


			View pople = View.inflate(getContext(), R.layout.user_view_me_confirm_pop, null);
			pople.findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pop.dismiss();
				}
			});
			ImageView imageTips = (ImageView) pople.findViewById(R.id.user_image_tips);
			// The popup shows a snapshot of the savings layout, taken from its drawing cache.
			imageTips.setImageBitmap(loadBitmapFromView(mEconomicLayout));
			pop = new PopupWindow(pople, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int[] location = new int[2];
			mEconomicLayout.getLocationInWindow(location);
			// The popup's left edge lines up with the savings layout, and it sits 150dp above that
			// layout's top. For example, with a top at 800px and density 3, it is placed at y =
			// 800 - 450 = 350px.
			pop.showAtLocation(mEconomicLayout, Gravity.NO_GRAVITY, location[0], location[1] - ScreenUtils.dp2px(getContext(), 150));
			// When the popup closes, the mask highlighting the module view is shown on the
			// activity.
			pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					pop.dismiss();
					materialShowcaseView.hide();
					materialShowcaseView.show(getActivityCompat());
				}
			});

		}
	}

	/**
	 * Turns on the view's drawing cache and returns the cached bitmap; the cache is left enabled
	 * afterward.
	 */
	private Bitmap loadBitmapFromView(View v) {

		v.setDrawingCacheEnabled(true);
		return v.getDrawingCache();
	}
}
