/*
 * Paged payload holding the total row count and the rows of one page.
 */
package com.callenia.common_base.net;

import java.util.List;

/**
 * 分页数据：总条数与本页列表（BaseResponseParser 声明的包装类型之一）
 */
public class PageList<T> {
    private int total;
    private List<T> list;
}
