/*
 * Marker view contract shared by the evaluate screens; it adds nothing to PageHost.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;

interface BaseEvaluateView extends PageHost {
}
