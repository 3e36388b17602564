/*
 * Shows one promotion image for a home module, with a tap route and a days-left label. setData
 * sizes the title and image, then binds only the first element of the module's list. An empty list
 * clears the image, tap, tags and label that a previous bind set.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

public class HotBuyViewHolder extends HomeBaseViewHolder {

    private final ImageView mTitle=$(R.id.title);
    ImageView img = $(R.id.img);
    private final SuperTextView hint = $(R.id.hint);
    private final TextView data   = $(R.id.data);
    private final View divider1   = $(R.id.divider1);
    private final IHomeAdapter jump;


    public final static int VIEW_TAG = 12;

    public HotBuyViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_hot_buy_view);
        this.jump = jump;
    }

    @Override
    public void setData(HomeModule bean) {
        setTitle(mTitle,bean);
        // Sets the image height to 180/375 of the screen width: a 1080px-wide screen gives 1080 ×
        // 180 / 375 = 518.4, which is cast to 518px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(getContext()) * 180 / 375f));
        img.setLayoutParams(layoutParams);

        List<HomeElement> dataList = bean.getElementList();

        // Clears the image, tap listener, tags and label so that a reused holder shows nothing
        // from an earlier module.
        if(dataList==null||dataList.isEmpty()){
            img.setImageDrawable(null);
            img.setOnClickListener(null);
            ViewHelper.setViewLabel(img,"");
            ViewHelper.setViewText(img,"");
            data.setText("");
            return;
        }

        needHideLine(bean,divider1);
        // The bound is min(size, 1), so at most the first element is bound.
        for (int i = 0; i < (dataList.size()>1?1:dataList.size()); i++) {
            if(dataList.size()<i)
                return;
            final HomeElement element=dataList.get(i);
            if(i==0){
                ImageLoadUtil.loadImage(getContext(),element.getImageUrl(),img);
                // Debounced, so repeated quick taps fire a single jump with this element and the
                // image.
                img.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element,img);
                    }
                });
                ViewHelper.setViewLabel(img,element.getElementType()+"_"+element.getElementId());
                ViewHelper.setViewText(img,bean.getMid()+"_"+element.getElementType()+"_"+element.getElementId());
                // The label appears only for 1 to 29 days left; for example, 5 shows "剩5天". Zero,
                // negative values and 30 or more leave it blank.
                int intervalDay = DateUtil.getDaysFromToday(element.getOfflineTime());
                if(intervalDay<30&&intervalDay>0){
                    data.setText("剩"+intervalDay+"天");
                }else{
                    data.setText("");
                }
            }
        }
    }
}
