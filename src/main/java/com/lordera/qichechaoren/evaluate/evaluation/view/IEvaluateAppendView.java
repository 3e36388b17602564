package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;

/**
 * Description: 追加评价View
 */
public interface IEvaluateAppendView extends IView{
}
