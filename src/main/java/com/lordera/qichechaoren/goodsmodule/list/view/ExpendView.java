/*
 * Collapsible filter section made of a title, a toggle icon and a TagLayout of selectable tags
 * inflated from goods_expend_view. The tag area's natural height is captured once after its first
 * layout, and the icon's click handler animates the height between that value and zero by stepping
 * the layout params through a Handler. Tag selections are turned into a string of the form
 * firstTag-id,id and passed to an OnBrandSelectedListener. Clearing the selection instead removes
 * the key and sends an empty string. The owner must call setListItem, setIcon, setFirstTag and
 * setBrandListener for those parts to take effect.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilerItem;
import com.lordera.qichechaoren.goodsmodule.callback.TagSelectionListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExpendView<T> extends FrameLayout {

    private TextView title;
    private TextView icon;
    private TagLayout tagLayout;
    /**
     * Key placed before every selection string and passed to removeKey when the selection is
     * cleared; it is set through setFirstTag.
     */
    private long firstId;

    public ExpendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Starts true because the tag area begins at full height; collapse and expand each act only
     * when this is in the opposite state.
     */
    private boolean mIsExpand = true;

    private View view = null;
    private int originHeight;//原始高度
    private int currHeight;//当前高度

    /**
     * Current animation step; it reposts itself through handler after 1 ms until the target height
     * is reached, and is then set to null.
     */
    private Runnable runnable = null;
    private ExpendHandler handler;

    /**
     * Each animation tick changes the height by SPEED * 30 = 30 pixels.
     */
    private static final int SPEED = 1;//速度
    private LinearLayout.LayoutParams lp = null;

    /**
     * Blocks a new toggle while an animation is running; only the final step in postDelayExcute
     * sets it back to true.
     */
    private boolean hasLoadingFinish = true;//表示是否动画结束了

    private OnBrandSelectedListener mListener;
    private TagAdapter<T> tagAdapter;
    private Context context;

    private void initView() {
        setContentView();

        // The tag area's height is unknown until it has been laid out, so it is read in the first
        // global layout pass. The listener then removes itself so later layouts do not overwrite
        // originHeight.
        tagLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 设置完后再移除
                originHeight = tagLayout.getMeasuredHeight();
                // removeOnGlobalLayoutListener exists only from API 16, so older versions use the
                // earlier removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT < 16) {
                    tagLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    tagLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        handler = new ExpendHandler(this);
    }

    public ExpendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpendView(Context context) {
        this(context, null);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title is ignored and the previous text stays.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        this.title.setText(title);
    }

    /**
     * 设置右边图标
     */
    public void setIcon() {
        // The toggle listener is attached only here, so the section cannot collapse until setIcon
        // has been called.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasLoadingFinish) {//当动画结束之后才能点击
                    hasLoadingFinish = false;
                    if (isExpand()) {
                        icon.setText(R.string.kebianjixiajiantou);
                        collapse();
                    } else {
                        icon.setText(R.string.kebianjijiantouxiangshang);
                        expand();
                    }
                }
            }
        });
        // The initial up-arrow matches the expanded starting state.
        icon.setText(R.string.kebianjijiantouxiangshang);
    }

    /**
     * 设置是否多选
     *
     * @param canMulit
     */
    public void setCanMulit(boolean canMulit) {
        // TagLayout gets mode 2 when several tags may be chosen and mode 1 otherwise.
        if (canMulit) {
            tagLayout.setTagCheckedMode(2);
        } else {
            tagLayout.setTagCheckedMode(1);
        }
    }

    /**
     * 根据数据来设置itemlist
     *
     * @param list
     */
    public void setListItem(List<T> list) {
        // A null or empty list returns early, leaving any earlier adapter and selection listener
        // in place.
        if (list == null || list.size() == 0) {
            return;
        }
        // A fresh adapter is created on each call, so a new list replaces the shown tags rather
        // than extending them.
        tagAdapter = new TagAdapter<>(context);
        //设置adapter
        tagLayout.setAdapter(tagAdapter);
        tagAdapter.onlyAddAll(list);
        tagLayout.setOnTagSelectListener(new TagSelectionListener() {
            @Override
            public void onTagsSelected(TagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder ids = new StringBuilder();
                    ids.append(getFirstTag()).append("-");
                    for (int index : selectedList) {
                        // Entries are cast to TireFilerItem, so the list passed to setListItem
                        // must hold that type.
                        TireFilerItem filerItem = (TireFilerItem) parent.getAdapter().getItem(index);
                        if (filerItem != null) {
                            ids.append(filerItem.getId()).append(",");
                        }
                    }
                    if (!TextUtils.isEmpty(ids.toString())) {
                        // Drops the trailing comma. For example, firstTag 7 with selected items 3
                        // and 5 builds "7-3,5," and sends "7-3,5".
                        StringBuffer sb = new StringBuffer(ids.substring(0, ids.length() - 1));
                        if (mListener != null) {
                            mListener.setOnBrandSelected(sb.toString());
                        }
                    }
                } else {
                    // An empty selection tells the listener to drop this section's key and sends
                    // an empty selection string.
                    if (mListener != null) {
                        mListener.removeKey(getFirstTag());
                        mListener.setOnBrandSelected("");
                    }
                }

            }
        });
    }

    /**
     * 收缩
     */
    public void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            // Shrinking starts from the measured full height, and the positive step makes each
            // tick subtract 30 pixels.
            currHeight = originHeight;
            postDelayExcute(SPEED * 30);
        }
    }

    /**
     * 展开
     */
    public void expand() {
        if (!mIsExpand) {
            mIsExpand = true;
            // Growing starts from zero, and the negative step makes each tick add 30 pixels until
            // originHeight is passed.
            currHeight = 0;
            postDelayExcute(-SPEED * 30);
        }
    }

    /**
     * 判断是否展开
     *
     * @return
     */
    public boolean isExpand() {
        return mIsExpand;
    }

    /**
     * Drives the height animation: each run moves currHeight by -speed, clamps at 0 when shrinking
     * or at originHeight when growing, reapplies lp and reposts itself until the end is reached.
     * With originHeight 95, a collapse goes 65, 35, 5, then -25 is clamped to 0. An expand goes
     * 30, 60, 90, then 120 is clamped to 95.
     */
    private void postDelayExcute(final int speed) {
        // The cast requires tagLayout to sit inside a LinearLayout in goods_expend_view.
        lp = (LinearLayout.LayoutParams) tagLayout.getLayoutParams();

        if (handler == null) {
            return;
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                currHeight = currHeight - speed;//改变高度

                if (speed > 0) {//收缩
                    if (currHeight > 0) {//没收缩完
                        lp.height = currHeight;
                        handler.postDelayed(runnable, 1);//这个速度可以根据fps来修改
                    } else {
                        lp.height = 0;
                        handler.removeCallbacks(runnable);
                        hasLoadingFinish = true;
                        runnable = null;
                    }
                } else {//展开
                    if (currHeight > originHeight) {
                        lp.height = originHeight;
                        handler.removeCallbacks(runnable);
                        hasLoadingFinish = true;
                        runnable = null;
                    } else {
                        lp.height = currHeight;
                        handler.postDelayed(runnable, 1);
                    }
                }
                // Setting the params again makes tagLayout lay out at the new height.
                tagLayout.setLayoutParams(lp);
            }
        };
        handler.postDelayed(runnable, 1);
    }

    private void setContentView() {
        // Inflated without a parent, then added as this frame's only child; removeAllViews clears
        // any earlier content first.
        view = LayoutInflater.from(getContext()).inflate(R.layout.goods_expend_view, null);
        title = (TextView) view.findViewById(R.id.title);
        icon = (TextView) view.findViewById(R.id.icon);
        tagLayout = (TagLayout) view.findViewById(R.id.item);

        removeAllViews();
        addView(view);
    }


    /**
     * 设置key
     *
     * @param firstId
     */
    public void setFirstTag(long firstId) {
        this.firstId = firstId;
    }

    public long getFirstTag() {
        return firstId;
    }

    public void setBrandListener(OnBrandSelectedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the built selection string, or the firstTag key to drop when nothing is selected.
     */
    public interface OnBrandSelectedListener {
        void setOnBrandSelected(String brandItem);

        void removeKey(long key);
    }

    /**
     * Holds the view weakly, and handleMessage only refreshes the view field from that reference.
     * The animation itself uses posted runnables rather than messages.
     */
    static class ExpendHandler extends Handler {

        ExpendView view;
        WeakReference<ExpendView> viewWeakReference;

        ExpendHandler(ExpendView view) {
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            view = viewWeakReference.get();
        }
    }
}
