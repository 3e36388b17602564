/*
 * Drives the maintenance home list, where each MaintenanceShow row's tag is also its view type, so
 * changing a tag and then notifying swaps the row's holder. Holders built with this adapter reach
 * back through the IAdapter methods. setGoodsEdit flips goods rows of one ditcId between tags 1
 * and 2. delGoods marks a row -999 and, if that was the last goods row of its ditcId, retires the
 * category through showGoods(position, false). showGoods moves rows to and from the negative HIDE
 * tags and mirrors the show state onto mMaintenanceList.
 */
package com.lordera.qichechaoren.maintenance.main.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.utils.LogUtils;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.main.IHomeMaintenance;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.CarMoreInfoViewHoder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.DictViewHolder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.EmptyRecommendViewHolder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.EmptyViewHolder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.GoodsViewHolder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.MaintenanceHintViewHoder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.MaintenanceTopViewHolder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.MoreMaintenanceViewHoder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.NoDataViewHoder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.NullViewHolder;
import com.lordera.qichechaoren.maintenance.main.view.viewholder.SpaceViewHolder;

import java.util.List;

/**
 * 保养主页列表 Adapter.
 */
public class MaintenanceAdapt extends RecyclerArrayAdapter<MaintenanceShow> implements IHomeMaintenance.IAdapter {
    public static final String TAG = "MaintenanceAdapt";
    /**
     * While a row is hidden, these tags hold its real kind: showGoods maps 1→HIDE, 2→HIDE_EDIT,
     * 4→HIDE_CAR_MORE and 7→HIDE_NODATA, and back again. Each of them renders as an empty
     * NullViewHolder.
     */
    public static final int HIDE = -122;//隐藏的商品
    public static final int HIDE_EDIT = -123;//隐藏的编辑态商品
    public static final int HIDE_PROMOTION = -124;
    public static final int HIDE_NODATA = -125;//隐藏的无数据项
    public static final int HIDE_CAR_MORE = -126;//隐藏的车型补充信息项

    /**
     * Set by setMaintenanceList. showGoods writes the show flag of each entry with the affected
     * ditcId, and skips this step while the list is null.
     */
    private List<Maintenance> mMaintenanceList;
    private long mCarL5id;


