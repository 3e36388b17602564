package com.lordera.qichechaoren.framework.entity.comment;

import java.util.List;

/**
 * 各项目商品的大类
 *
 */
public class V3CommentServiceItemRO {

    /**
     * 项目大类名称
     */
    private String categoryName;

    /**
     * 项目大类的商品列表
     */
    private List<V3CommentServiceGoodsItem> v3ItemList;

    /**
     * 项目大类的项目列表
     */
    private List<V3CommentServiceListItem> v3ServiceList;
}
