/*
 * Draws a vertical strip of 27 index labels, A to Z then #, each in an equal slice of the view
 * height, and turns touches into a selected label. dispatchTouchEvent maps the finger's y position
 * to a slice index and stores it in selectedIndex. It also tells the registered listener and shows
 * the label in an optional tip TextView. onDraw then paints the selected label in a highlight
 * colour, and lifting the finger clears the selection to -1 and hides the tip.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

public class SideBar extends View {
    private OnTouchingLetterChangedListener listener;
    /**
     * Public and mutable, so both the drawing and the touch mapping divide by its current length;
     * changing the array changes the slice size.
     */
    public static String[] letters = { "A", "B", "C", "D", "E", "F", "G",
        "H", "I", "J", "K", "L", "M", "N", "O", "P","Q", "R",
        "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };        
    private TextView tipTextView;
    /**
     * -1 means no label is selected; onDraw compares each index against it to choose the
     * highlight.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setTextView(TextView tipTextView) {
        this.tipTextView = tipTextView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: with a height of 540 each of the 27 slices is 20 px, and any remainder
        // is left empty at the bottom.
        int addHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20f);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float newUnticodeWidth = width / 2
                    - paint.measureText(letters[i]) / 2;
            // The y value is the text baseline at the bottom edge of slice i, so in the 540 px
            // example label 0 sits at y=20.
            canvas.drawText(letters[i], newUnticodeWidth, addHeight + (i * addHeight), paint);
            // Resetting clears the fake bold of a highlighted label so the next label starts again
            // from the default style.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = SideBar.this.listener;
        // Example: height 540 and y=130 give 130/540*27 = 6.5, truncated to 6, the letter G;
        // indexes outside the array are filtered out below.
        final int index = (int) (y / getHeight() * letters.length);

        switch (action)
        {
            case MotionEvent.ACTION_UP:
                setBackgroundResource(R.drawable.shape_side_bar_bg);
                selectedIndex = -1;
                invalidate();
                if (tipTextView != null)
                {
                    tipTextView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.shape_side_bar_bg);
                // Only a change of slice notifies the listener, so moving within one letter fires
                // no repeated callbacks.
                if (oldSelected != index)
                {
                    if (index >= 0 && index < letters.length)
                    {
                        if (listener != null)
                        {
                            listener.onTouchingLetterChanged(letters[index]);
                        }
                        if (tipTextView != null)
                        {
                            tipTextView.setText(letters[index]);
                            tipTextView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Always consumes the event, so the view keeps receiving the move and up events of the
        // same gesture.
        return true;
    }
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener)
    {
        this.listener = listener;
    }

    /** Told the letter under the finger each time it changes. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
