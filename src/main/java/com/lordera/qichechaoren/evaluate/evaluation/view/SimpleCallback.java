/*
 * Package-private callback with one argumentless action to run when invoked.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

interface SimpleCallback {
    void run();
}
