/*
 * Draws a vertical wheel picker: the selected string sits at the centre and its neighbours shrink
 * and fade with their distance from it. Dragging adds to moveY, and each time the offset passes
 * half a row pitch the list rotates by one, so selectedIndex stays put while the content moves
 * under it. On release a Timer task ticks every 10 ms and a main-thread handler steps moveY back
 * toward zero by 2 px, then tells the PickerSelectListener the centred value. Text sizes and pitch
 * come from the measured height, so nothing is drawn before onMeasure.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 自定义PickerView
 */
public class PickerView extends View {

    //文字的最大尺寸
    private float maxTextSize = 20;
    //松手后的回弹任务
    ScrollTask scrollTask;
    //文字的最小尺寸，也用于计算行间距
    private float lineSpacing = 10;
    //文字的透明度
    private float maxAlpha = 255;
    /**
     * Alpha for items at or past the fade distance; alpha grows linearly with scale from here up
     * to maxAlpha.
     */
    private float minAlpha = 120;
    //数据全集合
    private List<String> data;
    //当前选中的内容索引
    private int selectedIndex;
    /**
     * One Timer thread per view, used by every ScrollTask it schedules.
     */
    private Timer timer;
    //画笔
    private Paint paint;
    //控件的宽和高
    private int viewHeight;
    private int viewWidth;
    //当前手指触摸的位置
    private float lastTouchY;
    //文字颜色
    private int textColor = 0x333333;
    //当选中的数据改变之后需要通知
    private PickerSelectListener onSelectListener;

    //内容滚动的偏移量
    float moveY = 0;
    //是否已完成测量
    private boolean ready = false;
    /**
     * Bound to the main looper, so the settle steps change moveY and invalidate on the UI thread
     * while ScrollTask fires on the Timer thread.
     */
    Handler handler = new ScrollHandler(this);

