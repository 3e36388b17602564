/*
 * Shows one evaluation as a car header and a flattened list of evaluated categories. Every
 * constructor inflates the same layout through initView. setData then fills the header, decides
 * which parts of it are visible and rebuilds the list. In the list, each category name is followed
 * by that category's service entries and then its item entries. Tapping the maintenance link opens
 * the maintenance module for the user's default car and posts a tab event.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.lordera.qichechaoren.framework.event.MainTabEvent;
import com.lordera.qichechaoren.framework.modules.maintenance.IMaintenanceModule;
import com.lordera.qichechaoren.framework.modules.manager.ModuleManager;
import com.lordera.qichechaoren.framework.modules.user.IUserModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailItemView extends FrameLayout implements View.OnClickListener {
    private View vTitle;
    private TextView tvCarModel;
    private ImageView ivCarModel;
    private TextView tvDistance;
    private TextView tvDate;
    private TextView tvTOMaintenance;
    private EvaluateDetailItemAdapter itemAdapter;
    private RecyclerView lvItem;
    /**
     * Holds a mixed list: category name strings followed by their service and item entries.
     * getItemList returns this same list, so callers see each rebuild.
     */
    private List<Object> itemList = new ArrayList<>();

    public EvaluateDetailItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public EvaluateDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EvaluateDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then attached below with addView, so it gets
        // default FrameLayout layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_detail_item, null);
        vTitle = view.findViewById(R.id.evaluate_detail_item_title);
        tvCarModel = (TextView) view.findViewById(R.id.evaluate_detail_item_car_model);
        ivCarModel = (ImageView) view.findViewById(R.id.evaluate_detail_item_car_model_iv);
        tvDistance = (TextView) view.findViewById(R.id.evaluate_detail_item_distance);
        tvDate = (TextView) view.findViewById(R.id.evaluate_detail_item_date);
        tvTOMaintenance = (TextView) view.findViewById(R.id.evaluate_detail_item_to_maintenance);
        tvTOMaintenance.setOnClickListener(this);
        lvItem = (RecyclerView) view.findViewById(R.id.evaluate_detail_item_lv);
        itemAdapter = new EvaluateDetailItemAdapter(context,null);
        lvItem.setItemAnimator(new DefaultItemAnimator());
        lvItem.addItemDecoration(new DividerItemDecoration(context, 1));
        lvItem.setLayoutManager(new LinearLayoutManager(context));
        lvItem.setAdapter(itemAdapter);
        addView(view);
    }

    public void setData(EvaluateDetail data) {
        if (null == data) return;
        itemList.clear();
        // A fresh adapter is attached on every bind, so rows from a previous bind are dropped
        // instead of having new rows appended to them.
        itemAdapter = new EvaluateDetailItemAdapter(getContext(),null);
        lvItem.setAdapter(itemAdapter);
        tvCarModel.setText(data.getCarModelName());
        // An empty picture URL skips loading, and the image view keeps whatever it showed before.
        if(!TextUtils.isEmpty(data.getCarModelPic())){
            ImageLoadUtil.loadImage(getContext(),data.getCarModelPic(),ivCarModel);
        }
        // The header stays visible if maintenance is shown or the model has a name or a picture.
        // For example, with no maintenance, an empty name and a picture "x.png", the header shows;
        // with all three absent, it is GONE.
        if(data.showMaintenance()||(!TextUtils.isEmpty(data.getCarModelName())||!TextUtils.isEmpty(data.getCarModelPic()))){
            vTitle.setVisibility(View.VISIBLE);
        }else{
            vTitle.setVisibility(View.GONE);
        }

        if(data.showMaintenance()){
            tvDistance.setVisibility(View.VISIBLE);
            // The mileage gets a "km" suffix, so 12000 becomes "12000km".
            tvDistance.setText(data.getMileage() + "km");
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText("保养日期："+data.getCommentDate());
            tvTOMaintenance.setVisibility(View.VISIBLE);
        }else{
            tvDate.setVisibility(View.GONE);
            tvDistance.setVisibility(View.GONE);
            tvTOMaintenance.setVisibility(View.GONE);
        }
        // Flattens the categories. For example, category "A" with two services and one item
        // becomes ["A", s1, s2, i1]. A category with neither services nor items still adds its
        // name.
        if(null!=data.getV3OrderServiceAndItemROList() && data.getV3OrderServiceAndItemROList().size()>0){
            for (Evaluatev3ServiceAndItemROList evaluatev3ServiceAndItemROList : data.getV3OrderServiceAndItemROList()) {
                itemList.add(evaluatev3ServiceAndItemROList.getCategoryName());
                if(null!=evaluatev3ServiceAndItemROList.getV2OrderAssociateROList() && evaluatev3ServiceAndItemROList.getV2OrderAssociateROList().size()>0){
                    itemList.addAll(evaluatev3ServiceAndItemROList.getV2OrderAssociateROList());
                }
                if(null!=evaluatev3ServiceAndItemROList.getV3ItemList()&& evaluatev3ServiceAndItemROList.getV3ItemList().size()>0){
                    itemList.addAll(evaluatev3ServiceAndItemROList.getV3ItemList());
                }
            }
            // Rows are only added when at least one category exists; otherwise the new adapter
            // stays empty.
            itemAdapter.addAll(itemList);
        }
    }

    public List<Object> getItemList() {
        return itemList;
    }


    /**
     * Only the maintenance link registers this view as its listener. The handler builds the
     * argument, reads the default car from the user module, opens maintenance and then posts the
     * tab event, in that order.
     */
    @Override
    public void onClick(View v) {
        MaintenanceArg arg = new MaintenanceArg();
        arg.setType(34);
        UserCar userCar = ((IUserModule) ModuleManager.getInstance().getModule("IUserModule")).getDefaultCar();
        ((IMaintenanceModule) ModuleManager.loadModule("IMaintenanceModule")).openMaintenance(getContext(), userCar, arg, null);
        EventBus.getDefault().post(new MainTabEvent(0));
    }
}
