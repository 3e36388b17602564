/*
 * Renders one review detail as a self-contained view: a header with the car model name and
 * picture, optional maintenance mileage, date and a button, and below it a RecyclerView filled
 * from the detail's service and item groups. setData rebuilds all of this from an EvaluateDetail.
 * It flattens each group into the shared itemList that getItemList exposes and hands that list to
 * a fresh EvaluateListAdapter. The maintenance button goes through onClick, which looks up the
 * user and maintenance modules in ModuleRegistry and opens the maintenance plan for the default
 * car.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateDetail;
import com.lordera.qichechaoren.evaluate.evaluation.entity.Evaluatev3ServiceAndItemROList;
import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CountEvent;
import com.lordera.qichechaoren.framework.service.module.MaintenanceModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 评论详情
 */
public class EvaluateDetailView extends FrameLayout implements View.OnClickListener {
    private TextView carModelText;
    private TextView mileageText;
    private ImageView carModelImage;
    private TextView dateText;
    private TextView maintenanceButton;
    private EvaluateListAdapter adapter;
    private View titleLayout;
    private RecyclerView recyclerView;
    /**
     * Flat row list that mixes category name Strings with the group entries that follow them.
     * getItemList returns this same instance, so callers see later rebuilds.
     */
    private List<Object> itemList = new ArrayList<>();

    public EvaluateDetailView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, then added to this FrameLayout at the end of initView.
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_detail_item, null);
        titleLayout = view.findViewById(R.id.evaluate_detail_item_title);
        carModelText = (TextView) view.findViewById(R.id.evaluate_detail_item_car_model);
        carModelImage = (ImageView) view.findViewById(R.id.evaluate_detail_item_car_model_iv);
        mileageText = (TextView) view.findViewById(R.id.evaluate_detail_item_distance);
        dateText = (TextView) view.findViewById(R.id.evaluate_detail_item_date);
        maintenanceButton = (TextView) view.findViewById(R.id.evaluate_detail_item_to_maintenance);
        maintenanceButton.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.evaluate_detail_item_lv);
        // Empty adapter so the list has one before the first setData, which replaces it.
        adapter = new EvaluateListAdapter(context, null);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        this.addView(view);
    }

    public List<Object> getItemList() {
        return itemList;
    }

    @Override
    public void onClick(View view) {
        // Type 34 is passed to the maintenance plan as is; the CountEvent(0) posted afterwards
        // goes to the default EventBus for any subscribers.
        MaintenanceArg maintenanceArg = new MaintenanceArg();
        maintenanceArg.setType(34);
        UserModule mIUserModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        UserCar userCar = mIUserModule.getDefaultCar();
        MaintenanceModule maintenanceModule = (MaintenanceModule) ModuleRegistry.find("IMaintenanceModule");
        maintenanceModule.openMaintenancePlan(getContext(), userCar, maintenanceArg, null);
        de.greenrobot.event.EventBus.getDefault().post(new CountEvent(0));
    }

    public void setData(EvaluateDetail evaluateDetail) {
        if (null == evaluateDetail) {
            return;
        }
        // Both the row list and the adapter are replaced so that rows from a previous detail never
        // mix with the new ones.
        itemList.clear();
        adapter = new EvaluateListAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);

        carModelText.setText(evaluateDetail.getCarModelName());
        if (!TextUtils.isEmpty(evaluateDetail.getCarModelPic())) {
            ImageLoadUtil.loadImage(getContext(), evaluateDetail.getCarModelPic(), carModelImage);
        }
        // The header is hidden only when maintenance is off and the model has neither a name nor a
        // picture; any one of the three keeps it visible.
        if (!evaluateDetail.showMaintenance() && TextUtils.isEmpty(evaluateDetail.getCarModelName()) && TextUtils.isEmpty(evaluateDetail.getCarModelPic())) {
            titleLayout.setVisibility(GONE);
        } else {
            titleLayout.setVisibility(VISIBLE);
        }
        if (evaluateDetail.showMaintenance()) {
            mileageText.setVisibility(VISIBLE);
            dateText.setVisibility(VISIBLE);
            // Mileage gets a km suffix, so 12000 becomes "12000km"; the date gets a fixed label
            // prefix.
            mileageText.setText(evaluateDetail.getMileage() + "km");
            dateText.setText("\u4fdd\u517b\u65e5\u671f\uff1a" + evaluateDetail.getCommentDate());
            maintenanceButton.setVisibility(VISIBLE);
        } else {
            dateText.setVisibility(GONE);
            mileageText.setVisibility(GONE);
            maintenanceButton.setVisibility(GONE);
        }
        // Each group adds its category name first, then its associate entries, then its items: a
        // group with 2 associates and 1 item adds [name, a1, a2, i1]. Nothing reaches the adapter
        // when the group list is null or empty.
        if (evaluateDetail.getV3OrderServiceAndItemROList() != null && evaluateDetail.getV3OrderServiceAndItemROList().size() > 0) {
            for (Evaluatev3ServiceAndItemROList bean : evaluateDetail.getV3OrderServiceAndItemROList()) {

                itemList.add(bean.getCategoryName());
                if (bean.getV2OrderAssociateROList() != null && bean.getV2OrderAssociateROList().size() > 0) {
                    itemList.addAll(bean.getV2OrderAssociateROList());
                }
                if (bean.getV3ItemList() != null && bean.getV3ItemList().size() > 0) {
                    itemList.addAll(bean.getV3ItemList());
                }
            }
            adapter.addAll(itemList);

        }

    }
}
