/*
 * View callbacks: show a label, show a label error, clear labels.
 */
package com.lordera.qichechaoren.framework.comment;

public interface LabelView<Label> {
    void showLabel(Label label);
    void showLabelError(String message);
    void clearLabels();
}
