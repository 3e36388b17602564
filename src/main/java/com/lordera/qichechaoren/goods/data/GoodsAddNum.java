/*
 * Holds one quantity, kept as a String, set at construction.
 */
package com.lordera.qichechaoren.goods.data;

public class GoodsAddNum {
    public GoodsAddNum(String num){
        this.num = num;
    }
    public String num;
}
