/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.lordera.qichechaoren.framework.base.common;

public interface ProguardKeepMembers {
}
