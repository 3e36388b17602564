/*
 * Shows a bottom popup listing coupons in a RecyclerView, where the user picks one, picks "no
 * coupon" or cancels. Each of these paths ends in PopupWindow.dismiss, so onDismiss is the one
 * place that restores the window dim and hands the chosen coupon and position to the
 * onDismissListener. Row picks arrive from OptionPopwindowAdapter through onListener. Clicks are
 * also passed to VdsAgent and to the ActionCollect aspect.
 */
package com.lordera.qichechaoren.framework.oldsupport.ordersure.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CouponPickerPopwindow  implements View.OnClickListener, PopupWindow.OnDismissListener, OptionPopwindowAdapter.onItemClickListener {

    RecyclerView mListView;
    TextView tvAvailableCoupons;
    TextView tvNoUseCoupons;
    TextView btnCancel;
    private OptionPopwindowAdapter adapter;
    private PopupWindow mPopupWindow;
    private int mSelectedPosition;
    private UserCouponBean clickedVo;
    private List<UserCouponBean> mOptionsList;
    private Context mContext;


    static {
        // Builds the static join point before any instance exists, so onClick can always use it.
        initJoinPoints();
    }

    private onDismissListener onDismissListener;

    public void setOnDismissListener(onDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public CouponPickerPopwindow(@NonNull Context context, @NonNull List<UserCouponBean> optionsList, int selectedPosition) {
        mContext = context;
        mOptionsList = optionsList;
        mSelectedPosition = selectedPosition;
        // The default result is the preselected coupon, else the first one. optionsList must not be
        // empty, or get(0) throws IndexOutOfBoundsException.
        clickedVo = selectedPosition > 0 && selectedPosition < mOptionsList.size()
                ? mOptionsList.get(selectedPosition) : mOptionsList.get(0);

        View view = View.inflate(mContext, R.layout.list_picker_view,null);
        tvAvailableCoupons = (TextView) view.findViewById(R.id.tv_available_coupons);
        tvNoUseCoupons = (TextView) view.findViewById(R.id.tv_no_use_coupons);
        btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        mListView = (RecyclerView) view.findViewById(R.id.option_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);

        // The list shows one 79dp row for a single coupon and two rows (158dp) for two or more, so
        // longer lists scroll inside that height.
        if(mOptionsList.size() < 2) {
            mListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context,79)));
        } else {
            mListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context,79 * 2)));
        }
        adapter = new OptionPopwindowAdapter(mContext, mOptionsList, mSelectedPosition);
        mListView.setAdapter(adapter);
        adapter.setItemClickListener(this);

        // Only "no coupon" and cancel get this listener; the available-coupons text gets none.
        CommonUtil.setClickListeners(this,tvNoUseCoupons,btnCancel);

        //dialog 弹出窗口
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close the popup; being focusable lets it take key input such as
        // back.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(R.style.PopupWindow_Bottom_Animation);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setOnDismissListener(this);
    }

    public CouponPickerPopwindow showAtLocation(View view, int gravity, int x, int y) {
        // The check is true whenever the field is non-null, which the constructor ensures, so
        // showing goes through VdsAgent.showAtLocation.
        if (mPopupWindow instanceof PopupWindow) {
            VdsAgent.showAtLocation(mPopupWindow, view, gravity, x, y);
        } else {
            mPopupWindow.showAtLocation(view, gravity, x, y);
        }
        // Dims the host window while the popup is open; onDismiss restores full opacity.
        backgroundAlpha(0.5f);
        return this;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The join point is built before the body so the finally block reports the click even if
        // the body throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            int id = view.getId();
            if (id == R.id.tv_no_use_coupons) {
                // A position of -1 marks "no coupon"; onDismiss sees the negative value and sends
                // a null coupon.
                mSelectedPosition = -1;
                clickedVo = null;
                mPopupWindow.dismiss();
            } else if (id == R.id.btn_cancel) {
                // Cancel keeps the current pick, e.g. opened with selectedPosition 2, the listener
                // gets coupon 2 and position 2.
                mPopupWindow.dismiss();
            }
        } finally {
            try {
                ActionCollect.aspectOf().onActionClick(joinPoint);
            } catch (Throwable t) {
                // Any throwable from the click tracking leaves unchanged, without being wrapped.
                throw CouponPickerPopwindow.<RuntimeException>rethrow(t);
            }
        }
    }

    // rethrows a throwable of the click tracking unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onListener(UserCouponBean bean, int position) {
        // Called by the adapter on a row tap; dismissing here makes onDismiss deliver this coupon
        // and position.
        clickedVo = bean;
        mSelectedPosition = position;
        mPopupWindow.dismiss();
    }


    /**
     * PopupWindow 消失
     */
    @Override
    public void onDismiss() {
        mOptionsList = null;
        backgroundAlpha(1.0F);
        // If the popup was opened with a negative position, the constructor picked coupon 0, but
        // this resets it, so the listener gets null with that position.
        if(mSelectedPosition < 0){
            clickedVo = null;
        }

        if(onDismissListener != null){
            onDismissListener.onDismiss(clickedVo,mSelectedPosition);
        }
    }

    /**
     * 弹窗消失回调
     */
    public interface onDismissListener{
        /**
         * Receives clickedVo and mSelectedPosition as they stand when the popup closes.
         */
        void onDismiss(UserCouponBean position,int currentPosition);
    }

    /**
     * 设置弹出菜单的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Only an Activity has a window to dim; any other context leaves the background unchanged.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    // no initializer here: the static block above has already assigned it
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Describes onClick as a method-execution join point for makeJP; called once from the static
     * block.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CouponPickerPopwindow.java", CouponPickerPopwindow.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lordera.qichechaoren.framework.oldsupport.ordersure.view.CouponPickerPopwindow", "android.view.View", "v", "", "void"), 115);
    }
}
