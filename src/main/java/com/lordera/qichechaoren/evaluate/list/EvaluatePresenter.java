/*
 * Drives a two-tab comment list screen with a pending tab (status 1) and an already tab (status
 * 4). It keeps a separate page counter, accumulated item list and item count per tab, and
 * orderStatus picks which set a request and its answer use. loadComments normalises the status and
 * calls loadPage, whose callback merges the returned page into the active tab's list and pushes it
 * to the view; loadMore advances that tab's page first. QueryState events from EventBus, received
 * between register and release, trigger reloads, while separate calls fetch the comment counts and
 * the banner advertisements.
 */
package com.lordera.qichechaoren.evaluate.list;

import android.util.SparseArray;

import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.model.EvaluateApi;
import com.lordera.qichechaoren.evaluate.model.EvaluateModel;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateFragment;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateSummaryView;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentCountRO;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderComments;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.QueryState;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePresenter implements EvaluateTabPresenter {

    /**
     * Page numbers start at 1 for each tab; currentPage is the page sent with the next request and
     * is set from the active tab's counter by advancePage and selectTab. orderStatus 1 selects the
     * pending tab and 4 the already tab.
     */
    private int pendingPage = 1, alreadyPage = 1, currentPage = pendingPage, pendingCount, alreadyCount, orderStatus = 1;

  /**
   * The last index passed to selectTab.
   */
  private   int tabIndex = 0;

    private long orderId;
    private String[] titles;

  /**
   * Whether tab 1 has been loaded since construction or since the last QueryState event; selectTab
   * sets it, onEvent clears it.
   */
  private   boolean tabLoaded = false;

  /**
   * Items gathered over every page loaded so far for the pending tab; page 1 replaces the list,
   * and later pages append to it.
   */
  private   List<EvaluateOrderCommentsItem> pendingItems = new ArrayList<>();

  private   List<EvaluateOrderCommentsItem> alreadyItems = new ArrayList<>();

    /**
     * Holds at most the two tab fragments.
     */
    private SparseArray<EvaluateFragment> fragments = new SparseArray<>(2);

    private EvaluateApi repository;
    private EvaluateSummaryView view;

    public EvaluatePresenter(EvaluateSummaryView view) {
        this.view = view;
        // The model is built with the view's tag.
        repository = new EvaluateModel(this.view.getTag());
    }

    private boolean isPendingTab() {
        return orderStatus == 1;
    }

    /**
     * Fetches the "commentPage" advertisements. On success without an API error they are cached
     * and shown, and when handleApiError reports the code as handled, nothing is cached or shown.
     */
    private void queryCommentAd() {
        repository.getAdvertise("commentPage", new TwlCallback<List<AdvertiseBean>>() {

            @Override public void onSuccess(TwlResponse<List<AdvertiseBean>> response) {
                if (response != null) {
                    LogUtils.warn(view.getTag(), "queryCommentAd success:", view.toString());
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }
                    repository.cacheAdvertise(response.getInfo());
                    view.showAdvertises(response.getInfo());
                }
            }

            @Override public void onFailed(String msg) {
                // A failure passes null to the view instead of leaving it without an answer.
                view.showAdvertises((List<AdvertiseBean>) null);
            }
        });
    }

    /**
     * Uses the same request as loadPage, but with empty ids and a final argument of 2. Only the
     * count object of the answer is used, and the loading indicator is hidden on every outcome.
     */
    private void queryCommentNumber() {
        view.showLoading();
        repository.getOrderComments("", "", orderStatus, currentPage, AppConstants.PAGE_SIZE, 2,
                new TwlCallback<EvaluateOrderComments>() {

                    @Override public void onSuccess(TwlResponse<EvaluateOrderComments> response) {
                        view.hideLoading();
                        if (response != null) {
                            LogUtils.warn(view.getTag(), "queryCommentNumber success:", response.toString());
                            if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(),
                                    response.getMsg())) {
                                return;
                            }
                            if (response.getInfo() != null) {
                                EvaluateOrderCommentCountRO v2OrderCommentCountRO = response.getInfo().getV2OrderCommentCountRO();
                                view.showCommentCount(v2OrderCommentCountRO);
                            } else {
                                // A missing info object still refreshes the count display, with a
                                // newly created count object.
                                view.showCommentCount(new EvaluateOrderCommentCountRO());
                            }
                        }
                    }

                    @Override public void onFailed(String msg) {
                        view.hideLoading();
                        LogUtils.warn(view.getTag(), "queryCommentNumber fail:", msg);
                        view.showToast(msg);
                    }
                });
    }

    /**
     * Loads the tab titles lazily, once; the view's context must be available on the first call.
     */
    private String[] getTitles() {
        if (titles != null) {
            return titles;
        }
        titles = view.getContext().getResources().getStringArray(R.array.evaluate_indicator_title);
        return titles;
    }

    private void loadPage() {
        // The ternary boxes orderId, so a positive id is sent as its decimal text (1203 becomes
        // "1203"), and zero or a negative id leaves the id filter empty.
        repository.getOrderComments(String.valueOf(orderId > 0 ? orderId : ""), "", orderStatus, currentPage,
                AppConstants.PAGE_SIZE, 1, new TwlCallback<EvaluateOrderComments>() {

                    @Override public void onSuccess(TwlResponse<EvaluateOrderComments> response) {
                        view.hideListLoading();
                        if (response != null) {
                            LogUtils.warn(view.getTag(), "queryPageList success:", response.toString());
                            if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(),
                                    response.getMsg())) {
                                return;
                            }
                            // an empty answer only counts as empty on the first page
                            if ((response.getInfo() == null || response.getInfo().getOrderCommentList() == null)
                                    && currentPage == 1) {
                                view.showEmpty(orderStatus);
                            } else {
                                // A null list on a later page reaches handleItems as null, appends
                                // nothing, and leaves the shown list unchanged.
                                handleItems(response.getInfo() != null ? response.getInfo().getOrderCommentList() : null);
                            }
                            view.completeRefresh(orderStatus);
                        }
                    }

                    @Override public void onFailed(String msg) {
                        view.hideListLoading();
                        view.completeRefresh(orderStatus);
                        LogUtils.warn(view.getTag(), "queryPageList fail:", msg);
                    }
                });
    }

    /**
     * Increments only the active tab's counter and copies it into currentPage. For example,
     * pending page 2 becomes 3 while the already tab stays on its own page.
     */
    private void advancePage() {
        if (isPendingTab()) {
            pendingPage++;
            currentPage = pendingPage;
        } else {
            alreadyPage++;
            currentPage = alreadyPage;
        }
    }

    /**
     * Any status other than 1 becomes 4. For example, a status of 0 from the bundle is sent as 4.
     */
    private void switchStatus() {
        if (isPendingTab()) {
            orderStatus = 1;
        } else {
            orderStatus = 4;
        }
    }

    @Override public int getCurrentTab() {
        return tabIndex;
    }

    @Override public int getTabCount() {
        return getTitles().length;
    }

    @Override public int getOrderStatus() {
        return orderStatus;
    }

    @Override public void loadCommentCount() {
        queryCommentNumber();
    }

    @Override public void loadAdvertisements() {
        queryCommentAd();
    }

    /**
     * Bundle getters return 0 for missing keys, so absent arguments (an empty bundle) keep the
     * defaults.
     */
    @Override public void loadArguments() {
        if (!view.getBundle().isEmpty()) {
            orderId = view.getBundle().getLong("orderId");
            // A non-empty bundle that lacks orderStatus yields 0, which isPendingTab treats as the
            // already tab and switchStatus later turns into 4.
            orderStatus = view.getBundle().getInt("orderStatus");
            view.addTab(orderStatus);
        }
    }

    @Override public SparseArray<EvaluateFragment> getFragments() {
        return fragments;
    }

    @Override public void register() {
        // Paired with the unregister call in release.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Called by EventBus for QueryState posts while registered.
     */
    public void onEvent(QueryState query) {
        if (query == null) {
            return;
        }
        // Clearing tabLoaded makes the next selectTab(1) reload the already list from page 1.
        tabLoaded = false;
        // Only a selected id of -1 reloads. With one fragment, the current status is reloaded,
        // unless it is the pending list holding exactly one item, in which case the lone fragment
        // becomes the already list. With two fragments, the counts are refreshed as well. Any
        // other fragment count does nothing.
        if (query.getSelectedId() == -1L) {
            if (orderStatus == 1 && getFragments().size() == 1 && pendingItems.size() == 1) {
                switchToAlreadyTab();
            } else if (getFragments().size() == 1) {
                loadComments();
            } else if (getFragments().size() == 2) {
                queryCommentNumber();
                loadComments();
            }
        }
    }

    // moves the single fragment from the pending slot to the status-4 slot and reloads
    private void switchToAlreadyTab() {
        orderStatus = 4;
        // The fragment is read from key 1 before remove(1), otherwise the only reference to it
        // would be lost.
        fragments.put(orderStatus, fragments.get(1));
        fragments.remove(1);
        // loadPage is called directly with orderStatus already 4 and currentPage left as it was.
        loadPage();
    }

    private void handleItems(List<EvaluateOrderCommentsItem> items) {
        if (isPendingTab()) {
            // Page 1 means a fresh load, so the old items are dropped before the new ones are
            // added.
            if (pendingPage == 1) {
                pendingItems.clear();
            }
            appendPendingItems(items);
        } else {
            if (alreadyPage == 1) {
                alreadyItems.clear();
            }
            appendAlreadyItems(items);
        }
    }

    @Override public void loadComments() {
        // Normalises orderStatus before every list request.
        switchStatus();
        loadPage();
    }

    @Override public void openComment(EvaluateOrderCommentsItem item) {
        if (item == null) {
            return;
        }
        // Pending items open the comment screen with flag 1, and already items open the detail
        // screen by comment id; an item in neither state is ignored. The module is found under the
        // registry key "IEvaluationModule" and cast to OrderModule.
        if (item.isPendingStatus()) {
            ((OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule")).openCommentItem(
                    view.getContext(), item, 1);
        } else if (item.isAlreadyStatus()) {
            ((OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule")).openEvaluateDetail(
                    view.getContext(), item.getCommentId(), 0L, 0, item.getOrderType());
        }
    }

    private void appendPendingItems(List<EvaluateOrderCommentsItem> items) {
        if (items == null) {
            return;
        }
        pendingItems.addAll(items);
        if (pendingItems != null) {
            view.showComments(pendingItems, orderStatus);
            // pendingCount is the total accumulated size, not the size of the last page; loadMore
            // only checks that it is above zero.
            pendingCount = pendingItems.size();
        }
    }

    /**
     * Only the item lists are emptied here; page numbers, counts and fragments keep their values.
     */
    @Override public void release() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        pendingItems.clear();
        alreadyItems.clear();
    }

    @Override public void selectTab(int index) {
        // Index 1 selects status 4, and every other index selects status 1.
        tabIndex = index;
        if (index == 1) {
            orderStatus = 4;
        } else {
            orderStatus = 1;
        }
        // Only the first switch to tab 1 since construction or the last QueryState event reloads
        // it from page 1; tab 0 is never reloaded here.
        if (!tabLoaded && index == 1) {
            alreadyPage = 1;
            currentPage = alreadyPage;
            alreadyItems.clear();
            loadComments();
            tabLoaded = true;
        }
    }

    @Override public EvaluateFragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Asks for the next page whenever the active tab already holds items. For example, after a
     * first page of 10 the count is 10, so page 2 is requested; with no items the user is told
     * there is no more data.
     */
    @Override public void loadMore() {
        if (isPendingTab()) {
            onLoadResult(pendingCount > 0);
        } else {
            onLoadResult(alreadyCount > 0);
        }
    }

    private void onLoadResult(boolean hasData) {
        if (hasData) {
            advancePage();
            loadComments();
        } else {
            // Keeps orderStatus at 1 or 4 so completeRefresh receives one of the two tab statuses.
            switchStatus();
            view.showToast(R.string.evaluate_has_no_data);
            view.completeRefresh(orderStatus);
        }
    }

    private void appendAlreadyItems(List<EvaluateOrderCommentsItem> items) {
        if (items == null) {
            return;
        }
        alreadyItems.addAll(items);
        if (alreadyItems != null) {
            view.showComments(alreadyItems, orderStatus);
            // Like pendingCount, this is the running total across all appended pages of the
            // already tab.
            alreadyCount = alreadyItems.size();
        }
    }

    /**
     * Stores the fragment under the given key, replacing any fragment already held there.
     */
    @Override public void addFragment(int position, EvaluateFragment fragment) {
        if (fragments == null) {
            fragments = new SparseArray<>();
        }
        fragments.put(position, fragment);
    }
}
