/*
 * Adds nothing to BaseResponse, so all of its state comes from that class.
 */
package com.lordera.qichechaoren.response;

public class LogisticsResponse extends BaseResponse {

}
