/*
 * Implements ScoreDataSource over HTTP through one HttpRequestProxy built with the caller's tag,
 * so every request from an instance shares that tag. Each call passes a Gson TypeToken for a
 * TwlResponse wrapping the expected payload, so the proxy can parse into the generic type the
 * callback takes.
 */
package com.lordera.qichechaoren.user.score.net;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.user.score.ScoreDataSource;
import com.lordera.qichechaoren.user.score.entity.Score;
import com.lordera.qichechaoren.user.score.entity.ScoreBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreHttpDataSource implements ScoreDataSource {

    private final HttpRequestProxy requestProxy;

    public ScoreHttpDataSource(String tag) {
        requestProxy = new HttpRequestProxy(tag);
    }

    @Override
    public void loadScoreInfo(TwlCallback<ScoreBase> callback) {
        requestProxy.request(ApiUrls.SCORE_INFO, new TypeToken<TwlResponse<ScoreBase>>() {
        }.getType(), callback);
    }

    @Override
    public void loadScores(int type, int pageNum, TwlCallback<List<Score>> callback) {
        // Sends type, the 1-based pageNum and AppConstants.PAGE_SIZE as request parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        requestProxy.request(2, ApiUrls.SCORE_LIST, params, new TypeToken<TwlResponse<List<Score>>>() {
        }.getType(), callback);
    }
}
