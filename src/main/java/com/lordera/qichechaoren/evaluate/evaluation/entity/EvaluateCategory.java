/*
 * Pairs an evaluation category name with a long count in a plain holder with no checks.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

public class EvaluateCategory {

    private String evaluateName;
    /**
     * The count is a long and reads 0 until set.
     */
    private long evaluateNumber;

    public String getEvaluateName() {
        return evaluateName;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    public long getEvaluateNumber() {
        return evaluateNumber;
    }

    public void setEvaluateNumber(long evaluateNumber) {
        this.evaluateNumber = evaluateNumber;
    }
}
