/*
 * Empty class in the model package; declares no fields or methods.
 */
package com.lordera.qichechaoren.user.data.model;

public class LoginModelA {

}
