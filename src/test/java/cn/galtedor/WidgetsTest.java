package cn.galtedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.ListView;

import cn.galtedor.imageviewerlib.ImageViewer;
import cn.galtedor.imageviewerlib.ImageViewerActivity;
import cn.galtedor.multicolumnspickerlib.Mapper;
import cn.galtedor.multicolumnspickerlib.MultiColumnsPicker;
import cn.galtedor.multicolumnspickerlib.adapter.ColumnAdapter;
import cn.galtedor.multicolumnspickerlib.adapter.SimpleColumnAdapter;
import cn.galtedor.multicolumnspickerlib.listener.OnSelected;
import cn.galtedor.numchooseviewlib.NumChooseView;
import cn.galtedor.supertextview.SuperTextView;

import com.renradex.jsbridge.BridgeWebViewClient;
import com.renradex.jsbridge.JsCallback;
import com.renradex.jsbridge.JsHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void superTextViewJoinsStyledPieces() {
        SuperTextView view = new SuperTextView(activity);
        view.text("¥").setFontColor(Color.RED).add().text("99").add();
        assertEquals("¥99", view.getText().toString());
        ForegroundColorSpan[] spans = ((Spanned) view.getText()).getSpans(0, 3, ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, ((Spanned) view.getText()).getSpanEnd(spans[0]));
        view.clear();
        assertEquals("", view.getText().toString());
    }

    @Test
    public void numberChooserStopsAtTheLimitAndSaysWhy() {
        NumChooseView chooser = new NumChooseView(activity);
        final List<Long> changes = new ArrayList<>();
        chooser.setOnNumChangeListener(new NumChooseView.OnNumChangeListener() {
            @Override
            public void onNumChangeListener(long num) {
                changes.add(num);
            }
        });
        chooser.setTerm(10, -1, 2, -1);
        chooser.setMsg("超出限购数量", "超出库存数量", "", "");
        chooser.setCanShowHint(true);
        chooser.findViewById(cn.galtedor.numchooseviewlib.R.id.num_add).performClick();
        chooser.findViewById(cn.galtedor.numchooseviewlib.R.id.num_add).performClick();
        assertEquals(2, chooser.getShowNum());
        assertEquals("[2]", changes.toString());
        assertEquals("超出限购数量", ShadowToast.getTextOfLatestToast());
        chooser.findViewById(cn.galtedor.numchooseviewlib.R.id.num_les).performClick();
        chooser.findViewById(cn.galtedor.numchooseviewlib.R.id.num_les).performClick();
        assertEquals(1, chooser.getShowNum());
    }

    static class Area {
        final String name;
        boolean checked;

        Area(String name) {
            this.name = name;
        }
    }

    @Test
    public void pickerColumnChecksOnlyTheTappedItem() {
        MultiColumnsPicker<Area> picker = new MultiColumnsPicker<>(activity);
        picker.setPageCount(2);
        picker.setMapper(new Mapper<Area>() {
            @Override
            public String getString(Area data) {
                return data.name;
            }

            @Override
            public boolean isChecked(Area data) {
                return data.checked;
            }

            @Override
            public void setChecked(Area data, boolean checked) {
                data.checked = checked;
            }
        });
        picker.setAdapter(0, new MultiColumnsPicker.OnAdapterProvide<Area>() {
            @Override
            public ColumnAdapter<Area> provideAdapter(Mapper<Area> mapper, List<Area> list) {
                return new SimpleColumnAdapter<>(list, mapper);
            }
        });
        final List<String> picked = new ArrayList<>();
        picker.setOnSelected(new OnSelected<Area>() {
            @Override
            public void onSelected(int column, Area data) {
                picked.add(column + ":" + data.name);
            }
        });
        List<Area> provinces = Arrays.asList(new Area("浙江"), new Area("江苏"));
        provinces.get(0).checked = true;
        picker.setContent(0, provinces);
        ListView column = picker.getColumnView(0);
        column.performItemClick(null, 1, 1);
        assertEquals("[0:江苏]", picked.toString());
        assertFalse(provinces.get(0).checked);
        assertTrue(provinces.get(1).checked);
    }

    @Test
    public void bridgeRequestReachesItsHandler() {
        final List<String> got = new ArrayList<>();
        BridgeWebViewClient.registerHandler("request", new JsHandler() {
            @Override
            public void onRequest(WebView webView, String baseURL, String uri, String method, String data, JsCallback cb) {
                got.add(method + " " + uri + " " + cb.getIndex());
            }
        });
        WebView webView = new WebView(activity);
        BridgeWebViewClient client = new BridgeWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "jsbridge://request?uri=user%2Finfo&method=post&callback=3"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/page"));
        assertEquals("[post user/info 3]", got.toString());
    }

    @Test
    public void imageViewerOpensOnTheChosenImageWithinTheList() {
        new ImageViewer().open(activity, new ArrayList<>(), Arrays.asList("a.jpg", "b.jpg", "c.jpg"), 5);
        android.content.Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, started).setup().get();
        assertEquals(2, viewer.getCurrentIndex());
    }
}
