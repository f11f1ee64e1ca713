/*
 * Binds each MyOrderBean to an order row with its pay time, payment name colored by method, meal
 * name, amount with a ￥ prefix, and a status label with a matching background.
 */
package com.callenia.component_main.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.MyOrderBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_main.R;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {

    public MyOrderAdapter(int layoutResId, @Nullable List<MyOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean item) {
        // The add time is turned into a string by concatenation before StringUtils.timedate
        // formats it; this is timedate, not the timedate1 used by the other adapters.
        helper.setText(R.id.tv_date_info,"支付时间："+ StringUtils.timedate(item.getAddtime()+""));
        // Only these two payment names get a color; any other is grey, so a recycled row does not
        // keep the color of the order it showed before.
        if (item.getPayment().equals("微信")){
            helper.setTextColor(R.id.tv_pay_name, Color.parseColor("#42AE3E"));
        }else if (item.getPayment().equals("支付宝")){
            helper.setTextColor(R.id.tv_pay_name, Color.parseColor("#1777FF"));
        }else {
            helper.setTextColor(R.id.tv_pay_name, Color.parseColor("#666666"));
        }
        helper.setText(R.id.tv_pay_name,item.getPayment());
        helper.setText(R.id.tv_in_num,item.getMealname());
        helper.setText(R.id.tv_money,"￥"+item.getAmount());
        // Status 1 reads success, 0 and 2 both read failure, and 3 reads refund. Any other status
        // sets neither the text nor the background of tv_order_status.
        if (item.getStatus() == 1){
            helper.setText(R.id.tv_order_status,"成功");
            helper.setBackgroundRes(R.id.tv_order_status,R.drawable.bg_text);
        }else if (item.getStatus() == 2 || item.getStatus() == 0){
            helper.setText(R.id.tv_order_status,"失败");
            helper.setBackgroundRes(R.id.tv_order_status,R.drawable.bg_text5);
        }else if (item.getStatus() == 3){
            helper.setText(R.id.tv_order_status,"退款");
            helper.setBackgroundRes(R.id.tv_order_status,R.drawable.bg_text6);
        }
    }
}
