/*
 * Drives a RecyclerView list in which each item that is a HomeModule gets the row holder chosen by
 * its module id, and any other item falls to the default SpaceViewHolder. Every holder is given
 * this adapter as an IHomeAdapter and calls back into it to load nearby stores or flash-sale
 * activity through the model; the results come back through the holder's fillData. The two
 * rush-purchase holders and the last promotion id are kept so that onViewResume can request them
 * again. addAll clears the cached store list so the next store holder fetches again, and jump
 * routes a tapped element, then tracks it or records it in prefs depending on the tag.
 */
package com.lordera.qichechaoren.guide.home.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeAct;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListData;
import com.lordera.qichechaoren.framework.tags.FragmentTags;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.GpsUtils;
import com.lordera.qichechaoren.framework.util.PageTracker;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.guide.home.model.HomeModel;
import com.lordera.qichechaoren.guide.home.model.IHomeModel;
import com.lordera.qichechaoren.guide.home.view.holder.AdViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.ErrorViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.GoodStoreViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.HotBuyViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.NewCarGoodViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.NewCarNewsViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.NewCarRow1Col4ViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.NewsViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col2ViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col3ViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col3v2ViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col3v3ViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col4Tag6;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col4TopImgLastImgViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col4TopImgViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col4TopTextLastImgViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col4TopTextViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row1Col5TopImgViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row2Col2V2ViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row2Col2V3ViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Row2Col4ViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.RushToPurchase3GirdViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.RushToPurchase4GirdViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.RushToPurchaseViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.SpaceViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Spell4GirdViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.TitleViewHolder;
import com.lordera.qichechaoren.guide.home.view.holder.Top4GridViewHolder;

import java.util.Collection;
import java.util.List;

public class HomeAdapter extends RecyclerArrayAdapter<Object> implements IHomeAdapter {

    /**
     * The same tag goes to HomeModel, to JumpHelper, and to the checks in jump that choose between
     * click tracking and saving the id in prefs.
     */
    private final String tag;
    /**
     * Kept so that onViewResume can request this holder's data again.
     */
    private RushToPurchaseViewHolder mRushToPurchase;
    private RushToPurchase4GirdViewHolder mRushToPurchase2;
    /**
     * Shared by both rush-purchase requests, so the last call wins. It is also handed to
     * JumpHelper before every jump, and 0 means no request has set it yet, so onViewResume skips.
     */
    private long mPromotionId;
    private HomeAct homeAct;

    /**
     * Null means the store list has not loaded. Once it is non-null, getNearGoodStoreInfo stops
     * fetching until addAll resets it.
     */
    private List<NewStoreListBean> mLocalGoodStoreList;

    private final FragmentActivity activity;
    private final IHomeModel mHomeModel;

    public HomeAdapter(FragmentActivity activity, String tag) {
        super(activity);
        this.activity = activity;
        this.tag = tag;
        mHomeModel = new HomeModel(tag);
    }

    /**
     * Adds the element's only id to a comma-ended list kept in prefs unless the id is already
     * there. For example, "a,b," with id "c" becomes "a,b,c,". If PriceFormatter.isEmpty reports
     * the stored value as empty, nothing is written.
     */
    private void setShapeHide(HomeElement childItem) {
        String string = AppPrefs.getString3("HOME_HAVED_ITEM");
        if (!PriceFormatter.isEmpty(string)) {
            String[] haved = string.split(",");
            boolean isHad = false;
            for (String s : haved) {
                if (s.equals(childItem.getOnlyId())) {
                    isHad = true;
                }
            }
            if (!isHad) {
                AppPrefs.setString("HOME_HAVED_ITEM", string + childItem.getOnlyId() + ",");
            }
        }
    }

