/*
 * Wraps a list of CommentGoodType entries as the info payload of a BaseResponse subclass, returned
 * by reference, not copied.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.CommentGoodType;

import java.util.List;

public class CommentGoodTypeListResponse extends BaseResponse {

    private List<CommentGoodType> info;

    public List<CommentGoodType> getInfo() {
        return info;
    }

    public void setInfo(List<CommentGoodType> info) {
        this.info = info;
    }
}