    public PickerView(Context context) {
        super(context);
        initialize();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public void setOnSelectListener(PickerSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * 通知监听者当前选中的值
     */
    final void notifySelectedChanged() {
        if (onSelectListener != null) {
            onSelectListener.onSelect(data.get(selectedIndex));
        }
    }

    /**
     * 设置需要展示的数据，数据不能为null
     *
     * @param dataList 需要展示的数据
     */
    public void setData(List<String> dataList) {
        data = dataList;
        // Starts in the middle, e.g. 7 items give index 3; the list is kept as given, so later
        // rotations reorder the caller's list.
        selectedIndex = dataList.size() / 2;
        invalidate();
    }

    /**
     * 设置当前选中项的索引，靠近两端时会轮转数据
     *
     * @param index 需要选中的索引
     */
    public void setSelected(int index) {
        // Rotates so the chosen item ends at least two places from either end, leaving two
        // neighbours on each side; with 10 items, index 0 moves the last two to the front and the
        // item lands at 2, and index 8 or 9 moves one or two from the front to the back and lands
        // at 7.
        if (index == 0) {
            String data = this.data.get(this.data.size() - 1);
            this.data.remove(this.data.size() - 1);
            this.data.add(0, data);
            data = this.data.get(this.data.size() - 1);
            this.data.remove(this.data.size() - 1);
            this.data.add(0, data);
            index = 2;
        } else if (index == 1) {
            String data = this.data.get(this.data.size() - 1);
            this.data.remove(this.data.size() - 1);
            this.data.add(0, data);
            index = 2;
        } else if (index == this.data.size() - 2) {
            String data = this.data.get(0);
            this.data.remove(0);
            this.data.add(this.data.size(), data);
            index = this.data.size() - 3;
        } else if (index == this.data.size() - 1) {
            String data = this.data.get(0);
            this.data.remove(0);
            this.data.add(this.data.size(), data);
            data = this.data.get(0);
            this.data.remove(0);
            this.data.add(this.data.size(), data);
            index = this.data.size() - 3;
        }
        // Indexes from 2 to size - 3 are used as given.
        selectedIndex = index;
        invalidate();
    }

    /**
     * 获取当前被选中的数据
     *
     * @return 被选中的数据
     */
    public String getSelectedData() {
        return data.get(selectedIndex);
    }

    /**
     * 界面滑动一个item的距离，数据需要更新刷新
     */
    private void rotateDataUp() {
        // Every item shifts up one place, so the one just below the centre becomes selected; used
        // for upward drags.
        String s = data.get(0);
        data.remove(0);
        data.add(s);
    }

    /**
     * 界面滑动一个item的距离，数据需要更新刷新
     */
    private void rotateDataDown() {
        // Every item shifts down one place, so the one just above the centre moves into
        // selectedIndex; used for downward drags.
        String s = data.get(data.size() - 1);
        data.remove(data.size() - 1);
        data.add(0, s);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Example: height 240 gives maxTextSize 30 and lineSpacing 20, so the row pitch
        // lineSpacing * 2.8 is 56 and a drag rotates the list at 28.
        maxTextSize = viewHeight / 8f;
        lineSpacing = maxTextSize / 1.5f;
        ready = true;
        invalidate();
    }

    private void initialize() {
        timer = new Timer();
        data = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {
            drawCenterItem(canvas);
        }
    }

    /**
     * 绘制中部文字内容
     *
     * @param canvas 画布
     */
    private void drawCenterItem(Canvas canvas) {
        // Scale is 1 at the centre and reaches 0 a quarter of the view height away; size runs from
        // lineSpacing at scale 0 up to maxTextSize at 1.
        float scale = calculateScale(viewHeight / 4f, moveY);
        float size = (maxTextSize - lineSpacing) * scale + lineSpacing;
        paint.setTextSize(size);
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + moveY);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Font top is negative and bottom positive, so subtracting their mean centres the glyph
        // box on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        //绘制文字
        canvas.drawText(data.get(selectedIndex), x, baseline, paint);
        //绘制上方文字
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            // Every item before and after the selected one is drawn, even far outside the view;
            // beyond the fade distance they get the minimum size and alpha.
            drawItem(canvas, i, -1);
        }
        //绘制下方文字
        for (int i = 1; (selectedIndex + i) < data.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 绘制某一item的值
     *
     * @param canvas    画布
     * @param position  需要绘制的item值索引
     * @param direction 偏移的方向
     */
    private void drawItem(Canvas canvas, int position, int direction) {
        // With pitch 56, moveY 0 and height 240, position 1 gives d 56, scale 1 - (56/60)^2 ≈
        // 0.13, size ≈ 21.3 and alpha ≈ 137; position 2 gives d 112 and scale 0. A positive moveY
        // brings items above closer and pushes items below further away.
        float d = (lineSpacing * 2.8f * position) + direction * moveY;
        float scale = calculateScale(viewHeight / 4f, d);
        float size = (maxTextSize - lineSpacing) * scale + lineSpacing;
        paint.setTextSize(size);
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        // direction * d turns the distance back into a signed offset: above the centre for -1,
        // below it for +1.
        float y = (float) (viewHeight / 2.0 + direction * d);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        //绘制文字
        canvas.drawText(data.get(selectedIndex + direction * position),
                (float) (viewWidth / 2.0), baseline, paint);
    }

    /**
     * 根据当前偏移的距离，计算出某一项的缩放比例
     *
     * @param max    距离中心最大的距离
     * @param offset 当前距离中心的偏移量
     * @return 输出大小的缩放比例
     */
    private float calculateScale(float max, float offset) {
        // A downward parabola in offset / max, clamped at 0 so items past max never get a negative
        // size factor.
        float scale = (float) (1 - Math.pow((offset / max), 2));
        return scale < 0 ? 0 : scale;
    }

    /**
     * 点击事件，控制滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                handleTouchDown(event);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                handleTouchUp(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                handleTouchMove(event);
                break;
            }
        }
        // Claims every event, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    private void handleTouchDown(MotionEvent event) {
        // A new touch stops any settle where it is, without notifying, and the drag continues from
        // the current moveY.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void handleTouchMove(MotionEvent event) {
        float d = event.getY() - lastTouchY;
        moveY += d;
        // Crossing half a pitch rotates one item and removes a full pitch, e.g. with pitch 56,
        // moveY 30 becomes -26 and the list rotates down, so the text does not jump.
        if (moveY > (lineSpacing * 2.8f) / 2) {
            rotateDataDown();
            moveY = moveY - lineSpacing * 2.8f;
        } else if (moveY < (-(lineSpacing * 2.8f) / 2)) {
            rotateDataUp();
            moveY = moveY + lineSpacing * 2.8f;
        }
        // Updated on each move so d is the change since the last event, not since the press.
        lastTouchY = event.getY();
        invalidate();
    }

    private void handleTouchUp(MotionEvent event) {
        // Already aligned: no animation and no listener call.
        if (Math.abs(moveY) < 0.0001) {
            moveY = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            // Only one task drives moveY at a time; the new one fires at once and then every 10
            // ms.
            scrollTask = new ScrollTask(this, handler);
            timer.schedule(scrollTask, 0, 10);
        }

    }

    /**
     * Returns the position, not the value; use getSelectedData for the centred string.
     */
    public int getmCurrentSelected() {
        return selectedIndex;
    }

    /** Told the newly selected value once the list has settled. */
    public interface PickerSelectListener {
        void onSelect(String text);
    }

    /** Redraws on each settle step and reports the selection once the offset is back at zero. */
    static class ScrollHandler extends Handler {
        private final PickerView view;

        ScrollHandler(PickerView view) {
            super(android.os.Looper.getMainLooper());
            this.view = view;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Within one step of zero the offset snaps to 0; the null check stops messages still
            // queued from the cancelled task from notifying again. Example: moveY 7 goes 5, 3, 1,
            // then 0 with the notification on the fourth tick.
            if (Math.abs(view.moveY) < ScrollTask.SPEED) {
                view.moveY = 0;
                if (view.scrollTask != null) {
                    view.scrollTask.cancel();
                    view.scrollTask = null;
                    view.notifySelectedChanged();
                }
            } else {
                // Moves back toward zero by one step in the direction the offset leans.
                view.moveY = view.moveY - view.moveY / Math.abs(view.moveY) * ScrollTask.SPEED;
            }
            view.invalidate();
        }
    }

    /** Runs on the Timer thread every 10 ms after release and asks the handler for one step. */
    static class ScrollTask extends java.util.TimerTask {
        /**
         * Pixels moved per tick, and also the distance at which the offset snaps to zero.
         */
        static final float SPEED = 2;
        private final PickerView view;
        private final Handler handler;

        ScrollTask(PickerView view, Handler handler) {
            this.view = view;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Only posts a message; all view state is changed on the handler's thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }

}
