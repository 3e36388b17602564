/*
 * Binds rows of the violation panel, where each row is either an IllegalMapHistoryDetailBean or an
 * IllegalMapHighBean. History rows hide the high-points view, use a blue dot and show the reason
 * with its count in red followed by "次". High rows use a red dot, show the detail text and the
 * high-points view, and render recent count and reference level in red. Both use Html.fromHtml on
 * the built strings. A null model or any other type leaves the row's views unchanged.
 */
package com.lordera.qichechaoren.framework.oldsupport.violation.ui;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.IllegalMapHighBean;
import com.lordera.qichechaoren.framework.entity.IllegalMapHistoryDetailBean;

public class IllegalRecordAdapter extends BGARecyclerViewAdapter<Object> {
    public IllegalRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.illegal_layout_list_adapter);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, Object model) {
        if(model == null){
            return;
        }
        if(model instanceof IllegalMapHistoryDetailBean){
            IllegalMapHistoryDetailBean historyDetail = (IllegalMapHistoryDetailBean) model;
            helper.setVisibility(R.id.v_wz_high_points,View.GONE);
            helper.setBackgroundRes(R.id.tv_wz_drawable, R.drawable.round_blue);
            // Two spaces around the count and a font tag colour only the number, e.g. reason plus
            // a red "3" then "次".
            String text = historyDetail.getWhy() + "  <font color='#F42F34'>" + historyDetail.getNum() + "</font>  次" ;
            ((TextView)helper.getView(R.id.tv_illegal_data)).setText(Html.fromHtml(text));
        }else if(model instanceof IllegalMapHighBean){
            IllegalMapHighBean highBean = (IllegalMapHighBean) model;
            helper.setBackgroundRes(R.id.tv_wz_drawable, R.drawable.round_red);
            helper.setText(R.id.tv_illegal_data,highBean.getDetail());
            helper.setVisibility(R.id.v_wz_high_points,View.VISIBLE);
            String text = "近期违章次数  <font color='#F42F34'>" + highBean.getNum() + "</font> " ;
            String level = "参考违章等级  <font color='#F42F34'>" + highBean.getLevel() + "</font> ";
            ((TextView)helper.getView(R.id.tv_wz_count)).setText(Html.fromHtml(text));
            ((TextView)helper.getView(R.id.tv_wz_level)).setText(Html.fromHtml(level));
        }

    }

}
