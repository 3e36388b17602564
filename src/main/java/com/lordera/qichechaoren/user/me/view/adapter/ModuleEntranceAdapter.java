/*
 * Builds the tiles of the "me" page module grid on top of DoubleLevelAdapter, configured with 5
 * and 3 in the constructor. High-level and low-level entries use the same tile layout, with the
 * icon above the name, and a tap on either passes the entrance to the presenter's
 * beginEnterModule. The "more" tile has no click handler here and is kept in a field, so outside
 * code can fetch the latest one and attach behaviour or position UI to it. Item ids come from the
 * high-level entry's enum ordinal.
 */
package com.lordera.qichechaoren.user.me.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.lanbedex.widget.doublelevelview.DoubleLevelAdapter;

import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.ModuleEntrance;
import com.lordera.qichechaoren.user.me.presenter.IMePresenter;

/**
 * 我的CC页面模块列表页面的适配器
 */
public class ModuleEntranceAdapter extends DoubleLevelAdapter<ModuleEntrance> {

    /**
     * Receives every tile tap; it is set once in the constructor and never changes.
     */
    private final IMePresenter.MeCenterPresenter mPresenter;

    /**
     * Holds only the most recently inflated "more" tile. It stays null until getMoreView first
     * runs and is replaced on each later call.
     */
    private View mCurrentMoreButton;

    public ModuleEntranceAdapter(Context context, IMePresenter.MeCenterPresenter meFragment) {
        super(context, 5, 3);
        mPresenter = meFragment;
    }

    @Override
    protected View getHighLevelView(final ModuleEntrance entrance) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_module_entrance, null);
        TextView textView = (TextView) view.findViewById(R.id.moduleEntrancePreview);
        // Passing the icon as the top compound drawable, with zeros elsewhere, draws it above the
        // label at its intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, entrance.getIcon(), 0, 0);
        textView.setText(entrance.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.beginEnterModule(entrance);
            }
        });
        return view;
    }

    @Override
    protected View getLowLevelView(final ModuleEntrance entrance) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_module_entrance, null);
        TextView textView = (TextView) view.findViewById(R.id.moduleEntrancePreview);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, entrance.getIcon(), 0, 0);
        textView.setText(entrance.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.beginEnterModule(entrance);
            }
        });
        return view;
    }

    @Override
    protected View getMoreView() {
        // A new view is inflated on every call, so getCurrentMoreView returns whatever this
        // produced last.
        mCurrentMoreButton = LayoutInflater.from(getContext()).inflate(R.layout.user_module_entrance, null);
        TextView textView = (TextView) mCurrentMoreButton.findViewById(R.id.moduleEntrancePreview);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_more_entrance, 0, 0);
        textView.setText("更多");
        return mCurrentMoreButton;
    }

    public View getCurrentMoreView() {
        return mCurrentMoreButton;
    }

    @Override
    public long getItemId(int position) {
        // Uses the enum ordinal of the high-level entry at this position as a stable id. For
        // example, the third declared ModuleEntrance constant always yields id 2.
        return getHighLevelItem(position).ordinal();
    }
}
