/*
 * Builds the event record for a type, a name and a parameter map. Visit types get a VisitModel and
 * all other types a BaseModel. The name and the page-related parameter values lose their first
 * three dot-separated segments, and the map becomes the record's JSON parameters text.
 */
package com.evvatro.nebulaapi.page;

import android.support.annotation.NonNull;

import com.evvatro.superapi.utils.SuperUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModelFactory {

    private ModelFactory() {
    }


    public static IModel createRecorder(String event_type, String event_name, Map<String, ? extends Object> extra) throws JSONException {
        String eventNameFeaturesValue = cutOffEventName(event_name);
        BaseModel model;

        // The three visit branches and the remaining branches differ only in which class they
        // build.
        if (INebulaConstant.VISIT_RECOVER.equals(event_type)) {
            model = new VisitModel(SuperUtils.getSessionId(), event_type, eventNameFeaturesValue);
        } else if (INebulaConstant.VISIT_EXIT.equals(event_type)) {
            model = new VisitModel(SuperUtils.getSessionId(), event_type, eventNameFeaturesValue);
        } else if (INebulaConstant.VISIT_START.equals(event_type)) {
            model = new VisitModel(SuperUtils.getSessionId(), event_type, eventNameFeaturesValue);
        } else if (INebulaConstant.PAGE_SHOW.equals(event_type)) {
            model = new BaseModel(SuperUtils.getSessionId(), event_type, eventNameFeaturesValue);
        } else if (INebulaConstant.PAGE_HIDE.equals(event_type)) {
            model = new BaseModel(SuperUtils.getSessionId(), event_type, eventNameFeaturesValue);
        } else {
            model = new BaseModel(SuperUtils.getSessionId(), event_type, eventNameFeaturesValue);
        }

        JSONObject jsonObject = new JSONObject();
        Set<String> keySet = extra.keySet();
        for (String key : keySet) {
            Object value = extra.get(key);
            if (value != null) {
                // Only these four keys are shortened, using the value's toString, so a page id
                // like com.x.y.Main123 becomes Main123.
                if (INebulaConstant.PAGE_NAME.equals(key) || INebulaConstant.PAGE_ID.equals(key) ||
                        INebulaConstant.PARENT_PAGE_ID.equals(key) || INebulaConstant.PARENT_PAGE_NAME.equals(key)) {
                    value = cutOffEventName(value.toString());
                }
            }
            // A null value leaves its key out, since JSONObject.put with null deletes the mapping;
            // a JSONException thrown by put goes to the caller.
            jsonObject.put(key, value);
        }
        model.parameters = jsonObject.toString();
        return model;
    }

    /**
     * 去掉名称中第三个"."及之前的部分，不足三个"."时原样返回
     */
    @NonNull
    private static String cutOffEventName(String event_name) {
        // For "com.a.b.c.Main" the third dot follows "b", leaving "c.Main"; "a.b.Main", with only
        // two dots, comes back unchanged.
        int indexOf1 = event_name.indexOf(".");
        if (indexOf1 == -1) {
            return event_name;
        }
        int indexOf2 = event_name.indexOf(".", indexOf1 + 1);
        if (indexOf2 == -1) {
            return event_name;
        }
        int indexOf3 = event_name.indexOf(".", indexOf2 + 1);
        if (indexOf3 == -1) {
            return event_name;
        }
        return event_name.substring(indexOf3 + 1);
    }


}
