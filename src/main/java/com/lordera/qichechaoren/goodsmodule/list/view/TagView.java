/*
 * Shows items of any type as tags in wrapping rows, taking each label and its selected and
 * selectable state from a TagMapper. setTags inflates one view per item from the configured layout
 * resource. onMeasure both measures the children and positions them through layoutTags, leaving
 * nothing for onLayout to do. The mapper must be set before setTags because it is read while each
 * view is inflated. A click restyles every tag so that only the clicked one looks selected, then
 * reports its index.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.goodsmodule.R;

import java.util.List;

public class TagView<T> extends ViewGroup {

    private static final int DEFAULT_ITEM_LAYOUT = R.layout.item_tag;
    private LayoutInflater inflater;
    private int tagSpacing;
    private int itemHorizontalSpacing, itemVerticalSpacing;
    private boolean canTagClick;
    private int tagLayoutRes;
    private int containerWidth;
    private int containerHeight;
    private List<T> tags;
    private TagMapper<T> mapper;
    private OnTagClickListener tagClickListener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        // The fallback values are raw pixels: 6 for tag spacing, 8 horizontal and 5 vertical.
        // Clicks are enabled unless the attribute disables them.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagView, defStyleAttr, defStyleAttr);
        tagSpacing = ta.getDimensionPixelSize(R.styleable.TagView_TagView_tcvBorder, 6);
        itemHorizontalSpacing = ta.getDimensionPixelSize(R.styleable.TagView_TagView_tcvItemBorderHorizontal, 8);
        itemVerticalSpacing = ta.getDimensionPixelSize(R.styleable.TagView_TagView_tcvItemBorderVertical, 5);
        canTagClick = ta.getBoolean(R.styleable.TagView_TagView_tcvCanTagClick, true);
        tagLayoutRes = ta.getResourceId(R.styleable.TagView_TagView_tcvTagResId, DEFAULT_ITEM_LAYOUT);
        ta.recycle();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return super.generateLayoutParams(attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With clicks disabled, every touch is taken by this group, so tag click listeners never
        // fire.
        if (!canTagClick) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        containerHeight = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Children are positioned here during measure. The returned bottom edge becomes the height
        // unless the height spec is EXACTLY, and the width is always the spec size.
        int top = layoutTags(0, itemVerticalSpacing);
        setMeasuredDimension(containerWidth, mode == MeasureSpec.EXACTLY ? containerHeight : top);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Left empty because layoutTags already placed every child in onMeasure.
        return;
    }

    public void setMapper(TagMapper<T> mapper) {
        this.mapper = mapper;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setTags(List<T> tags) {
        this.tags = tags;
        removeAllViews();
        if (this.tags != null && tags.size() > 0) {
            for (int i = 0; i < this.tags.size(); i++) {
                // The layout must contain a TextView with id tag. Each tag gets 15dp side padding
                // and a fixed 24dp height.
                final View itemView = inflater.inflate(tagLayoutRes, null);
                final int index = i;
                TextView tag = (TextView) itemView.findViewById(R.id.tag);
                tag.setPadding(ScreenUtils.dpToPx(getContext(), 15.0F), 0, ScreenUtils.dpToPx(getContext(), 15.0F), 0);
                updateItemState(i, itemView, mapper.isSelected(this.tags.get(i)));
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ScreenUtils.dpToPx(getContext(), 24.0F)));
                tag.setText(mapper.getLabel(this.tags.get(i)));
                itemView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Restyling happens only when a listener is set. Otherwise a click changes
                        // nothing.
                        if (tagClickListener != null) {
                            for (int j = 0; j < TagView.this.getChildCount(); j++) {
                                View childAt = TagView.this.getChildAt(j);
                                boolean selected = (index == j);
                                updateItemState(j, childAt, selected);
                            }
                            tagClickListener.onTagClick(index);
                        }
                    }
                });
                this.addView(itemView);

            }
        }
        postInvalidate();
    }

    /**
     * Returns the bottom edge of the last row plus tagSpacing. For example, with width 200,
     * spacing 6/8/5 and tags 80×24, the first tag spans 14–94 and the second 100–180. The third
     * would need 272, so it wraps to top 35, bottom 59, and the result is 65.
     */
    private int layoutTags(int cl, int ct) {
        int tagLeft = cl;
        int tagTop = ct;
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            int itemWidth = itemView.getMeasuredWidth();
            int itemHeight = itemView.getMeasuredHeight();
            tagLeft += itemWidth + tagSpacing;
            // The first child replaces the starting top with the bottom of row one, so ct matters
            // only when there are no children.
            if (i == 0) {
                tagTop = itemHeight + tagSpacing;
            }
            // On wrap, the tag goes to the row start and tagLeft is reset to that tag's right edge
            // plus spacing.
            if (tagLeft + itemHorizontalSpacing + tagSpacing > containerWidth) {
                tagTop += itemVerticalSpacing + itemHeight;
                tagLeft = tagSpacing + itemWidth;
                itemView.layout(tagSpacing + itemHorizontalSpacing, tagTop - itemHeight, tagLeft + itemHorizontalSpacing,
                        tagTop);
            } else {
                itemView.layout(tagLeft - itemWidth + itemHorizontalSpacing, tagTop - itemHeight,
                        tagLeft + itemHorizontalSpacing, tagTop);
            }

        }
        // With no children this returns ct plus tagSpacing, which is 11 with the default spacing.
        tagTop += tagSpacing;
        return tagTop;
    }

    /**
     * The background shows whether the tag is selectable. The checked style applies only when the
     * tag is both selected and selectable, so a selected non-selectable tag still looks
     * unselected.
     */
    protected void updateItemState(int index, View itemView, boolean select) {
        TextView tag = (TextView) itemView.findViewById(R.id.tag);
        ImageView resImview = (ImageView) itemView.findViewById(R.id.choose);
        if (mapper.isSelectable(tags.get(index))) {
            tag.setBackgroundResource(R.drawable.goods_sku_item);
            tag.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_dark));
        } else {
            tag.setBackgroundResource(R.drawable.goods_sku_item_donot_select);
            tag.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_dark));
        }
        if (select && mapper.isSelectable(tags.get(index))) {
            tag.setBackgroundResource(R.drawable.goods_sku_item_checked);
            tag.setTextColor(getContext().getResources().getColor(R.color.main_color));
        }
    }

    public interface TagMapper<T> {
        boolean isSelected(T t);

        boolean isSelectable(T t);

        String getLabel(T t);
    }

    public interface OnTagClickListener {
        void onTagClick(int positon);
    }
}
