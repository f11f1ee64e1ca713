/*
 * List row for a multi-type adapter that wraps one TheQueryAllBean with a row type. getItemType
 * returns that type, so a layout can be chosen per row.
 */
package com.callenia.common_base.model.usermodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Des:我的查询
 */
public class TheQueryBean implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int GOOD = 2;
    public static final int OPERATE = 3;

    public int type;
    public TheQueryAllBean theQueryAllBean;

    public TheQueryBean(int type, TheQueryAllBean theQueryAllBean) {
        this.type = type;
        this.theQueryAllBean = theQueryAllBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
