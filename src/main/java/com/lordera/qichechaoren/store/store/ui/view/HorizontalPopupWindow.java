/*
 * A full-screen-width drop-down popup that shows an option list and an optional category list
 * beside it, separated by a divider line. The two constructors differ only in whether a presenter
 * is handed on to both adapters. Callers fill the categories with setTitle and then the options
 * with setData, which resizes the popup from the category count, so the order matters.
 * showPopupWindow(View) toggles the popup, and a click on the root layout dismisses it and
 * notifies the DismissDialogListener.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.map.presenter.ILocationStoreListPresenter;
import com.lordera.qichechaoren.store.store.ui.adapter.StoreListServiceAdapter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HorizontalPopupWindow extends PopupWindow {

    private Context context;
    View view;
    RecyclerView recyclerView;
    RecyclerView categoryRecyclerView;
    LinearLayout linearLayout;
    private StoreListServiceAdapter mRecyclerAdapter;
    private RecyclerAdapter categoryRecyclerAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager categoryLayoutManager;
    ILocationStoreListPresenter presenter;
    /**
     * Holds Object because an empty option list is stood in for by the single string "empty", so
     * the adapter still gets one row.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    /**
     * The same list instance is given to categoryRecyclerAdapter in init, so it is only cleared
     * and refilled in place and never reassigned.
     */
    private ArrayList<PopSelectBean> mTitle = new ArrayList<>();
    /**
     * Set by setData and read back through getCurrentText.
     */
    private String currentText;
    private String currentTitle;
    View lineView;

    public HorizontalPopupWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * A null presenter is allowed; init then builds both adapters with the constructors that take
     * none.
     */
    public HorizontalPopupWindow(Context context, ILocationStoreListPresenter presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        init();
    }

    /**
     * Inflates the content view once; each later initPopupwindow call reuses this view and only
     * changes sizes and visibility.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.store_popupwindow_recycler, null);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_popupwindow);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        categoryRecyclerView = (RecyclerView) view.findViewById(R.id.category_recycler);
        lineView = view.findViewById(R.id.line);
        recyclerView.setHasFixedSize(true);  //item发生变化不影响RecyclerView的大小变化
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL));
        if (null != presenter) {
            mRecyclerAdapter = new StoreListServiceAdapter(context, this, presenter);
        } else {
            mRecyclerAdapter = new StoreListServiceAdapter(context, this);
        }
        recyclerView.setAdapter(mRecyclerAdapter);

        //分类列表
        categoryLayoutManager = new LinearLayoutManager(context);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        if (null != presenter) {
            categoryRecyclerAdapter = new RecyclerAdapter(mTitle, this, presenter);
        } else {
            categoryRecyclerAdapter = new RecyclerAdapter(mTitle, this);
        }
        categoryRecyclerView.setAdapter(categoryRecyclerAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        categoryRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        categoryRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * A null list is ignored and nothing changes. Otherwise the option rows are replaced and the
     * popup is resized. For example, an empty list gives mData = ["empty"]. With no categories,
     * that list size of 0 is at most 10, so the list wraps its content.
     */
    public void setData(List<PopSelectBean> popSelectBeans, String currentText, int height) {
        if (popSelectBeans == null) {
            return;
        }
        this.currentText = currentText;
        mData.clear();
        mData.addAll(popSelectBeans);
        if (popSelectBeans.size() == 0) {
            mData.add("empty");
        }
        mRecyclerAdapter.clear();
        mRecyclerAdapter.addAll(mData);
        initPopupwindow(popSelectBeans, height);
    }

    /**
     * With isChange true, only the option rows are replaced and initPopupwindow is skipped, so
     * width, height and category visibility keep their last values. With false, it behaves exactly
     * like the three-argument setData.
     */
    public void setData(ArrayList<PopSelectBean> popSelectBeans, String currentText, int height, boolean isChange) {
        if (popSelectBeans == null) {
            return;
        }
        if (isChange) {
            this.currentText = currentText;
            mData.clear();
            mData.addAll(popSelectBeans);
            if (popSelectBeans.size() == 0) {
                mData.add("empty");
            }
            mRecyclerAdapter.clear();
            mRecyclerAdapter.addAll(mData);
        } else {
            setData(popSelectBeans, currentText, height);
        }
    }

    /**
     * Must run before setData, because initPopupwindow reads mTitle's size to pick the layout. The
     * category adapter is not notified here; showPopupWindow does that.
     */
    public void setTitle(List<PopSelectBean> popSelectBeans, String title) {
        if (popSelectBeans == null) {
            return;
        }
        this.currentTitle = title;
        mTitle.clear();
        mTitle.addAll(popSelectBeans);
    }

    /**
     * After clearing, the next setData hides the category list and divider and uses the
     * single-list sizing.
     */
    public void clearTitle() {
        if (mTitle != null) {
            mTitle.clear();
        }
    }


    /**
     * Shows or hides the category column, sets the popup to screen width and the given height, and
     * sizes the lists. It then installs the content view and the dismiss-on-click handler.
     */
    private void initPopupwindow(List<PopSelectBean> popSelectBeans, int height) {
        if (mTitle == null || mData == null || popSelectBeans == null) {
            return;
        }
        if (mTitle.size() == 0) { //大类数组长度为0
            categoryRecyclerView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            categoryRecyclerView.setVisibility(View.VISIBLE);
            categoryRecyclerView.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
        }

        this.setWidth(ScreenUtils.getScreenWidth(context));
        this.setHeight(height);
        // With categories, the option list, the category list and the divider all get the same
        // fixed height. That height is seven rows of 42dp, i.e. 294dp converted to pixels by
        // ScreenUtils.dp2px.
        if (mTitle.size() != 0) {//大类的数组长度不为0
            if (mData != null) {
                int heightPoint = 7;
                int dp_height = ScreenUtils.dp2px(context, 42) * heightPoint;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.height = dp_height;
                recyclerView.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) categoryRecyclerView.getLayoutParams();
                layoutParams1.height = dp_height;
                categoryRecyclerView.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) lineView.getLayoutParams();
                layoutParams2.height = dp_height;
                lineView.setLayoutParams(layoutParams2);
            }
        } else {//大类数组长度为0
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            // Without categories, more than 10 options (e.g. 11) caps the list at 300dp so it
            // scrolls. 10 or fewer lets it wrap its content.
            if (popSelectBeans.size() > 10) {
                layoutParams.height = ScreenUtils.dp2px(context, 300);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            recyclerView.setLayoutParams(layoutParams);
        }
        // update() applies the new width, height and content to a popup that may already be
        // showing.
        this.setContentView(view);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.popupwindow_style);
        // A click on the root layout, not on a list row, closes the popup and then tells the
        // listener.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            // 点击事件的埋点连接点
            private final JoinPoint.StaticPart clickStaticPart = createClickStaticPart();

            private JoinPoint.StaticPart createClickStaticPart() {
                Factory factory = new Factory("HorizontalPopupWindow.java", getClass());
                return factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.lordera.qichechaoren.store.store.ui.view.HorizontalPopupWindow$1", "android.view.View",
                                "v", "", "void"), 207);
            }

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The join point goes to ActionCollect in the finally block, so the click is
                // recorded even if dismiss or the listener throws. Checked throwables are wrapped,
                // because onClick cannot declare them.
                JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
                try {
                    try {
                        HorizontalPopupWindow.this.dismiss();
                        if (listener != null) {
                            listener.dismiss();
                        }
                    } finally {
                        ActionCollect.aspectOf().onActionClick(point);
                    }
                } catch (Throwable t) {
                    throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
                }
            }
        });
    }

    /**
     * A toggle: when hidden, it shows below parent with zero offsets through VdsAgent and then
     * refreshes both lists. When already showing, it dismisses instead.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            VdsAgent.showAsDropDown(this, parent, 0, 0);
            showPopupWindow();
        } else {
            dismissPop();
        }
    }

    /**
     * Refreshes both adapters. This is where category changes made by setTitle become visible.
     */
    public void showPopupWindow() {
        mRecyclerAdapter.notifyDataSetChanged();
        categoryRecyclerAdapter.notifyDataSetChanged();
    }

    public void dismissPop() {
        this.dismiss();
    }

    public String getCurrentText() {
        return currentText;
    }

    /**
     * Called only after a click on the root layout dismisses the popup; dismissPop and the toggle
     * do not call it.
     */
    public interface DismissDialogListener {
        void dismiss();
    }

    /**
     * May be null; the click handler checks before calling it.
     */
    public DismissDialogListener listener;

    public void setListener(DismissDialogListener listener) {
        this.listener = listener;
    }
}
