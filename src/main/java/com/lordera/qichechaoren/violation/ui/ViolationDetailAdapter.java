package com.lordera.qichechaoren.violation.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse;

import java.util.ArrayList;
import java.util.List;

/** One violation record a row: when and where, what, the fine and the points. */
public class ViolationDetailAdapter extends RecyclerView.Adapter<ViolationDetailAdapter.Holder> {
    private final List<QueryViolationResponse.InfoEntity.DataEntity> datas = new ArrayList<>();

    public ViolationDetailAdapter(RecyclerView recyclerView) {
    }

    public void setDatas(List<QueryViolationResponse.InfoEntity.DataEntity> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.violation_item_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        QueryViolationResponse.InfoEntity.DataEntity item = datas.get(position);
        holder.date.setText(item.getDate());
        holder.address.setText(item.getAddress());
        holder.detail.setText(item.getDetail());
        holder.fine.setText("罚款" + item.getMoney() + "元  扣" + item.getPoint() + "分");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView address;
        final TextView detail;
        final TextView fine;

        Holder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.tv_violation_date);
            address = (TextView) itemView.findViewById(R.id.tv_violation_address);
            detail = (TextView) itemView.findViewById(R.id.tv_violation_detail);
            fine = (TextView) itemView.findViewById(R.id.tv_violation_fine);
        }
    }
}
