/*
 * Declares an asynchronous lookup of period flag lists for a mileage step and a level, with
 * results delivered through a callback.
 */
package com.lordera.qichechaoren.maintenance.help.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.maintenance.entity.PeriodFlags;

import java.util.List;

public interface IHelpModel {
    void getPeriodFlags(long kmStep, int level, Callback<List<PeriodFlags>> callback);
}
