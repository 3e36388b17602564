/*
 * Declares no members, so only its type distinguishes an instance.
 */
package com.lordera.qichechaoren.framework.event;

public class PlaceholderD {
}