    public MaintenanceAdapt(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getTag();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Tags 1 and 2 both build a GoodsViewHolder, with 2 being the edit state set by
        // setGoodsEdit. Any tag with no case, including -999 from delGoods, falls to default and
        // gets an empty NullViewHolder.
        BaseViewHolder viewHolder;
        switch (viewType) {
            case -10001:
                viewHolder = new MaintenanceTopViewHolder(parent);
                break;
            case -10086:
                viewHolder = new SpaceViewHolder(parent);
                break;
            case -11:
                viewHolder = new EmptyViewHolder(parent);
                break;
            case -12:
                viewHolder = new EmptyRecommendViewHolder(parent);
                break;
            case -10010:
                viewHolder = new MaintenanceHintViewHoder(parent, this);
                break;
            case 3:
                viewHolder = new DictViewHolder(parent, this);
                break;
            case 1:
                viewHolder = new GoodsViewHolder(parent, this);
                break;
            case 2:
                viewHolder = new GoodsViewHolder(parent, this);
                break;
            case 4:
                viewHolder = new CarMoreInfoViewHoder(parent);
                break;
            case -10002:
                viewHolder = new MoreMaintenanceViewHoder(parent, this);
                break;
            case 7:
                viewHolder = new NoDataViewHoder(parent);
                break;
            case HIDE:
            case HIDE_EDIT:
            case HIDE_PROMOTION:
            case HIDE_CAR_MORE:
            case HIDE_NODATA:
                //反正隐藏就行了
                viewHolder = new NullViewHolder(parent);
                break;
            default:
                viewHolder = new NullViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void setMaintenanceList(List<Maintenance> maintenanceList) {
        mMaintenanceList = maintenanceList;
    }


    /**
     * 保养商品编辑状态
     *
     * @param maintenance
     * @param isGoodsEdit
     */
    @Override
    public void setGoodsEdit(Maintenance maintenance, boolean isGoodsEdit) {
        try {
            for (int i = 0; i < getCount(); i++) {
                if (isGoodsEdit) {
                    if (getItem(i).getDitcId() == maintenance.getDitcId()
                            && getItem(i).getTag() == 1) {
                        getItem(i).setTag(2);
                    }
                } else {
                    if (getItem(i).getDitcId() == maintenance.getDitcId()
                            && getItem(i).getTag() == 2) {
                        getItem(i).setTag(1);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * 是否弹出删除提示
     *
     * @param position
     * @return true 弹窗操作 false 删除
     */
    @Override
    public boolean delGoodsHint(int position) {
        // Only ditcId 5 can skip the confirmation: it shows the hint just when the goods' oilSpec
        // is 1, and returns false for any other oilSpec so the caller deletes directly. Every
        // other ditcId, and any exception such as a null goods, returns true.
        try {
            MaintenanceShow maintenanceShow = getItem(position);
            if (maintenanceShow.getDitcId() == 5L) {
                return maintenanceShow.getGoods().getOilSpec() == 1 ? true : false;
            }
            return true;
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
            //出错直接弹窗
            return true;
        }
    }

    /**
     * 删除商品
     *
     * @param position
     */
    @Override
    public void delGoods(int position) {
        try {
            // -999 matches no case in OnCreateViewHolder, so the row renders empty, and it also
            // drops the row out of the tag 1/2 search below.
            getItem(position).setTag(-999);
            //规格为1的商品处理
            if (getItem(position).getGoods().getOilSpec() == 1) {
                getItem(position).getGoods().setType(-1);
                // The row just above may carry the 1L entrance; the airPos >= 0 guard covers a
                // deleted row at position 0.
                int airPos = position - 1;
                if (airPos >= 0 && getItem(airPos).getGoods().isShow1LEntrance()) {
                    getItem(airPos).getGoods().setChange1LEntrance(false);
                }
            }
            // isAdd becomes true if another goods row (tag 1 or 2) of the same ditcId remains. The
            // first such row stops the search, and it shows its 4L entrance if its oilSpec is 1.
            boolean isAdd = false;
            for (int i = 0; i < getCount(); i++) {
                //同一类目下还有商品
                if (getItem(i).getDitcId() == getItem(position).getDitcId()
                        && (getItem(i).getTag() == 2 || getItem(i).getTag() == 1)) {
                    isAdd = true;
                    if (getItem(i).getGoods().getOilSpec() == 1) {
                        getItem(i).getGoods().setShow4LEntrance(true);
                    }
                    break;
                }
            }
            // When the last goods row of the ditcId is gone, the whole category is retired. Its
            // -999 rows return to tag 1 unless the deleted goods has isAdd1LOil, its tag 3 dict
            // row leaves edit and show state, and the matching entry inside the -10002 row is
            // hidden.
            if (!isAdd) {
                for (int i = 0; i < getCount(); i++) {
                    if (getItem(i).getDitcId() == getItem(position).getDitcId()
                            && getItem(i).getTag() == -999
                            && !getItem(position).getGoods().isAdd1LOil()) {
                        getItem(i).setTag(1);
                    }
                    //删除项一级升级中心
                    if (getItem(i).getDitcId() == getItem(position).getDitcId()
                            && getItem(i).getTag() == 3) {
                        getItem(i).setEdit(false);
                        getItem(i).setShow(false);
                    }
                    //删除项二级不显示升级中心
                    if (getItem(i).getTag() == -10002) {
                        for (Maintenance maintenance : ((MaintenanceShow) getItem(i)).getMaintenances()) {
                            if (maintenance.getDitcId() == getItem(position).getDitcId()) {
                                maintenance.setShow(false);
                                break;
                            }
                        }
                    }
                }
                // For example, a deleted row restored to tag 1 above becomes HIDE (-122) here, so
                // a later showGoods(position, true) brings it back as a goods row.
                showGoods(position, false);
            }
            // This covers the tag changes made in this method, which showGoods does not notify,
            // including when showGoods is not called.
            notifyDataSetChanged();
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }

    /**
     * 商品显示 && 隐藏
     *
     * @param position
     * @param isShow
     */
    @Override
    public void showGoods(int position, boolean isShow) {
        try {
            long ditcId = getItem(position).getDitcId();
            //升级中心勾选状态
            if (mMaintenanceList != null) {
                for (Maintenance maintenance : mMaintenanceList) {
                    if (maintenance.getDitcId() != ditcId) {
                        continue;
                    }
                    maintenance.setShow(isShow);
                }
            }

            // Rows of other ditcIds are untouched; matching rows whose tag has no case, such as
            // tag 3, keep that tag but are still notified.
            for (int i = 0; i < getCount(); i++) {
                //隐藏
                if (!isShow &&
                        getItem(i).getDitcId() == ditcId) {
                    switch (getItem(i).getTag()) {
                        case 1:
                            getItem(i).setTag(HIDE);
                            break;

                        case 2:
                            getItem(i).setTag(HIDE_EDIT);
                            break;

                        case 4:
                            getItem(i).setTag(HIDE_CAR_MORE);
                            break;
                        case 7:
                            getItem(i).setTag(HIDE_NODATA);
                            break;

                        default:
                            break;
                    }
                    // Adapter positions count header views first, so data index i is offset by
                    // getHeaderCount().
                    notifyItemChanged(getHeaderCount() + i);
                }

                // Showing reverses the hiding map exactly, so hiding and then showing returns each
                // row to its old tag; for example HIDE_EDIT (-123) goes back to 2 and keeps the
                // edit state.
                if (isShow &&
                        getItem(i).getDitcId() == ditcId) {
                    switch (getItem(i).getTag()) {
                        case HIDE_EDIT:
                            getItem(i).setTag(2);
                            break;
                        case HIDE:
                            getItem(i).setTag(1);
                            break;
                        case HIDE_CAR_MORE:
                            getItem(i).setTag(4);
                            break;
                        case HIDE_NODATA:
                            getItem(i).setTag(7);
                            break;
                        default:
                            break;
                    }
                    notifyItemChanged(getHeaderCount() + i);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }

    }

    public void setCarL5id(long carl5Id) {
        mCarL5id = carl5Id;
    }

    @Override
    public long getCarL5id() {
        return mCarL5id;
    }
}
