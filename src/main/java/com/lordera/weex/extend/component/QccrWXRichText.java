/*
 * Shows an HTML string as styled text in a Weex component and resizes the component to fit. When
 * the "text" property arrives, showText parses the HTML into spans and puts them in the host
 * TextView. It then measures the spans with a StaticLayout at the component's current layout width
 * and pushes that width and the measured height back to Weex through the bridge.
 */
package com.lordera.weex.extend.component;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.lordera.qccr.utils.DisplayUtils;
import com.lordera.qccr.utils.LogUtil2;

public class QccrWXRichText extends WXComponent<TextView> {


    public QccrWXRichText(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    /**
     * The host starts with dark grey 13 sp text, and showText measures with this same size, so a
     * change here also changes the computed height.
     */
    @Override
    protected TextView initComponentHostView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xff333333);
        textView.setTextSize(13);

        return textView;
    }

    @WXComponentProp(name = "text")
    public void showText(String text) {
        Spanned spanned = Html.fromHtml(text);
        getHostView().setText(spanned);
        // 按文本排版后的高度调整组件尺寸
        int textSize = (int) getHostView().getTextSize();
        StaticLayout textView = getTextView(getLayoutWidth(), spanned, textSize);
        // The 10 dp added to the laid-out height is slack on top of the measured lines.
        int height = textView.getHeight() + DisplayUtils.dp2px(getContext(), 10);
        LogUtil2.log("text", "height:" + height);
        // Setting both width and height on the component's style makes Weex lay it out again at
        // the measured size.
        WXBridgeManager.getInstance().setStyleWidth(getInstanceId(), getRef(), getLayoutWidth());
        WXBridgeManager.getInstance().setStyleHeight(getInstanceId(), getRef(), height);
    }

    private StaticLayout getTextView(float textViewWidth, Spanned text, int textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // Lines wrap at the given width, truncated to whole pixels, with spacing multiplier 1.0,
        // no extra spacing and includePad false.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) textViewWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        return staticLayout;


    }


}
