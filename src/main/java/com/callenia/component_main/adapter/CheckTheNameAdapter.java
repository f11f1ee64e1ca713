/*
 * Binds each CheckTheNameBean row to its name text. It registers iv_shanchu as a child click
 * target, so taps on that view reach the hosting screen's item-child-click listener rather than
 * its item click.
 */
package com.callenia.component_main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.CheckTheNameBean;
import com.callenia.component_main.R;

import java.util.List;

public class CheckTheNameAdapter extends BaseQuickAdapter<CheckTheNameBean, BaseViewHolder> {

    public CheckTheNameAdapter(int layoutResId, @Nullable List<CheckTheNameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckTheNameBean item) {
        helper.setText(R.id.tv_title_name,item.getName());
        helper.addOnClickListener(R.id.iv_shanchu);
    }
}
