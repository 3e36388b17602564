package com.lordera.qichechaoren.car.model;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.car.catalog.SpecApiImpl;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Spec;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.SpecWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The model's front tyre sizes, then its rear ones where they differ, from the tyre-size endpoint. */
public class FootprintTrackerImpl implements FootprintTracker {
    private final SpecApiImpl specs;

    public FootprintTrackerImpl(String tag) {
        specs = new SpecApiImpl(tag);
    }

    @Override
    public void loadTireTypes(Map<String, Object> params, final TwlCallback<List<Spec>> callback) {
        specs.getSpecs(((Number) params.get("categoryId")).longValue(), new TwlCallback<SpecWrapper>() {
            @Override
            public void onSuccess(TwlResponse<SpecWrapper> response) {
                List<Spec> list = new ArrayList<>();
                SpecWrapper wrapper = response.getInfo();
                if (wrapper != null && wrapper.getFrontSpec() != null) {
                    list.addAll(wrapper.getFrontSpec());
                }
                if (wrapper != null && wrapper.isDifferent() && wrapper.getBackSpec() != null) {
                    list.addAll(wrapper.getBackSpec());
                }
                TwlResponse<List<Spec>> out = new TwlResponse<>();
                out.setCode(response.getCode());
                out.setMsg(response.getMsg());
                out.setInfo(list);
                callback.onSuccess(out);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }
}
