/*
 * Shows a centered, full-width dialog for picking one sub-category of a store service and
 * confirming it. One shared instance reuses its fields: show() dismisses any dialog still open,
 * rebuilds the view through initView, fills the list from the given bean's sub-category list and
 * shows it, and a dismiss listener then clears the fields. Picking a row makes it the only
 * selected bean and enables OK; OK passes that bean to the OnItemListener and may finish the
 * calling Activity. The car tip line opens car editing in a way chosen by the current car.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.modules.car.CarModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.ui.adapter.StoreDetailServiceSelectAdapter;

import java.util.List;

/**
 * 门店详情点击服务多分类dialog
 */

public class StoreDetailServiceSelectDialog implements View.OnClickListener {
    /**
     * Shared instance: the context from the latest show() stays referenced until its dialog is dismissed.
     */
    private static StoreDetailServiceSelectDialog sInstance;
    private Dialog dialog;
    private TextView tvSelectName;
    private TextView tvCarModel;
    private RecyclerView rvData;
    private ImageView ivClose;
    private TextView tvOk;
    private Context context;
    private OnItemListener onItemListener;
    private ServiceItemBean selectedService;
    /**
     * When true, OK also finishes the Activity given to show; release does not clear it, so it
     * carries over to later shows.
     */
    private boolean finishOnSelect;

    public interface OnItemListener {
        /**
         * Receives the bean that was selected when OK is clicked.
         */
        void oKClick(ServiceItemBean item);
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static StoreDetailServiceSelectDialog getInstance() {
        if (null == sInstance) {
            sInstance = new StoreDetailServiceSelectDialog();
        }
        return sInstance;
    }

    public void show(Context context, String text, ServiceItemBean serviceItemBean) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.context = context;
        // Every show builds a fresh view and Dialog; a previous Dialog still open is dismissed
        // above.
        initView();
        // Captured so the listener can tell whether this dialog is still the current one.
        final Dialog shown = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // If a newer show() has replaced dialog before an older dialog's dismissal is
                // reported, the comparison fails and the newer dialog's fields are kept; only the
                // current dialog's dismissal clears state.
                if (dialog == shown) {
                    release();
                }
            }
        });
        // The beans in this list are changed in place: their selected flags are cleared here and
        // set on click, so the caller's objects carry the selection.
        final List<ServiceItemBean> twofenleiToasts = serviceItemBean.getTwofenleiToasts();
        resetSelected(twofenleiToasts);
        tvSelectName.setText("请选择您爱车的" + text + "类型");
        // An empty tip means the current car needs no action; the line is hidden but keeps its
        // space.
        if (TextUtils.isEmpty(getCarTip())) {
            tvCarModel.setVisibility(View.INVISIBLE);
        } else {
            tvCarModel.setText(getCarTip() + ">>");
        }
        RecyclerView.LayoutManager manager = new LinearLayoutManager(context);
        rvData.setLayoutManager(manager);
        final StoreDetailServiceSelectAdapter adapter = new StoreDetailServiceSelectAdapter(rvData);
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Clearing every flag first keeps one row selected, e.g. tapping row 2 after row 0
                // leaves only row 2 flagged.
                resetSelected(twofenleiToasts);
                twofenleiToasts.get(position).setHasSelected(true);
                selectedService = twofenleiToasts.get(position);
                // OK starts disabled in initView and is enabled by the first pick.
                tvOk.setEnabled(selectedService != null);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.addNewDatas(twofenleiToasts);
        rvData.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Run from the dismiss listener; it also drops the item listener, so setOnItemListener must be
     * called again before OK is used in a later show.
     */
    private void release() {
        dialog = null;
        context = null;
        tvSelectName = null;
        tvCarModel = null;
        rvData = null;
        ivClose = null;
        tvOk = null;
        selectedService = null;
        onItemListener = null;
    }

    private void resetSelected(List<ServiceItemBean> twofenleiToasts) {
        for (ServiceItemBean item : twofenleiToasts) {
            item.setHasSelected(false);
        }
    }

    /**
     * 爱车管理文字提示
     */
    private String getCarTip() {
        // No car, or a car with category id 0, asks to add a car; a car with a category and level
        // below 5 asks to complete it; any other car gives an empty tip.
        UserCar userCar = AppUtils.getCurrentCar();
        if (userCar != null && userCar.getCarCategoryId() != 0) {
            if (userCar.getCarLevel() < 5) {
                return "完善爱车适配服务类型";
            }
        } else {
            return "添加爱车适配服务类型";
        }
        return "";
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.store_detail_service_select_layout, null);
        tvSelectName = (TextView) view.findViewById(R.id.select_name);
        ivClose = (ImageView) view.findViewById(R.id.select_close);
        tvCarModel = (TextView) view.findViewById(R.id.select_car_model);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        rvData = (RecyclerView) view.findViewById(R.id.lv_data);
        tvOk.setEnabled(false);
        tvCarModel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Touching outside the dialog does not close it.
        dialog = new Dialog(context, R.style.StoreDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width with height following the content, centered by the gravity above.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public void onClick(View v) {
        // Close only dismisses; the item listener is not told.
        if (v.getId() == R.id.select_close) {
            dialog.dismiss();
        } else if (v.getId() == R.id.tv_ok) {
            dialog.dismiss();
            // Passes the bean chosen by the last row click, since OK is enabled only after one.
            onItemListener.oKClick(selectedService);
        }else if (v.getId() == R.id.select_car_model) {
            UserCar userCar = AppUtils.getCurrentCar();
            // A missing car or id 0 opens car editing for a new car; level below 5 edits the
            // existing car; any other car goes to the module found as ICarModule.
            if (userCar == null || userCar.getId() == 0) {
                RouteHelper.openCarEdit(context, (UserCar) null, false);
            } else {
                if (userCar.getCarLevel() < 5) {
                    RouteHelper.openCarEdit(context, userCar, false);
                } else {
                    ((CarModule) ModuleRegistry.find("ICarModule")).openCarEditWithIllegal(context, userCar);
                }
            }
        }
        // Every click this handler receives, including the car link, ends with the dialog
        // dismissed.
        dialog.dismiss();
        // This applies only after OK, when a selection was confirmed.
        if (finishOnSelect && v.getId() == R.id.tv_ok && context instanceof Activity) {
            ((Activity)context).finish();
        }
    }

    /**
     * Set before show so that OK also finishes the host Activity.
     */
    public void setFinishOnSelect(boolean finishOnSelect) {
        this.finishOnSelect = finishOnSelect;
    }
}
