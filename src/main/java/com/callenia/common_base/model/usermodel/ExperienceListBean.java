/*
 * List row for a multi-type adapter that wraps one ExperienceAllListBean with a row type.
 * getItemType returns that type, so the adapter can choose a layout per row.
 */
package com.callenia.common_base.model.usermodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Des:体验
 */
public class ExperienceListBean implements MultiItemEntity {
    /**
     * Row type values. The constructor accepts any int and does not check it against these.
     */
    public static final int HEADER = 1;
    public static final int GOOD = 2;
    public static final int OPERATE = 3;

    public int type;
    public ExperienceAllListBean experienceAllListBean;

    public ExperienceListBean(int type, ExperienceAllListBean experienceAllListBean) {
        this.type = type;
        this.experienceAllListBean = experienceAllListBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
