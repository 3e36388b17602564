/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.lordera.qichechaoren.maintenance.holder;

public class ReservedCategoryHolder {

}
