/*
 * VIP plan decoded from /order/setmeal, with price kept as text. select is the only field with a
 * setter and starts false unless set.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:VIP 套餐；select 只在界面上标记选中项
 */
public class OpenVIPBean {
    private int id;
    private String name;
    private String remark;
    private String price;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