    // view types are the module ids returned by getViewType
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder;
        // Ids 15 and 29 share TitleViewHolder. Any id not listed, including the 0 that getViewType
        // returns for items that are not HomeModule, falls to SpaceViewHolder.
        switch (viewType) {
            case -1:
                viewHolder = new ErrorViewHolder(viewGroup, this);
                break;
            case 1:
                viewHolder = new AdViewHolder(viewGroup, this);
                break;
            case 15:
            case 29:
                viewHolder = new TitleViewHolder(viewGroup, this);
                break;
            case 2:
                viewHolder = new Row1Col2ViewHolder(viewGroup, this);
                break;
            case 26:
                viewHolder = new Row1Col3v2ViewHolder(viewGroup, this);
                break;
            case 27:
                viewHolder = new Row1Col3v3ViewHolder(viewGroup, this);
                break;
            case 7:
                viewHolder = new Row1Col4TopTextViewHolder(viewGroup, this);
                break;
            case 28:
                viewHolder = new NewCarRow1Col4ViewHolder(viewGroup, this);
                break;
            case 10:
                viewHolder = new NewsViewHolder(viewGroup, this);
                break;
            case 3:
                viewHolder = new Row1Col4TopImgViewHolder(viewGroup, this);
                break;
            case 31:
                viewHolder = new Row1Col5TopImgViewHolder(viewGroup, this);
                break;
            case 4:
                viewHolder = new Row1Col3ViewHolder(viewGroup, this);
                break;
            case 8:
                viewHolder = new Row1Col4TopTextLastImgViewHolder(viewGroup, this);
                break;
            case 21:
                viewHolder = new Row2Col2V3ViewHolder(viewGroup, this);
                break;
            case 22:
                viewHolder = new Row2Col2V2ViewHolder(viewGroup, this);
                break;
            case 16:
                viewHolder = new Top4GridViewHolder(viewGroup, this);
                break;
            case 5:
                viewHolder = new Row1Col4TopImgLastImgViewHolder(viewGroup, this);
                break;
            case 18:
                viewHolder = new GoodStoreViewHolder(viewGroup, this);
                break;
            case 17:
                viewHolder = new Row2Col4ViewHolder(viewGroup, this);
                break;
            case -10086:
                viewHolder = new SpaceViewHolder(viewGroup, this);
                break;
            case 6:
                viewHolder = new Row1Col4Tag6(viewGroup, this);
                break;
            case 9:
                viewHolder = new RushToPurchaseViewHolder(viewGroup, this);
                break;
            case 12:
                viewHolder = new HotBuyViewHolder(viewGroup, this);
                break;
            case 13:
                viewHolder = new RushToPurchase3GirdViewHolder(viewGroup, this);
                break;
            case 20:
                viewHolder = new RushToPurchase4GirdViewHolder(viewGroup, this);
                break;
            case 33:
                viewHolder = new Spell4GirdViewHolder(viewGroup, this);
                break;
            case 30:
                // This is the only holder that is also given the activity.
                viewHolder = new NewCarNewsViewHolder(activity, viewGroup, this);
                break;
            case 32:
                viewHolder = new NewCarGoodViewHolder(viewGroup, this);
                break;
            default:
                viewHolder = new SpaceViewHolder(viewGroup, this);
                break;
        }
        return viewHolder;
    }

    @Override
    public void addAll(Collection<?> collection) {
        // Clearing the cache before the new items go in makes the next GoodStoreViewHolder bind
        // fetch stores again.
        mLocalGoodStoreList = null;
        super.addAll(collection);
    }

    @Override
    public void getNearGoodStoreInfo(final GoodStoreViewHolder holder) {
        // Once a list has been cached, later calls return at once without calling fillData on the
        // holder.
        if (mLocalGoodStoreList != null) {
            return;
        }

        // With GPS off the holder gets null and the cache stays null, so the next bind checks GPS
        // again.
        if (!GpsUtils.isGpsEnabled(getContext())) {
            holder.fillData(null);
            return;
        }
        // Whatever location this returns is sent as longitude first, then latitude.
        Location location = LocationHelper.getInstance(getContext()).getLocationOrDefault();

        mHomeModel.getNearGoodStoreInfo(location.getLongitude(), location.getLatitude(), new TwlCallback<NewStoreListData>() {
            @Override
            public void onSuccess(TwlResponse<NewStoreListData> response) {
                // A negative code fills null but does not return. If info is still present, the
                // holder is then filled a second time with the list.
                if (response.getCode() < 0) {
                    holder.fillData(null);
                }
                // A null info leaves the cache null, so the next bind retries. A failed call below
                // also changes nothing and retries the same way.
                if (response.getInfo() == null) return;
                mLocalGoodStoreList = response.getInfo().getResultList();
                holder.fillData(response.getInfo().getResultList());
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    @Override
    public void getRushToPurchaseInfo(final RushToPurchaseViewHolder rushToPurchaseViewHolder, long promotionId) {
        // Holder and id are stored before the request, and the callback reads the field rather
        // than the parameter. If another call replaces the field before the response arrives, the
        // result goes to the newer holder.
        mRushToPurchase = rushToPurchaseViewHolder;
        mPromotionId = promotionId;
        // Passes 1 as the second argument, where the grid variant passes 4.
        mHomeModel.getActInfo(mPromotionId, 1, new TwlCallback<HomeAct>() {

            @Override
            public void onSuccess(TwlResponse<HomeAct> response) {
                if (response.getCode() < 0) {
                    mRushToPurchase.fillData(null);
                    return;
                }
                mRushToPurchase.fillData(response.getInfo());
            }

            @Override
            public void onFailed(String errorMsg) {
                mRushToPurchase.fillData(null);
            }
        });
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public int getViewType(int position) {
        // Items that are not HomeModule map to 0, which OnCreateViewHolder sends to its default
        // SpaceViewHolder.
        return getItem(position) instanceof HomeModule
                ? ((HomeModule) getItem(position)).getMid()
                : 0;
    }

    @Override
    public void jump(HomeElement childItem, View view) {
        // This is the id from whichever rush-purchase request ran last, or 0 if neither has run.
        JumpHelper.setPromotionId(mPromotionId);
        JumpHelper.jumpTo(activity, childItem, tag);
        // Click tracking runs only under the home fragment tag. Saving the id in prefs runs only
        // under "AllItemActivity".
        if (FragmentTags.homeFragmentName.equals(tag)) {
            PageTracker.trackHomeClick(view, childItem);
        }
        if (tag.equals("AllItemActivity")) {
            setShapeHide(childItem);
        }
    }

    /**
     * Both requests use the one shared mPromotionId. For example, if the first holder asked with
     * id 5 and the grid holder later asked with 8, resume requests both with 8.
     */
    public void onViewResume() {
        if(mRushToPurchase != null && mPromotionId != 0) {
            getRushToPurchaseInfo(mRushToPurchase, mPromotionId);
        }

        if(mRushToPurchase2 != null && mPromotionId != 0) {
            getRushToPurchaseInfo(mRushToPurchase2, mPromotionId);
        }
    }

    public void setHomeAct(HomeAct homeAct) {
        this.homeAct = homeAct;
    }

    @Override
    public void getRushToPurchaseInfo(final RushToPurchase4GirdViewHolder holder, long actId) {
        // This follows the same pattern as the single-holder overload but keeps its own holder
        // field. It overwrites the shared mPromotionId too.
        mRushToPurchase2 = holder;
        mPromotionId = actId;
        mHomeModel.getActInfo(actId, 4, new TwlCallback<HomeAct>() {

            @Override
            public void onSuccess(TwlResponse<HomeAct> response) {
                if (response.getCode() < 0) {
                    mRushToPurchase2.fillData(null);
                    return;
                }
                mRushToPurchase2.fillData(response.getInfo());
            }

            @Override
            public void onFailed(String errorMsg) {
                mRushToPurchase2.fillData(null);
            }
        });
    }
}
