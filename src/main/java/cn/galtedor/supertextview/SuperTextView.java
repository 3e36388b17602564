package cn.galtedor.supertextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose text is built piece by piece, each piece with its own colour, size or span:
 * {@code view.text("¥").setFontRelativeSize(0.7f).add().text(price).add();}. {@link #clear()} empties it.
 */
public class SuperTextView extends TextView {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private CharSequence mPieceText;
    private final List<Object> mPieceSpans = new ArrayList<>();

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts a new piece (a piece still pending is added first). */
    public SuperTextView text(CharSequence text) {
        if (mPieceText != null) {
            add();
        }
        mPieceText = text == null ? "" : text;
        mPieceSpans.clear();
        return this;
    }

    /** Colour of the current piece (ARGB). */
    public SuperTextView setFontColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /** Size of the current piece relative to the view's text size. */
    public SuperTextView setFontRelativeSize(float proportion) {
        return setSpan(new RelativeSizeSpan(proportion));
    }

    /** Size of the current piece in dp. */
    public SuperTextView setFontSize(int sizeDp) {
        return setSpan(new AbsoluteSizeSpan(sizeDp, true));
    }

    /** Any character style for the current piece. */
    public SuperTextView setSpan(Object span) {
        if (mPieceText != null && span != null) {
            mPieceSpans.add(span);
        }
        return this;
    }

    /** Appends the current piece to the shown text. */
    public SuperTextView add() {
        if (mPieceText == null) {
            return this;
        }
        int start = mBuilder.length();
        mBuilder.append(mPieceText);
        int end = mBuilder.length();
        for (Object span : mPieceSpans) {
            mBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mPieceText = null;
        mPieceSpans.clear();
        setText(new SpannableStringBuilder(mBuilder));
        return this;
    }

    /** Empties the text and drops any pending piece. */
    public SuperTextView clear() {
        mBuilder.clear();
        mBuilder.clearSpans();
        mPieceText = null;
        mPieceSpans.clear();
        setText("");
        return this;
    }
}
