/*
 * Binds each AlternateNamesBean to a row showing its name and its add time, which is turned into a
 * string and formatted by StringUtils.timedate1. It also registers iv_la_ji_tong as a child click
 * target, so the hosting screen's item-child-click listener receives taps on it.
 */
package com.callenia.component_main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.AlternateNamesBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_main.R;

import java.util.List;

public class AlternateNamesAdapter extends BaseQuickAdapter<AlternateNamesBean, BaseViewHolder> {

    public AlternateNamesAdapter(int layoutResId, @Nullable List<AlternateNamesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlternateNamesBean item) {
        helper.setText(R.id.tv_company_name,item.getName());
        helper.setText(R.id.tv_date_info,StringUtils.timedate1(item.getAddtime()+""));
        helper.addOnClickListener(R.id.iv_la_ji_tong);
    }
}
