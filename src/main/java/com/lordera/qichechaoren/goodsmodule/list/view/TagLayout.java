/*
 * Arranges the views produced by a ListAdapter in left-to-right rows that wrap at the container
 * width, and keeps a checked flag for each adapter position. Children are built only when the
 * registered AdapterDataObserver reports onChanged, which calls populateFromAdapter to rebuild
 * every child, seed the checked flags from a PositionFilter adapter and attach click handlers. A
 * click updates checkedStates, the child's selected flag and the color of its first TextView, then
 * reports the checked positions to the TagSelectionListener. The initial selection reads
 * tagCheckMode during the rebuild, and child index i must match adapter position i.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.goodsmodule.callback.PositionFilter;
import com.lordera.qichechaoren.goodsmodule.callback.TagListener;
import com.lordera.qichechaoren.goodsmodule.callback.TagSelectionListener;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagLayout extends ViewGroup {

    TagSelectionListener tagSelectListener;
    ListAdapter adapter;
    /**
     * Kept so that setAdapter can unregister it from the previous adapter before switching.
     */
    AdapterDataObserver observer;
    /**
     * 存储checked状态
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * 1 allows one checked tag and 2 allows many, so by default the layout is multi-select. Any
     * other value gives no initial selection and makes clicks do nothing.
     */
    private int tagCheckMode = 2;

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getmTagCheckMode() {
        return tagCheckMode;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = getWidth();
        int cl = 0, ct = 0, cr, cb;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (cl + cw + lp.leftMargin + lp.rightMargin > width) {
                    cl = 0;
                    // The row advances by the height and vertical margins of the child that wraps,
                    // not by the tallest child in the finished row.
                    ct += ch + lp.topMargin + lp.bottomMargin;
                }
                cr = cl + cw + lp.leftMargin;
                cb = ct + ch + lp.topMargin;
                child.layout(cl + lp.leftMargin, ct + lp.topMargin, cr, cb);
                cl += cw + lp.leftMargin + lp.rightMargin;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set here stands only when there are no children, because the loop below never
        // runs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        int widthLine = 0;
        int lineHeight = 0;
        int warpWidth = 0;
        int warpHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();
            int blockW = cw + childParams.leftMargin + childParams.rightMargin;
            int blockH = ch + childParams.topMargin + childParams.bottomMargin;
            // A block that overflows starts a new row. The widest row seen so far is kept, and the
            // new block's height is added to the total at once.
            if (widthLine + blockW > widthSize) {
                warpWidth = Math.max(warpWidth, Math.max(widthLine, blockW));
                warpHeight += blockH;
                widthLine = blockW;
                lineHeight = blockH;
            } else {
                lineHeight = Math.max(lineHeight, blockH);
                widthLine += blockW;
            }
            // After the last child, the current row's width and tallest height are folded into the
            // totals.
            if (i == childCount - 1) {
                warpWidth = Math.max(widthLine, warpWidth);
                warpHeight += lineHeight;
            }
            // This runs on every iteration, so the last call wins. A non-EXACTLY height gets an
            // extra 20 px below the rows.
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : warpWidth,
                    heightMode == MeasureSpec.EXACTLY ? heightSize : warpHeight + 20);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        // The old observer is detached so that the old adapter's notifications stop rebuilding
        // this layout. No children are created here; they appear only once the new adapter
        // notifies its observers of a change.
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        removeAllViews();
        this.adapter = adapter;
        if (this.adapter != null) {
            observer = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(observer);
        }
    }

    public void setOnTagClickListener(TagListener listener) {
    }

    public void setOnTagSelectListener(TagSelectionListener listener) {
        this.tagSelectListener = listener;
    }

    /**
     * 设置tag的checked模式
     *
     * @param mode 1 单选, 2 多选
     */
    public void setTagCheckedMode(int mode) {
        tagCheckMode = mode;
    }

    /**
     * 布局
     */
    private void populateFromAdapter() {
        // Every data change rebuilds from scratch. Each position is reset to unchecked before its
        // view is created, so earlier clicks are lost.
        removeAllViews();
        boolean isHaveFilter = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            checkedStates.put(i, false);
            // Passing null for the reused view means a new view is made for each position. The
            // casts below require it to be a ViewGroup whose first child is a TextView.
            final View itemView = adapter.getView(i, null, this);
            final int position = i;
            addView(itemView, new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT));
            // Only a PositionFilter adapter gets an initial selection, and it uses the mode in
            // effect at this rebuild.
            if (adapter instanceof PositionFilter) {
                boolean isAccept = ((PositionFilter) adapter).accept(position);
                int mode = tagCheckMode;
                // For example, if accept is true for positions 2 and 4, single mode checks only 2
                // because isHaveFilter is already set when 4 is reached.
                if (mode == 1) {
                    // 已经有checked的item
                    if (isAccept && !isHaveFilter) {
                        checkedStates.put(position, true);
                        itemView.setSelected(true);
                        isHaveFilter = true;
                    }
                } else if (mode == 2) {
                    if (isAccept) {
                        checkedStates.put(position, true);
                        itemView.setSelected(true);
                    }
                }
                ViewGroup child = (ViewGroup) itemView;
                // Only views with more than one child get the red text color here. Selection alone
                // still sets the selected flag.
                if (child.getChildCount()>1){
                        if (checkedStates.get(position)){
                            TextView tag =(TextView) child.getChildAt(0);
                            tag.setTextColor(Color.parseColor("#F42F34"));
                        }
                }
            }
            Object item = adapter.getItem(i);
            // Click handling is attached only to selectable TireFilerItem items. Non-selectable
            // ones get a null listener, and items of other types get no listener from this code.
            if (item instanceof TireFilerItem){
                if (((TireFilerItem)item).isCanSelected()){
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tagCheckMode == 1) {
                                // In single mode, clicking the checked tag unchecks it and reports
                                // an empty list.
                                if (checkedStates.get(position)) {//点击了已经选中的 取消选中
                                    checkedStates.put(position,false);
                                    itemView.setSelected(false);
                                    if (tagSelectListener != null){
                                        tagSelectListener.onTagsSelected(TagLayout.this,new ArrayList<Integer>());
                                    }
                                }else {//点击了未选中的
                                    // Clears every position by child index, which relies on child
                                    // i being the view for position i.
                                    for (int i = 0;i<adapter.getCount();i++){//全部置为未选中状态
                                        checkedStates.put(i,false);
                                        TagLayout.this.getChildAt(i).setSelected(false);
                                        TextView textView = (TextView) ((ViewGroup)TagLayout.this.getChildAt(i)).getChildAt(0);
                                        Object other = adapter.getItem(i);
                                        // Non-selectable TireFilerItem tags keep their own text
                                        // color. Every other tag is reset to grey.
                                        if (!(other instanceof TireFilerItem) || ((TireFilerItem) other).isCanSelected()) {
                                            textView.setTextColor(Color.parseColor("#666666"));
                                        }
                                    }
                                    checkedStates.put(position,true);
                                    itemView.setSelected(true);//选中
                                    TextView textView = (TextView) ((ViewGroup)itemView).getChildAt(0);
                                    textView.setTextColor(Color.parseColor("#F42F34"));
                                    if (tagSelectListener != null){
                                            tagSelectListener.onTagsSelected(TagLayout.this,Arrays.asList(new Integer[]{position}));
                                    }
                                }
                            } else if (tagCheckMode == 2) {
                                // In multi mode, a click toggles only this position. The text
                                // color changes only for views with more than one child.
                                if (checkedStates.get(position)) {
                                    checkedStates.put(position, false);
                                    itemView.setSelected(false);
                                    if (((ViewGroup)itemView).getChildCount() > 1) {
                                        TextView tv = (TextView) ((ViewGroup) itemView).getChildAt(0);
                                        tv.setTextColor(Color.parseColor("#666666"));
                                    }

                                } else {
                                    checkedStates.put(position, true);
                                    itemView.setSelected(true);
                                    if (((ViewGroup)itemView).getChildCount() > 1) {
                                        TextView tv = (TextView) ((ViewGroup) itemView).getChildAt(0);
                                        tv.setTextColor(Color.parseColor("#F42F34"));
                                    }
                                }
                                if (tagSelectListener != null){
                                    // The list is rebuilt in ascending order from all flags. For
                                    // example, if positions 0 and 3 are checked, it reports [0,
                                    // 3].
                                    List<Integer> selectList = new ArrayList<Integer>();
                                    for (int m = 0; m < adapter.getCount(); m ++)
                                    {
                                        if (checkedStates.get(m))
                                            selectList.add(m);
                                    }
                                    tagSelectListener.onTagsSelected(TagLayout.this,selectList);
                                }
                            }
                        }
                    });
                }else {
                    itemView.setOnClickListener(null);
                }
            }

        }
    }

    class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // This is the only route in this class that creates children, so the adapter must
            // notify before anything is shown.
            populateFromAdapter();
        }

        @Override
        public void onInvalidated() {
            // Invalidation rebuilds nothing, so the existing children and checked flags stay as
            // they are.
            super.onInvalidated();
        }
    }
}
