/*
 * Gives the home-feed holders shared helpers for divider visibility, clearing image tiles, loading
 * a module background and sizing a title image. Subclasses call these from setData with the bound
 * HomeModule. setTitle also collapses the title when the module is null or has no title picture.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

public class HomeBaseViewHolder extends BaseViewHolder<HomeModule> {
    public HomeBaseViewHolder(ViewGroup itemView, int resource) {
        super(itemView, resource);
    }
    /**
     * Shows every given view when the module has a border, and removes each one with GONE
     * otherwise.
     */
    public void needHideLine(HomeModule bean,View... view){
        for (View v : view) {
            v.setVisibility(bean.isBorder()?View.VISIBLE:View.GONE);
        }
    }
    /**
     * Empties the tiles from index bound on, so a rebound holder shows no earlier picture and
     * takes no earlier tap there; bound 0 empties them all.
     */
    public void clearTiles(int bound, ImageView... tiles) {
        for (int i = bound; i < tiles.length; i++) {
            tiles[i].setImageDrawable(null);
            tiles[i].setOnClickListener(null);
        }
    }
    public void setBackgroundPic(HomeModule bean, View mRoot) {
        ImageLoadUtil.loadBackground(getContext(),bean.getBackgroundPic(),mRoot);
    }
    /**
     * With a title picture, the image is made 40dp tall with 8dp vertical padding, fit-centred,
     * and loaded from the picture URL. Otherwise its height is set to 0 so it takes no space.
     * Exceptions are logged rather than thrown, so a failed title leaves the rest of the bind
     * running.
     */
    public void  setTitle(ImageView mTitle,HomeModule mHomeModule){
        try {
            if(mHomeModule!=null&&!TextUtils.isEmpty(mHomeModule.getTitlePic())){
                mTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ScreenUtils.dp2px(getContext(),40)));
                int padding = ScreenUtils.dp2px(getContext(), 8);
                mTitle.setPadding(0,padding,0,padding);
                mTitle.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageLoadUtil.loadImage(getContext(),mHomeModule.getTitlePic(),mTitle);
                }else{
                mTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, 0));
            }
        } catch (Exception e) {
            LogUtils.logException("HomeBaseViewHolder",e);
        }

    }
}
