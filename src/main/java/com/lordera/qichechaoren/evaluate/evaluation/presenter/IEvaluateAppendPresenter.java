/*
 * Presenter contract whose only call takes its starting parameters from a Bundle.
 */
package com.lordera.qichechaoren.evaluate.evaluation.presenter;

import android.os.Bundle;

public interface IEvaluateAppendPresenter {

    /**
     * 初始化参数
     */
    void initExtras(Bundle bundle);
}
