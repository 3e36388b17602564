package com.lordera.qichechaoren.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRuleParams;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.violation.modle.ViolationCity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the older violation pages keep on the device: the violation cities (from the city rules the illegal module
 * syncs into the app's prefs) and the plate-prefix map to them; and the blurred car picture of a queried car.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    private static List<IllegalCityRule> rules() {
        IllegalRule rule = AppPrefs.getIllegalRule();
        return rule == null || rule.getCitys() == null ? new ArrayList<IllegalCityRule>() : rule.getCitys();
    }

    private static String length(int wanted) {
        return wanted == -1 ? "" : String.valueOf(wanted);
    }

    /** The cities as the older pages read them, as JSON (a list of ViolationCity). */
    public static String getCityListJson(Context context) {
        List<ViolationCity> cities = new ArrayList<>();
        for (IllegalCityRule r : rules()) {
            ViolationCity city = new ViolationCity();
            city.id = String.valueOf(r.getCityId());
            city.name = r.getCityName();
            city.rule = new ViolationCity.Rule();
            IllegalRuleParams p = r.getParams();
            if (p != null) {
                city.rule.engine = length(p.getEcode());
                city.rule.frame = length(p.getVcode());
                city.rule.idnum = p.getIdNum() > 0 ? length(p.getIdNum()) : "";
                city.rule.owner = p.getOwner() > 0 ? length(p.getOwner()) : "";
                city.rule.regcertcode = p.getRegcertCode() > 0 ? length(p.getRegcertCode()) : "";
            }
            cities.add(city);
        }
        return com.lordera.qichechaoren.framework.util.JsonUtils.toJson(cities);
    }

    /** The same list for a page that keeps it: empty while no rules are synced, so none is kept and it is read again. */
    public static String readCityList(Context context) {
        return rules().isEmpty() ? "" : getCityListJson(context);
    }

    /** Plate prefix (province and first letter) to city name; a province-wide prefix covers every letter. */
    public static JSONObject getPlateCityMap(Context context) {
        JSONObject map = new JSONObject();
        try {
            for (IllegalCityRule r : rules()) {
                String pre = r.getCarNoPre();
                if (pre == null || pre.isEmpty()) {
                    continue;
                }
                if (pre.length() == 1) {
                    for (char letter = 'A'; letter <= 'Z'; letter++) {
                        if (!map.has(pre + letter)) {
                            map.put(pre + letter, r.getCityName());
                        }
                    }
                } else {
                    map.put(pre.substring(0, 2), r.getCityName());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    /** A box blur of the picture, each pixel the mean of its square of the given radius. */
    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = Math.max(0, y - radius); dy <= Math.min(h - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(w - 1, x + radius); dx++) {
                        int c = in[dy * w + dx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
