/*
 * Contract for a step sequence that can advance, finish and report whether steps remain.
 */
package com.lordera.qichechaoren.framework.module;

public interface FlowStep {
    void next();
    void complete();
    boolean hasNext();
}
