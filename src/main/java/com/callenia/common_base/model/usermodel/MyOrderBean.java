/*
 * Order row decoded from /order/list; amount and payment are kept as server text and addtime as a
 * raw number, left for the caller to format.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:订单；status 0 未支付，1 成功，2 失败，3 退款
 */
public class MyOrderBean {
    private long addtime;
    private String payment;
    private String mealname;
    private String amount;
    private int status;

    public long getAddtime() {
        return addtime;
    }

    public String getPayment() {
        return payment;
    }

    public String getMealname() {
        return mealname;
    }

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }
}
