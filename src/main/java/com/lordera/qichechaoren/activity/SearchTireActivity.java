/*
 * Lets the user pick a tyre size as width, aspect ratio and rim diameter on three picker columns,
 * then opens the tyre list filtered by that size. onCreate inflates the layout, reads an optional
 * preset size from the intent, finds the views and wires the listeners; the last wiring step sends
 * the request for the server's allowed values. When the response arrives, bindTireData fills the
 * lists and pickers and preselects any preset value it finds there. The string fields hold the
 * chosen values and the index fields record whether each one is valid; the submit handler reads
 * both.
 */
package com.lordera.qichechaoren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.request.StringRequest;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索轮胎
 */
public class SearchTireActivity extends BaseActivity {
    /**
     * Picker columns; bindTireData fills them and then sets them visible.
     */
    PickerView widthPicker;
    PickerView ratioPicker;
    PickerView diameterPicker;

    /**
     * Values offered by the server for each column, in server order; picker selections are looked
     * up in these lists to get an index.
     */
    List<String> ratioList = new ArrayList<String>();
    List<String> widthList = new ArrayList<String>();
    List<String> diameterList = new ArrayList<String>();

    /**
     * Currently chosen values: first taken from the intent's size string, then replaced by picker
     * selections, and put into the search bundle as they stand.
     */
    private String ratio;
    private String width;
    private String diameter;

    /**
     * Each index is -1 until bindTireData finds the preset value from the intent in the server's
     * list, or a value is picked in its column. Submitting needs all three set.
     */
    private int ratioIndex=-1;
    private int widthIndex=-1;
    private int diameterIndex=-1;

