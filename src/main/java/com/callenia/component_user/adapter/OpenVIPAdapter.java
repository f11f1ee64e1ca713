/*
 * Binds each VIP package entry to its row in the list. The item's selection state sets the tag
 * icon and the row background. The name, an optional remark tag and the price fill the text views.
 */
package com.callenia.component_user.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.OpenVIPBean;
import com.callenia.component_user.R;

import java.util.List;

public class OpenVIPAdapter extends BaseQuickAdapter<OpenVIPBean, BaseViewHolder> {
    public OpenVIPAdapter(int layoutResId, @Nullable List<OpenVIPBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenVIPBean item) {
        // Both branches set the background explicitly because rows are recycled. Without that, a
        // reused row would keep the previous item's selected look.
        if (item.isSelect()){
            helper.setVisible(R.id.iv_label, true);
            helper.setBackgroundRes(R.id.rl_item_layout,R.drawable.bg_vip_selected);
        }else {
            helper.setGone(R.id.iv_label, false);
            helper.setBackgroundRes(R.id.rl_item_layout,R.drawable.bg_vip_uncheck);
        }
        helper.setText(R.id.tv_package_name,item.getName());
        // setGone shows the view when its flag is true and hides it otherwise, so a null or empty
        // remark hides the remark tag.
        if(TextUtils.isEmpty(item.getRemark())){
            helper.setGone(R.id.tv_vip_type, false);
        }else {
            helper.setGone(R.id.tv_vip_type, true);
        }
        helper.setText(R.id.tv_vip_type, item.getRemark());
        // The price is appended as is after the currency sign, so a price of 30 shows as "￥30".
        helper.setText(R.id.tv_present_price, "￥" + item.getPrice());
    }
}
