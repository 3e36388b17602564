/*
 * Shows a drop-down popup with a main list and, when category items exist, a second category
 * column and a divider line beside it. The category column's adapter keeps a reference to the same
 * categoryItems list. updateCategoryItems only refills that list, so it should run before
 * updateData, whose layout pass reads the category count to decide visibility and heights. The
 * title and selectedId stored here are read back by the adapters to highlight rows. toggle shows
 * the popup and rebinds both lists, and a tap on the outer layout dismisses it and notifies the
 * DismissListener.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.adapter.PopSelectAdapter;
import com.lordera.qichechaoren.store.map.presenter.MapPresenter;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopupWindow extends PopupWindow {

    View contentView;
    LinearLayout popupLayout;
    RecyclerView recyclerView;
    RecyclerView categoryRecycler;
    View lineView;
    /**
     * Called only from the outer-layout tap handler, not when the popup closes through toggle or
     * closePopup.
     */
    public DismissListener dismissListener;
    /**
     * Typed as Object because, besides beans, it can hold the single String "empty" added by
     * updateData.
     */
    private ArrayList<Object> mainItems = new ArrayList<Object>();
    private LinearLayoutManager mainLayoutManager;

    private PopSelectAdapter mainAdapter;

    private PopupItemAdapter categoryAdapter;
    private LinearLayoutManager categoryLayoutManager;
    private Context context;
    /**
     * Replaced only by updateCategoryItems; callers read it through getSelectedId.
     */
    private String selectedId = "";
    /**
     * This exact instance is handed to categoryAdapter, so it is cleared and refilled and never
     * reassigned.
     */
    private ArrayList<PopSelectBean> categoryItems = new ArrayList<PopSelectBean>();
    /**
     * PopupItemAdapter compares row names with this value to pick the highlighted row.
     */
    private String title;
    /**
     * May be null, in which case both adapters are built without a presenter.
     */
    MapPresenter selectListener;

    public CategoryPopupWindow(Context context, MapPresenter selectListener) {
        super(context);
        this.context = context;
        this.selectListener = selectListener;
        // Runs after context and selectListener are assigned, because initViews reads both.
        initViews();
    }

    /**
     * Wires the inflated views, layout managers and adapters; sizes and the content view are only
     * applied later by updateLayout.
     */
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.store_popupwindow_recycler,
                null);
        popupLayout = contentView.findViewById(R.id.ll_popupwindow);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        categoryRecycler = contentView.findViewById(R.id.category_recycler);
        lineView = contentView.findViewById(R.id.line);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOverScrollMode(0x02);//设置滚动到边界放手静止后不自动弹回
        mainLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mainLayoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        // With a presenter, row selections go to it; without one, the adapter handles selection on
        // its own.
        if (selectListener != null) {
            mainAdapter = new PopSelectAdapter(context, this, selectListener);
        } else {
            mainAdapter = new PopSelectAdapter(context, this);
        }

        recyclerView.setAdapter(mainAdapter);
        categoryLayoutManager = new LinearLayoutManager(context);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        if (selectListener != null) {
            categoryAdapter = new PopupItemAdapter(categoryItems, this, selectListener);
        } else {
            categoryAdapter = new PopupItemAdapter(categoryItems, this);
        }

        categoryRecycler.setAdapter(categoryAdapter);
        recyclerView.setOverScrollMode(0x02);//设置滚动到边界放手静止后不自动弹回
        categoryRecycler.setOverScrollMode(0x02);//设置滚动到边界放手静止后不自动弹回
        recyclerView.setOverScrollMode(0x02);//设置滚动到边界放手静止后不自动弹回
        categoryRecycler.setOverScrollMode(0x02);//设置滚动到边界放手静止后不自动弹回
    }

    /**
     * With no category items, the main list is 300dp tall if it has more than 10 entries and wraps
     * its content otherwise (e.g. 12 entries gives 300dp, 8 gives wrap). With categories, both
     * lists and the line are each set to 42dp times 7, i.e. 294dp. The popup is screen-wide and
     * popLayoutHeight tall.
     */
    private void updateLayout(List<PopSelectBean> curRecomend, int popLayoutHeight) {
        if (categoryItems == null || mainItems == null || curRecomend == null) {
            return;
        }
        if (categoryItems.size() == 0) {
            categoryRecycler.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            categoryRecycler.setVisibility(View.VISIBLE);
            categoryRecycler.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
        }

        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(popLayoutHeight);
        // Without a category column the main list sizes itself from its entry count alone.
        if (categoryItems.size() == 0) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            if (curRecomend.size() > 10) {
                params.height = ScreenUtils.dp2px(context, 300.0F);
            } else {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            recyclerView.setLayoutParams(params);
        } else {
            if (mainItems == null) {
                return;
            }
            // 两个列表与分隔线统一为 7 行的高度
            int height = ScreenUtils.dp2px(context, 42.0F) * 7;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = height;

            recyclerView.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) categoryRecycler.getLayoutParams();
            params2.height = height;

            categoryRecycler.setLayoutParams(params2);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) lineView.getLayoutParams();
            params3.height = height;
            lineView.setLayoutParams(params3);
        }

        // Content is set after the child sizes so it uses them; update() applies the new size if
        // the popup is already showing.
        setContentView(contentView);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.popupwindow_style);
        // A tap on the outer layout closes the popup first, then notifies the listener if one is
        // set.
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
    }


    /**
     * When hidden, shows below the anchor with no offset, then rebinds both lists so rows reflect
     * the current title and selection. When showing, closes without calling dismissListener.
     */
    public void toggle(View view) {
        if (!isShowing()) {
            showAsDropDown(view, 0, 0);
            refreshAdapters();
        }else {
            closePopup();
        }
    }


    public void closePopup() {
        dismiss();
    }

    public String getSelectedId() {
        return selectedId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Needed because updateData and updateCategoryItems change the shared lists without telling
     * the category adapter.
     */
    public void refreshAdapters() {
        mainAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * A null resource is ignored, keeping the previous content and title. An empty resource leaves
     * the main list with the one "empty" entry. updateLayout still gets the original resource, so
     * its size test sees 0, not 1.
     */
    public void updateData(List<PopSelectBean> resource, String title, int poplayoutHeight) {
        if (resource == null) {
            return;
        }
        this.title = title;
        mainItems.clear();
        mainItems.addAll(resource);
        if (resource.size() == 0) {
            mainItems.add("empty");
        }
        mainAdapter.clear();
        mainAdapter.addAll(mainItems);
        updateLayout(resource,poplayoutHeight);
    }

    /**
     * 更新分类列表数据
     */
    public void updateCategoryItems(List<PopSelectBean> resource, String selectedId) {
        if (resource == null) {
            return;
        }
        categoryItems.clear();
        categoryItems.addAll(resource);
        this.selectedId = selectedId;
    }

    /**
     * Does not notify or re-lay out; the next updateData hides the category column because the
     * list is now empty.
     */
    public void clearCategoryItems() {
        if (categoryItems != null) {
            categoryItems.clear();
        }
    }

    public interface DismissListener {
        public void dismiss();
    }

}