    /**
     * True when the caller passed no size; bindTireData then skips matching preset values.
     */
    private boolean noTireModel;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a non-null root, inflate attaches the layout to the base class's content container
        // and returns that container, so initViews searches inside it.
        View vg = getLayoutInflater().inflate(R.layout.activity_search_tire, contentContainer);
        // The preset must be parsed before bindTireData runs, because that method compares each
        // server value with width, ratio and diameter.
        readTireModel();
        initViews(vg);
        initListeners();

    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests carrying the tag set in requestTireData, so the Volley
        // listeners are not called after the screen is gone.
        QicheChaorenApplication.appService.cancelAll("SearchTireActivity");
        super.onDestroy();

    }

    /**
     * Splits a size string of the form width/ratioRdiameter: "205/55R16" gives width "205", ratio
     * "55" and diameter "16". If the string has no '/' or no 'R', the fields stay null and nothing
     * is preselected. When noTireModel is false, the tireModel extra must be non-null.
     */
    private void readTireModel() {
        noTireModel=getIntent().getBooleanExtra("noTireModel", false);
        if(!noTireModel) {
            String tireModel = getIntent().getStringExtra("tireModel");
            int dash = tireModel.indexOf("/");
            int R = tireModel.indexOf("R");
            if (R != -1 && dash != -1) {
                width = tireModel.substring(0, dash);
                ratio = tireModel.substring(dash + 1, R);
                diameter = tireModel.substring(R + 1, tireModel.length());
            }
        }
    }

    private void initViews(View vg) {
        setTitle(R.string.tire_search_title);

        widthPicker = (PickerView) vg.findViewById(R.id.pickerView_width);
        ratioPicker = (PickerView) vg.findViewById(R.id.pickerView_ratio);
        diameterPicker = (PickerView) vg.findViewById(R.id.pickerView_diameter);
        submitButton=(Button)vg.findViewById(R.id.searchButton);
    }

    private void initListeners(){
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ratioIndex!=-1&&widthIndex!=-1&&diameterIndex!=-1){
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("search",true);
                    bundle.putString("width",width);
                    bundle.putString("ratio",ratio);
                    bundle.putString("diameter",diameter);
                    // the tyre list reads the spec under this name
                    bundle.putString("Tire_Params", width + "/" + ratio + "R" + diameter);

                    // Hands the bundle to the screen registered under action_tire through
                    // ActivityFactory.
                    ActivityFactory.start(SearchTireActivity.this, R.id.action_tire, true, bundle);
                }else{
                    // Shown when any index is still -1, for example when no preset matched and a
                    // column was never touched.
                    ToastUtils.showToast((Activity) SearchTireActivity.this, "轮胎型号不完整");
                }

            }
        });
        // A value picked in a column becomes the size searched (with no preset the pickers are the only way to a size).
        widthPicker.setOnSelectListener(new PickerView.PickerSelectListener() {
            @Override
            public void onSelect(String text) {
                width = text;
                // indexOf returns -1 when the text is not in the list, which keeps submission
                // blocked.
                widthIndex = widthList.indexOf(text);
            }
        });
        ratioPicker.setOnSelectListener(new PickerView.PickerSelectListener() {
            @Override
            public void onSelect(String text) {
                ratio = text;
                ratioIndex = ratioList.indexOf(text);
            }
        });
        diameterPicker.setOnSelectListener(new PickerView.PickerSelectListener() {
            @Override
            public void onSelect(String text) {
                diameter = text;
                diameterIndex = diameterList.indexOf(text);
            }
        });
        requestTireData();
    }


    private void requestTireData(){
        // Only result == 1 binds the data. Any other result, or a JSONException, leaves the
        // pickers empty and shows no message.
        StringRequest request = new StringRequest(ApiUrls.TIRE_SPECS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object=new JSONObject(response);
                    int result=object.getInt("result");
                    if(result==1){
                        bindTireData(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showToast((Activity) SearchTireActivity.this, "网络错误，请稍后重试");
            }
        });
        // Same tag as the cancelAll call in onDestroy.
        request.setTag("SearchTireActivity");
        QicheChaorenApplication.appService.add(request);
    }

    /**
     * Expects info to hold flatRato, threadWidth and diameter, each a comma-joined string such as
     * "45,50,55". Each string is split and appended to its list. When a preset exists, a matching
     * position becomes that column's index; if a value repeats, the last match wins.
     */
    private void bindTireData(JSONObject object){
        try {
            JSONObject infoObject=object.getJSONObject("info");
            String flatRatio=infoObject.getString("flatRato");
            String threadWidth=infoObject.getString("threadWidth");
            String diameters=infoObject.getString("diameter");
            String[] flatRatios=flatRatio.split(",");
            String[] threadWidths=threadWidth.split(",");
            String[] diameterArr=diameters.split(",");
            for (int i=0,length=flatRatios.length;i<length;i++){
                if(!noTireModel&&TextUtils.equals(ratio,flatRatios[i])){
                    ratioIndex=i;
                }
                ratioList.add(flatRatios[i]);
            }
            for (int i=0,length=threadWidths.length;i<length;i++){
                if(!noTireModel&&TextUtils.equals(width,threadWidths[i])){
                    widthIndex=i;
                }
                widthList.add(threadWidths[i]);
            }
            for (int i=0,length=diameterArr.length;i<length;i++){
                if(!noTireModel&&TextUtils.equals(diameter,diameterArr[i])){
                    diameterIndex=i;
                }
                diameterList.add(diameterArr[i]);
            }

            // Data is set before setSelected, so each selected index refers to items already
            // loaded in the picker.
            widthPicker.setData(widthList);
            ratioPicker.setData(ratioList);
            diameterPicker.setData(diameterList);
            if(ratioIndex!=-1){
                ratioPicker.setSelected(ratioIndex);
            }
            if(widthIndex!=-1){
                widthPicker.setSelected(widthIndex);
            }
            if(diameterIndex!=-1){
                diameterPicker.setSelected(diameterIndex);
            }
            // The pickers are made visible only after their data and selections are in place.
            widthPicker.setVisibility(View.VISIBLE);
            ratioPicker.setVisibility(View.VISIBLE);
            diameterPicker.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
