/*
 * Declares one call that fetches the period flags for a car and a period number, delivering the
 * list through a callback.
 */
package com.lordera.qichechaoren.maintenance.request.period;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.maintenance.entity.PeriodFlags;

import java.util.List;

public interface PeriodFlagsApi {

    void fetchPeriodFlags(long carId, int periodNum, TwlCallback<List<PeriodFlags>> callback);
}
