/*
 * Empty marker interface that QccrCommon implements; it declares no methods.
 */
package com.lordera.weex.extend.module;

public interface CommonModuleContract {
}
