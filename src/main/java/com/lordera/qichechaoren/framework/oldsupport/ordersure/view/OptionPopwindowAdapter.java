/*
 * Binds coupons into rows showing amount, name and deadline, with a radio button checked only on
 * the row at selectedPosition. Tapping a row stores its position, passes the coupon and position
 * to the registered onItemClickListener, then rebinds all rows so the check moves to the tapped
 * row. Each tap is also reported to VdsAgent and ActionCollect, as in the popup.
 */
package com.lordera.qichechaoren.framework.oldsupport.ordersure.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OptionPopwindowAdapter extends RecyclerView.Adapter<OptionPopwindowAdapter.ViewHolder> {

    private List<UserCouponBean> mOptionsList;
    /**
     * A value outside the list, such as -1, leaves every row unchecked.
     */
    private  int selectedPosition;
    private Context context;
    public OptionPopwindowAdapter(Context context, List<UserCouponBean> mOptionsList, int selectedPosition ) {
        this.context = context;
        this.mOptionsList = mOptionsList;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout params are not resolved against
        // the RecyclerView.
        View view = View.inflate(context, R.layout.coupons_option_dialog_list_item_view, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserCouponBean bean = mOptionsList.get(position);
        // The absolute value is shown, so a stored -20 displays as 20元.
        holder.tvPrice.setText(Math.abs(bean.getMoney())+"元");
        holder.tvInfo.setText(bean.getName());
        holder.tvTimeLimit.setText(bean.getDeadline());
        // Taps reach the row layout instead of the radio button, so the checked state comes only
        // from selectedPosition.
        holder.radioBtn.setClickable(false);
        // Recycled rows keep their old state, so the check is set on every bind.
        holder.radioBtn.setChecked(position == selectedPosition ? true : false);
        holder.layout.setOnClickListener(  new View.OnClickListener(){
            // Each bind creates a listener, and each builds its own join point part when created.
            private final JoinPoint.StaticPart clickJoinPointPart = initClickJoinPoint();

            // getClass() is this anonymous listener class
            private JoinPoint.StaticPart initClickJoinPoint() {
                Factory factory = new Factory("OptionPopwindowAdapter.java", getClass());
                return factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lordera.qichechaoren.framework.oldsupport.ordersure.view.OptionPopwindowAdapter$1", "android.view.View", "v", "", "void"), 60);
            }

            @Override
            @Instrumented
            public void onClick(View view)  {
                VdsAgent.onClick(this, view);
                JoinPoint joinPoint = Factory.makeJP(clickJoinPointPart, this, this, view);
                try
                {
                    // position was captured when this row was bound; notifyDataSetChanged below
                    // rebinds every row so captured positions and checks stay current.
                    selectedPosition = position;
                    if (itemClickListener != null) {
                        // The listener runs before the rebind; in the coupon popup it dismisses
                        // the popup, so the rebind happens after dismissal.
                        itemClickListener.onListener(bean, selectedPosition);
                    }
                    notifyDataSetChanged();
                }
                finally
                {
                    try {
                        ActionCollect.aspectOf().onActionClick( joinPoint);
                    } catch (Throwable t) {
                        // Any throwable from the click tracking leaves unchanged, without being
                        // wrapped.
                        throw OptionPopwindowAdapter.<RuntimeException>rethrow(t);
                    }
                }

            }


        } );
    }

    @Override
    public int getItemCount() {
        return mOptionsList.size();
    }


    private onItemClickListener itemClickListener;
    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // rethrows a throwable of the click tracking unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface onItemClickListener {
        void onListener(UserCouponBean bean, int  position);
    }

    /**
     * Looks up the row's views once when a row is inflated, so binding only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvInfo;
        TextView tvTimeLimit;
        RadioButton radioBtn;
        LinearLayout layout;
        public ViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_s_price);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            tvTimeLimit = (TextView) itemView.findViewById(R.id.tv_time_limit);
            radioBtn = (RadioButton) itemView.findViewById(R.id.radio_btn);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
