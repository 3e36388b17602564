/*
 * Pairs a recommendation position's description with the stores recommended there.
 */
package com.lordera.qichechaoren.store.data.model.response;

import java.util.List;

public class QiCheRecommend {
    public String recommendPositionDesc;
    public List<QiCheRecommendResponse> recommendStores;
}
