/*
 * Shows three picker wheels for tyre tread width, flat ratio and rim diameter, and a search
 * button. The pickers are filled from a spec query to ApiUrls.QUERY_TYPE_SPECS. The view is
 * inflated once and reused. A TireSpecEvent received over EventBus replaces the current selection
 * and triggers a fresh query. The request tag and the EventBus registration made while the view is
 * created are both released in onDestroyView.
 */
package com.lordera.qichechaoren.car.tire;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.fragment.BaseFragment;
import com.lordera.qichechaoren.goods.data.QueryTypeSpecs;
import com.lordera.qichechaoren.request.HttpRequestProxy;
import com.lordera.qichechaoren.store.ui.OrderConfirmJumpStrategy;
import com.lordera.qichechaoren.widget.PickerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchTireFragment extends BaseFragment {

    PickerView pickerSpecWidth;
    PickerView pickerSpecLength;
    PickerView pickerSpecDiameter;
    private ScrollView scrollView;
    private Button btnSearch;
    private View rootView;
    SelectTireSpecJumpStrategy specSelectJumpStrategy;
    OrderConfirmJumpStrategy orderConfirmJumpStrategy;

    List<String> flatRatios = new ArrayList<>();
    List<String> threadWidths = new ArrayList<>();
    List<String> diameters = new ArrayList<>();
    /**
     * Default selection, also restored in onEvent when a spec path cannot be parsed; showTireSpecs
     * looks these strings up in each fetched list.
     */
    private String selectedWidth = "285";
    private String selectedFlatRatio = "60";
    private String selectedDiameter = "21";

    /**
     * -1 means the selected value was not found in the latest list, so that picker's selection is
     * not set.
     */
    private int flatRatioIndex = -1;
    private int widthIndex = -1;
    private int diameterIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // getArguments() must hold both keys; without an arguments bundle this line throws.
        specSelectJumpStrategy =
            (SelectTireSpecJumpStrategy) getArguments().getParcelable("specSelectJumpStrategy");
        orderConfirmJumpStrategy =
            (OrderConfirmJumpStrategy) getArguments().getParcelable("StoreToOrderConfirmJumpStrategy");
        // Registered on every view creation and unregistered in onDestroyView, so the two calls
        // stay paired.
        EventBus.getDefault().register(this);
        // rootView outlives view destruction, so bindViews and setListeners (with its spec
        // request) run only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_tire, container, false);
            bindViews(rootView);
            setListeners();
        } else {
            // reuse the inflated view, detaching it from its previous parent
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void bindViews(View view) {
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        pickerSpecWidth = (PickerView) view.findViewById(R.id.pickerSpecWidth);
        pickerSpecLength = (PickerView) view.findViewById(R.id.pickerSpecLength);
        pickerSpecDiameter = (PickerView) view.findViewById(R.id.pickerSpecDiameter);
        btnSearch = (Button) view.findViewById(R.id.btnSearch);
    }

    private void setListeners() {
        btnSearch.setOnClickListener(new SearchTireButtonClickListener(this));
        // Besides this first request, the specs are only fetched again after each TireSpecEvent.
        requestTireSpecs();
    }

    /**
     * Example: "285/60R21" splits on "/" into "285" and "60R21", then on "R" into "60" and "21". A
     * path missing a part throws, and the catch resets all three values to the defaults. Extra
     * trailing parts are ignored.
     */
    public void onEvent(TireSpecEvent event) {
        try {
            String[] tmps = event.specPath.split("/");
            selectedWidth = tmps[0];
            String[] tmps1 = tmps[1].split("R");
            selectedFlatRatio = tmps1[0];
            selectedDiameter = tmps1[1];
        } catch (Exception e) {
            selectedWidth = "285";
            selectedFlatRatio = "60";
            selectedDiameter = "21";
        }
        requestTireSpecs();
    }

    private void requestTireSpecs() {
        // The tag "SearchTireActivity" is the one cancelled in onDestroyView.
        new HttpRequestProxy("SearchTireActivity").request(ApiUrls.QUERY_TYPE_SPECS,
            new QueryTypeSpecsTypeToken(this).getType(), new QueryTypeSpecsCallback(this));
    }

    /**
     * A null response leaves the lists and pickers as they were.
     */
    private void showTireSpecs(QueryTypeSpecs tireSpecs) {
        if (tireSpecs != null) {
            // Each field is a comma-separated list, e.g. "55,60,65" gives three entries; with "60"
            // selected, flatRatioIndex becomes 1.
            String[] flatratos = tireSpecs.getFlatRato().split(",");
            String[] tWidths = tireSpecs.getThreadWidth().split(",");
            String[] diameters = tireSpecs.getDiameter().split(",");
            // Lists and indices are reset so entries or matches from an earlier response do not
            // carry over.
            flatRatios.clear();
            threadWidths.clear();
            this.diameters.clear();
            flatRatioIndex = -1;
            widthIndex = -1;
            diameterIndex = -1;
            // If a value occurs twice, the last match wins the index.
            for (int i = 0, size = flatratos.length; i < size; i++) {
                if (TextUtils.equals(selectedFlatRatio, flatratos[i])) {
                    flatRatioIndex = i;
                }
                flatRatios.add(flatratos[i]);
            }
            for (int i = 0, size = tWidths.length; i < size; i++) {
                if (TextUtils.equals(selectedWidth, tWidths[i])) {
                    widthIndex = i;
                }
                threadWidths.add(tWidths[i]);
            }
            for (int i = 0, size = diameters.length; i < size; i++) {
                if (selectedDiameter.equals(diameters[i])) {
                    diameterIndex = i;
                }
                this.diameters.add(diameters[i]);
            }
            // The picker named pickerSpecLength holds the flat ratios.
            pickerSpecWidth.setData(threadWidths);
            pickerSpecLength.setData(flatRatios);
            pickerSpecDiameter.setData(this.diameters);
            // When a selected value is missing from the new list, the picker keeps its own default
            // position.
            if (flatRatioIndex != -1) {
                pickerSpecLength.setSelected(flatRatioIndex);
            }
            if (widthIndex != -1) {
                pickerSpecWidth.setSelected(widthIndex);
            }
            if (diameterIndex != -1) {
                pickerSpecDiameter.setSelected(diameterIndex);
            }
            // The pickers become visible only once data has been set.
            pickerSpecWidth.setVisibility(View.VISIBLE);
            pickerSpecLength.setVisibility(View.VISIBLE);
            pickerSpecDiameter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending spec request so its response does not arrive after the view is gone.
        QicheChaorenApplication.appService.cancelRequests("SearchTireActivity");
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
