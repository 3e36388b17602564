/*
 * Binds the rows of the map detail panel, where each item is either a history detail entry or a
 * high-risk location bean, and each type fills the same row layout differently. Counts and levels
 * are built as small HTML strings so that the number can be drawn in red, then rendered through
 * Html.fromHtml.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.illegal.R;
import com.lordera.qichechaoren.framework.entity.IllegalMapHighBean;
import com.lordera.qichechaoren.framework.entity.IllegalMapHistoryDetailBean;

public class IllegalLocationAdapter extends BGARecyclerViewAdapter<Object> {

    public IllegalLocationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.illegal_layout_list_adapter);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, Object bean) {

        // Null items are skipped without binding.
        if (bean == null) {
            return;
        }
        if (bean instanceof IllegalMapHistoryDetailBean) {
            IllegalMapHistoryDetailBean detailBean = (IllegalMapHistoryDetailBean) bean;
            // History entries hide the high-points view and use a blue dot. Their text reads the
            // reason, then the count in red, then the count unit, so a reason R with num 3 becomes
            // "R  3  次" with 3 in red.
            helper.setVisibility(R.id.v_wz_high_points, View.GONE);
            helper.setBackgroundRes(R.id.tv_wz_drawable, R.drawable.round_blue);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(detailBean.getWhy());
            stringBuffer.append("  ");
            stringBuffer.append("<font color='#F42F34'>").append(detailBean.getNum()).append("</font>");
            stringBuffer.append("  次");
            ((TextView) helper.getView(R.id.tv_illegal_data)).setText(Html.fromHtml(stringBuffer.toString()));
        } else if (bean instanceof IllegalMapHighBean) {
            IllegalMapHighBean highBean = (IllegalMapHighBean) bean;
            // High-risk beans use a red dot, show the high-points view and put the detail text in
            // the main label. They fill separate count and level labels, each with its value in
            // red.
            helper.setBackgroundRes(R.id.tv_wz_drawable, R.drawable.round_red);
            helper.setText(R.id.tv_illegal_data, highBean.getDetail());
            helper.setVisibility(R.id.v_wz_high_points, View.VISIBLE);
            StringBuffer countBuffer = new StringBuffer();
            countBuffer.append("近期违章次数").append("  ");
            countBuffer.append("<font color='#F42F34'>").append(highBean.getNum()).append("</font>").append(" ");
            StringBuffer levelBuffer = new StringBuffer();
            levelBuffer.append("参考违章等级").append("  ");
            levelBuffer.append("<font color='#F42F34'>").append(highBean.getLevel()).append("</font>").append(" ");
            ((TextView) helper.getView(R.id.tv_wz_count)).setText(Html.fromHtml(countBuffer.toString()));
            ((TextView) helper.getView(R.id.tv_wz_level)).setText(Html.fromHtml(levelBuffer.toString()));
        }
    }

}
