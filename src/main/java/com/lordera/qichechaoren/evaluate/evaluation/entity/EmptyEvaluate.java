/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.lordera.qichechaoren.evaluate.evaluation.entity;

public class EmptyEvaluate {
}
