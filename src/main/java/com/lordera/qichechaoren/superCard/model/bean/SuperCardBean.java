/*
 * One page of SuperCardItem results, together with its page size, page number, total pages and
 * total size.
 */
package com.lordera.qichechaoren.superCard.model.bean;

import java.util.List;

public class SuperCardBean  {

    public int pageSize;
    public int pageNo;
    public int totalPage;
    public int totalSizes;

    public List<SuperCardItem> resultList;
}
