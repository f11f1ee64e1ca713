/*
 * Binds each QueryLogBean to a row showing its name and its add time after a fixed query-time
 * label. The time is turned into a string and formatted by StringUtils.timedate1.
 */
package com.callenia.component_main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.QueryLogBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_main.R;

import java.util.List;

public class QueryLogAdapter extends BaseQuickAdapter<QueryLogBean, BaseViewHolder> {

    public QueryLogAdapter(int layoutResId, @Nullable List<QueryLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryLogBean item) {
        helper.setText(R.id.tv_company_name,item.getName());
        helper.setText(R.id.tv_date_info,"查询时间："+StringUtils.timedate1(item.getAddtime()+""));
    }
}
