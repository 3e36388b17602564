package com.evvatro.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.evvatro.ptr.handler.PtrHandler;
import com.evvatro.ptr.handler.PtrUIHeaderHandler;
import com.evvatro.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pull-to-refresh and load-more container. It holds a header (above), the content and a footer (below).
 * Pulling the content down past the refresh line and releasing starts a refresh; pulling it up past the
 * load line and releasing starts loading more. The {@link PtrHandler} decides whether either pull may
 * start and is told when it begins; the screen calls {@link #refreshComplete()} / {@link #loadComplete()}
 * when done.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;
    public static final byte PTR_STATUS_LOADING_MORE = 5;

    /** Told of every position change of the content. */
    public interface OnPositionChangeListener {
        void onPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
    }

    /** Attribute names, in the order of the PtrFrameLayout styleable. */
    private static final String[] ATTRS = {"ptr_content", "ptr_duration_to_close",
            "ptr_duration_to_close_header_or_footer", "ptr_footer", "ptr_header", "ptr_keep_header_when_refresh",
            "ptr_ratio_of_footer_height_to_load", "ptr_ratio_of_header_height_to_refresh", "ptr_resistance"};

    private byte mStatus = PTR_STATUS_INIT;
    private int mHeaderId;
    private int mContentId;
    private int mFooterId;
    private View mHeaderView;
    private View mFooterView;
    protected View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHeaderHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private OnPositionChangeListener mPositionChangeListener;
    private final ScrollChecker mScrollChecker;

    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mDisableWhenHorizontalMove = false;
    private boolean mPreventForHorizontal = false;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mRefreshingMinTime = 500;
    private long mLoadingStartTime;
    private final Runnable mPerformCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            performComplete();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        mScrollChecker = new ScrollChecker();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The attributes are looked up by name in the app's resources (their ids are given by the resource build). */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String pkg = context.getPackageName();
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", pkg);
            if (ids[i] == 0) {
                return;
            }
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            mContentId = a.getResourceId(index(sorted, ids[0]), 0);
            mDurationToClose = a.getInt(index(sorted, ids[1]), mDurationToClose);
            mDurationToCloseHeader = a.getInt(index(sorted, ids[2]), mDurationToCloseHeader);
            mFooterId = a.getResourceId(index(sorted, ids[3]), 0);
            mHeaderId = a.getResourceId(index(sorted, ids[4]), 0);
            mKeepHeaderWhenRefresh = a.getBoolean(index(sorted, ids[5]), mKeepHeaderWhenRefresh);
            mPtrIndicator.setRatioOfFooterHeightToLoad(a.getFloat(index(sorted, ids[6]), 1.2f));
            mPtrIndicator.setRatioOfHeaderHeightToRefresh(a.getFloat(index(sorted, ids[7]), 1.2f));
            mPtrIndicator.setResistance(a.getFloat(index(sorted, ids[8]), 1.7f));
        } finally {
            a.recycle();
        }
    }

    private static int index(int[] sorted, int id) {
        return Arrays.binarySearch(sorted, id);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (mHeaderId != 0 && mHeaderView == null) {
            mHeaderView = findViewById(mHeaderId);
        }
        if (mContentId != 0 && mContent == null) {
            mContent = findViewById(mContentId);
        }
        if (mFooterId != 0 && mFooterView == null) {
            mFooterView = findViewById(mFooterId);
        }
        if (mContent == null) {
            // without ids: one child is the content; two are header + content; three are header, content, footer
            List<View> free = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    free.add(child);
                }
            }
            if (free.size() == 1) {
                mContent = free.get(0);
            } else if (free.size() == 2) {
                if (mHeaderView == null) {
                    mHeaderView = free.get(0);
                    mContent = free.get(1);
                } else {
                    mContent = free.get(0);
                    mFooterView = free.get(1);
                }
            } else if (free.size() >= 3) {
                mHeaderView = free.get(0);
                mContent = free.get(1);
                mFooterView = free.get(2);
            }
        }
        if (mHeaderView != null) {
            mHeaderView.bringToFront();
        }
        if (mFooterView != null) {
            mFooterView.bringToFront();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; mContent == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int w = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            int h;
            if (child == mContent) {
                h = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            } else {
                h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                if (lp.height > 0) {
                    h = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                }
            }
            child.measure(w, h);
        }
        if (mHeaderView != null) {
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            mPtrIndicator.setFooterHeight(mFooterView.getMeasuredHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (mContent != null) {
            int ct = top + offset;
            mContent.layout(left, ct, left + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
            contentBottom = ct + mContent.getMeasuredHeight();
        }
        if (mHeaderView != null) {
            int ht = top + offset - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, ht, left + mHeaderView.getMeasuredWidth(), ht + mHeaderView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            mFooterView.layout(left, contentBottom, left + mFooterView.getMeasuredWidth(),
                    contentBottom + mFooterView.getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mContent && child != mHeaderView && child != mFooterView) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScrollChecker.abort();
                mPreventForHorizontal = false;
                mDownX = e.getX();
                mDownY = e.getY();
                mPtrIndicator.onPressDown(e.getX(), e.getY());
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                mPtrIndicator.onMove(e.getX(), e.getY());
                if (mPreventForHorizontal) {
                    return super.dispatchTouchEvent(e);
                }
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (mDisableWhenHorizontalMove && mPtrIndicator.isInStartPosition()
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mPreventForHorizontal = true;
                    return super.dispatchTouchEvent(e);
                }
                if (isWorking()) {
                    return super.dispatchTouchEvent(e);
                }
                float offsetY = mPtrIndicator.getOffsetY();
                int pos = mPtrIndicator.getCurrentPosY();
                boolean movingDown = offsetY > 0;
                if (pos > 0 || (pos == 0 && movingDown
                        && mPtrHandler.checkCanDoDownRefresh(this, mContent, mHeaderView))) {
                    if (pos == 0) {
                        sendCancelEvent(e);
                    }
                    movePos(Math.max(-pos, offsetY));
                    return true;
                }
                if (pos < 0 || (pos == 0 && offsetY < 0
                        && mPtrHandler.checkCanDoUpLoad(this, mContent, mFooterView))) {
                    if (pos == 0) {
                        sendCancelEvent(e);
                    }
                    movePos(Math.min(-pos, offsetY));
                    return true;
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.onRelease();
                if (mPtrIndicator.hasLeftStartPosition()) {
                    onRelease();
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private boolean isWorking() {
        return mStatus == PTR_STATUS_LOADING || mStatus == PTR_STATUS_LOADING_MORE;
    }

    private void sendCancelEvent(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void movePos(float delta) {
        int to = mPtrIndicator.getCurrentPosY() + (int) delta;
        if (delta > 0 && to == mPtrIndicator.getCurrentPosY()) {
            to++;
        } else if (delta < 0 && to == mPtrIndicator.getCurrentPosY()) {
            to--;
        }
        updatePos(to);
    }

    private void updatePos(int to) {
        int change = to - mPtrIndicator.getCurrentPosY();
        if (change == 0) {
            return;
        }
        mPtrIndicator.setCurrentPos(to);
        boolean underTouch = mPtrIndicator.isUnderTouch();
        if (mPtrIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHeaderHandler h : new ArrayList<>(mUIHandlers)) {
                h.onUIPrepare(this);
            }
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(change);
        }
        if (mFooterView != null) {
            mFooterView.offsetTopAndBottom(change);
        }
        invalidate();
        for (PtrUIHeaderHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIPositionChange(this, underTouch, mStatus, mPtrIndicator);
        }
        if (mPositionChangeListener != null) {
            mPositionChangeListener.onPositionChange(this, underTouch, mStatus, mPtrIndicator);
        }
        if (mPtrIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
        }
    }

    /** Finger lifted: start a refresh / load if pulled far enough, else go back. */
    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            startRefresh();
        } else if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToLoad()) {
            startLoad();
        } else if (mStatus == PTR_STATUS_LOADING && mKeepHeaderWhenRefresh) {
            mScrollChecker.scrollTo(mPtrIndicator.getHeaderHeight(), mDurationToClose);
        } else if (mStatus == PTR_STATUS_LOADING_MORE) {
            mScrollChecker.scrollTo(-mPtrIndicator.getFooterHeight(), mDurationToClose);
        } else {
            mScrollChecker.scrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
    }

    private void startRefresh() {
        mStatus = PTR_STATUS_LOADING;
        mLoadingStartTime = SystemClock.uptimeMillis();
        mScrollChecker.scrollTo(mKeepHeaderWhenRefresh ? mPtrIndicator.getHeaderHeight() : 0, mDurationToClose);
        for (PtrUIHeaderHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void startLoad() {
        mStatus = PTR_STATUS_LOADING_MORE;
        mLoadingStartTime = SystemClock.uptimeMillis();
        mScrollChecker.scrollTo(-mPtrIndicator.getFooterHeight(), mDurationToClose);
        for (PtrUIHeaderHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onLoadBegin(this);
        }
    }

    /** Ends a refresh; the header closes (after the minimum refreshing time). */
    public final void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        scheduleComplete();
    }

    /** Ends loading more; the footer closes. */
    public final void loadComplete() {
        if (mStatus != PTR_STATUS_LOADING_MORE) {
            return;
        }
        scheduleComplete();
    }

    private void scheduleComplete() {
        long delay = mRefreshingMinTime - (SystemClock.uptimeMillis() - mLoadingStartTime);
        removeCallbacks(mPerformCompleteRunnable);
        if (delay > 0) {
            postDelayed(mPerformCompleteRunnable, delay);
        } else {
            performComplete();
        }
    }

    private void performComplete() {
        if (!isWorking()) {
            return;
        }
        for (PtrUIHeaderHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIComplete(this);
        }
        mStatus = PTR_STATUS_COMPLETE;
        if (mPtrIndicator.isInStartPosition()) {
            tryToNotifyReset();
        } else if (!mPtrIndicator.isUnderTouch()) {
            mScrollChecker.scrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
    }

    private void tryToNotifyReset() {
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mPtrIndicator.isInStartPosition()) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHeaderHandler h : new ArrayList<>(mUIHandlers)) {
                h.onUIReset(this);
            }
        }
    }

    /** Starts a refresh as if the user had pulled the header down. */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHeaderHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIPrepare(this);
        }
        startRefresh();
    }

    /** {@link #autoRefresh()} after the pending layout pass. */
    public void autoRefreshPost() {
        post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    public byte getStatus() {
        return mStatus;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public boolean isLoading() {
        return mStatus == PTR_STATUS_LOADING_MORE;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHeaderHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void removePtrUIHandler(PtrUIHeaderHandler handler) {
        mUIHandlers.remove(handler);
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        mPositionChangeListener = listener;
    }

    /** When true, a sideways drag from the start position goes to the content (e.g. a banner) unpulled. */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setRefreshingMinTime(int millis) {
        mRefreshingMinTime = millis;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        mKeepHeaderWhenRefresh = keep;
    }

    public void setResistance(float resistance) {
        mPtrIndicator.setResistance(resistance);
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mPtrIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    public PtrIndicator getPtrIndicator() {
        return mPtrIndicator;
    }

    public View getContentView() {
        return mContent;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        if (header != null && header.getParent() != this) {
            LayoutParams lp = header.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(header, lp);
        }
        mHeaderView = header;
        if (header != null) {
            header.bringToFront();
        }
    }

    public void setFooterView(View footer) {
        if (mFooterView != null && footer != null && mFooterView != footer) {
            removeView(mFooterView);
        }
        if (footer != null && footer.getParent() != this) {
            LayoutParams lp = footer.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(footer, lp);
        }
        mFooterView = footer;
        if (footer != null) {
            footer.bringToFront();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScrollChecker.abort();
        removeCallbacks(mPerformCompleteRunnable);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p != null;
    }

    /** Animates the position to a target, one frame at a time. */
    private class ScrollChecker implements Runnable {
        /** One animation frame. */
        private static final int FRAME_MS = 16;
        private final Scroller mScroller = new Scroller(getContext());
        private boolean mRunning;

        void scrollTo(int to, int duration) {
            int from = mPtrIndicator.getCurrentPosY();
            abort();
            if (from == to) {
                return;
            }
            mScroller.startScroll(0, from, 0, to - from, duration);
            mRunning = true;
            postDelayed(this, FRAME_MS);
        }

        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset() && !mScroller.isFinished();
            updatePos(more ? mScroller.getCurrY() : mScroller.getFinalY());
            if (more) {
                postDelayed(this, FRAME_MS);
            } else {
                mRunning = false;
            }
        }

        void abort() {
            if (mRunning) {
                removeCallbacks(this);
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                mRunning = false;
            }
        }
    }
}
