/*
 * Binds each CheckTheNameDetailsBean.ListBean company entry to a row. The row shows the name, the
 * registration status on a rounded badge colored per item, and the establishment time and
 * registered place under fixed labels.
 */
package com.callenia.component_main.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.usermodel.CheckTheNameDetailsBean;
import com.callenia.component_main.R;

import java.util.List;

public class CheckTheNameDetailsAdapter extends BaseQuickAdapter<CheckTheNameDetailsBean.ListBean, BaseViewHolder> {

    public CheckTheNameDetailsAdapter(int layoutResId, @Nullable List<CheckTheNameDetailsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckTheNameDetailsBean.ListBean item) {
        helper.setText(R.id.tv_the_name_of_the_company,item.getName());
        // A new drawable is built on each bind so every row's badge keeps its own color.
        // item.getColor() must be a string Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException. The radius of 6 is in pixels.
        GradientDrawable drawable = new GradientDrawable();
        //设置颜色
        drawable.setColor(Color.parseColor(item.getColor()));
        drawable.setCornerRadius(6);
        helper.setText(R.id.tv_business_type,item.getRegStatus());
        TextView tvBusinessType = helper.getView(R.id.tv_business_type);
        tvBusinessType.setBackgroundDrawable(drawable);
        helper.setText(R.id.tv_business_type,item.getRegStatus());
        helper.setText(R.id.tv_date,"注册时间："+item.getEstiblishTime());
        helper.setText(R.id.tv_registered,"注册地："+item.getBase());
    }
}
