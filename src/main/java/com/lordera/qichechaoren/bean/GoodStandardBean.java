package com.lordera.qichechaoren.bean;

/**
 * The info of an older answer (GoodAttrResponse carries a list of them); no caller in the tree reads a field of it.
 */
public class GoodStandardBean {
}
