/*
 * Declares no fields, constructors or methods.
 */
package com.lordera.qichechaoren.store.popup;

public class PopupStub {
}
