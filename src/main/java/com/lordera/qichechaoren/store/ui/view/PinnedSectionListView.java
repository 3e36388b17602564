package com.lordera.qichechaoren.store.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section rows stay pinned at its top: the section of the first visible row is drawn
 * over the list until the next section's row pushes it up. The adapter names which row types are
 * sections.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter whose rows of some view types are sections. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private boolean shadowVisible = true;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x50000000, 0x00000000});
    private View pinnedView;
    private int pinnedPosition = -1;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether a thin shadow is drawn under the pinned section. */
    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // the rows may have changed: the pinned section is bound again when next drawn
        pinnedPosition = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View section = pinnedSection();
        if (section == null) {
            return;
        }
        int top = 0;
        int first = getFirstVisiblePosition();
        for (int i = 1; i < getChildCount(); i++) {
            if (isSection(first + i)) {
                int nextTop = getChildAt(i).getTop();
                if (nextTop < section.getHeight()) {
                    top = nextTop - section.getHeight();
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        drawChild(canvas, section, getDrawingTime());
        if (shadowVisible) {
            shadow.setBounds(0, section.getHeight(), section.getWidth(), section.getHeight() + 8);
            shadow.draw(canvas);
        }
        canvas.restore();
    }

    /** The section row above the first visible row, bound and measured; null when none is to be pinned. */
    private View pinnedSection() {
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return null;
        }
        int first = getFirstVisiblePosition();
        int position = first;
        while (position >= 0 && !isSection(position)) {
            position--;
        }
        if (position < 0 || (position == first && getChildAt(0).getTop() >= 0)) {
            return null;
        }
        if (position != pinnedPosition) {
            pinnedView = getAdapter().getView(position, pinnedView, this);
            ViewGroup.LayoutParams lp = pinnedView.getLayoutParams();
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = position;
        }
        return pinnedView;
    }

    private boolean isSection(int position) {
        ListAdapter adapter = getAdapter();
        return position < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }
}
