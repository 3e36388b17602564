/*
 * Shows a full-screen popup with a two-level picker: a first list of areas and, when the clicked
 * area has children, a second list of those children. Clicks go through onItemClick, which tells
 * the lists apart by their view tags. It builds an id string such as "3" or "3-12" and passes it,
 * with the clicked name, to the IServerIdChangerListener. showAtLocation dims the host Activity
 * window to half alpha, and onDismiss sets it back to full. The constructor must run init before
 * initHeight, because initHeight reads the layout params of a view that init finds.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.adapter.AdapterTabWindow;
import com.lordera.qichechaoren.utils.DensityUtils;

import java.util.List;

public class TabWindow implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    LinearLayout mLlArea;
    ListView     mLvLevelOne;
    ListView     mLvLevelTwo;
    ListView     mLvLevelThree;
    TextView     mIvBlank;
    private PopupWindow mPopupWindow;
    private AdapterTabWindow mAdapter1;
    private AdapterTabWindow mAdapter2;
    private List<ServerArea> mList;  // 第一层为主区域，第二层为子区域
    private Context          mContext;

    private IServerIdChangerListener mIServerIdChangerListener;

    private final String ID_SPLIT = "-";  // 一级ID-二级ID

    /**
     * Set on each click and reset to "0" right after each callback; after a first-level click that
     * opens a second list, it keeps the first-level id until the next click.
     */
    private String mSerId = "0";  // 一级ID 或 一级ID-二级ID

    private final int COLHEIGHT = 34;  // item的高度
    /**
     * 点击一级时，如有二级则显示相应的二级，mFirst_pos = position。如果没有二级说明只有一级。
     */
    private int mFirst_pos  = 0;
    private int mSecond_pos = 0;

    public void dismiss() {
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Replaces this object as the popup's dismiss listener, so once a caller sets its own, the
     * popup no longer calls onDismiss below, which restores the window alpha.
     */
    public void setOndismissListener(PopupWindow.OnDismissListener dismissListener) {
        mPopupWindow.setOnDismissListener(dismissListener);
    }

    /**
     * Shrinks the container to fit short lists: with fewer than five rows the height becomes rows
     * × 34 dp, e.g. 3 rows give 102 dp. With five or more rows the layout's own height is kept. An
     * empty list gives 0.
     */
    private void initHeight() {
        int height = mList.size() * COLHEIGHT;
        if (height < COLHEIGHT * 5) {// 当item高度没有5个条目高度时候，不能用评分权重
            ViewGroup.LayoutParams params = mLlArea.getLayoutParams();
            params.height = DensityUtils.dp2px(mContext, height);
            mLlArea.setLayoutParams(params);
        }
    }

    public TabWindow(Context context, List<ServerArea> list, IServerIdChangerListener
                             idChangerListener, int pamasResourseId) {
        mList = list;
        mContext = context;
        mIServerIdChangerListener = idChangerListener;
        init(pamasResourseId);
        initHeight();
    }


    private void init(int pamasResourseId) {
        View contentView = View.inflate(mContext, R.layout.view_tabwindow, null);
        mLvLevelOne = (ListView) contentView.findViewById(R.id.lv_level_one);
        mLvLevelTwo = (ListView) contentView.findViewById(R.id.lv_level_two);
        mLvLevelThree = (ListView) contentView.findViewById(R.id.lv_level_three);
        mLlArea = (LinearLayout) contentView.findViewById(R.id.ll_area);
        mIvBlank = (TextView) contentView.findViewById(R.id.iv_blank);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置外部可点击
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.argb(0x80, 0x00, 0x00, 0x00));
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOnDismissListener(this);
        // 0 means no custom animation, so the popup keeps its default.
        if (0 != pamasResourseId) {
            mPopupWindow.setAnimationStyle(pamasResourseId); // 设置动画效果
        }
        mAdapter1 = new AdapterTabWindow(mContext, mList);
        mLvLevelOne.setAdapter(mAdapter1);
        mLvLevelOne.setOnItemClickListener(this);
        // onItemClick matches on this tag; the second list gets its "TWO" tag only when it is
        // filled.
        mLvLevelOne.setTag("ONE"); // 将一级区域打TAG,第二级区域依靠手动触发
        mIvBlank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }

            }
        });
    }

    /**
     * Swaps the list and rebuilds the first adapter and the height from it, so onItemClick
     * indexes into the same list that is shown.
     */
    public void setList(List<ServerArea> list) {
        mList = list;
        mAdapter1 = new AdapterTabWindow(mContext, mList);
        mLvLevelOne.setAdapter(mAdapter1);
        initHeight();
    }

    /**
     * 显示
     *
     * @param anchor
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showAsDropDown(View anchor, int giverity, int xoff, int yoff) {
        // This four-argument PopupWindow overload exists from API 19, which the annotation covers.
        // Gravity is its last argument here, though it is the second argument of this method.
        mPopupWindow.showAsDropDown(anchor, xoff, yoff, giverity);
    }

    /**
     * 显示
     *
     * @param anchor
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Unlike showAtLocation, this does not dim the Activity, but dismissing still sets its
        // alpha to 1.
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 位置
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.5f);

    }

    /**
     * 背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {

        // Only an Activity context has a window to dim; any other context leaves the alpha as it
        // is.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha; // 0.0-1.0
            ((Activity) mContext).getWindow().setAttributes(lp);
        }

    }

    /**
     * 列表项目点击处理：点击一级时，如有二级则刷新二级，否则直接回调；点击二级时回调。
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int positon, long rowId) {
        // First-level click: mark the row, remember its index for later second-level clicks, then
        // either open its children or report it at once.
        if ("ONE".equals(adapter.getTag())) {
            mAdapter1.onitemClick(view, positon);
            mLvLevelOne.invalidate();
            List<ServerArea> list = mList.get(positon).getChildren();
            mSerId = String.format("%d", mList.get(positon).getId());
            mFirst_pos = positon;
            if (null != mList && null != list && list.size() > 0) {
                // A fresh adapter on every click, with its selection cleared, so no row from
                // another area's children shows as chosen.
                mAdapter2 = new AdapterTabWindow(mContext, list);
                mLvLevelTwo.setAdapter(mAdapter2);
                mLvLevelTwo.setTag("TWO");
                mAdapter2.clearStatus();
                mLvLevelTwo.setOnItemClickListener(this);
                mLvLevelTwo.setVisibility(View.VISIBLE);
            } else {
                if (null != mIServerIdChangerListener) {
                    // A leaf area reports only its own id, e.g. id 3 gives "3"; the second list is
                    // then hidden.
                    mIServerIdChangerListener.onChanged(mSerId, mList.get(positon).getName());
                }
                mLvLevelTwo.setVisibility(View.GONE);
                mSerId = "0"; // 注意，这里需要设置服务器默认0 避免混乱。
            }
        } else if ("TWO".equals(adapter.getTag()) && null != mAdapter2) {
            mAdapter2.onitemClick(view, positon);
            mLvLevelTwo.invalidate();
            int id = (int) mList.get(mFirst_pos).getChildren().get(positon).getId();
            // Parent and child ids joined by "-", e.g. parent 3 and child 12 give "3-12".
            mSerId = String.format("%d" + ID_SPLIT + "%d", mList.get(mFirst_pos).getId(), id);

            if (null != mIServerIdChangerListener) {
                mIServerIdChangerListener.onChanged(mSerId, mAdapter2.getList().get(positon).getName());
            }
            mSerId = "0";  // 注意，这里需要设置服务器默认0 避免混乱。

        }
    }

    /**
     * 服务器选择监听器
     */
    public interface IServerIdChangerListener {
        /**
         * 服务器ID修改。
         *
         * @param serverId   一级ID 或 一级ID-二级ID
         * @param serverName 所点击项的名称
         */
        public void onChanged(String serverId, String serverName);
    }

    /**
     * One node of the area tree; a null or empty children list makes a first-level click report
     * directly instead of opening a second list.
     */
    public static class ServerArea {
        private String   name;
        private long     id;
        private boolean  selected;
        private List<ServerArea> children;

        public String getName() {
            return name;
        }

        public long getId() {
            return id;
        }

        public List<ServerArea> getChildren() {
            return children;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the dim from showAtLocation whenever the popup closes.
        backgroundAlpha(1f);
    }

}
