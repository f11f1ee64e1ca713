/*
 * Shows experience entries in three row layouts chosen by each item's own type: type 1 has only
 * title and like count, type 2 adds a small thumbnail, type 3 a large one. The constructor maps
 * each type to its layout. convert reads the wrapped ExperienceAllListBean and fills only the
 * views that the chosen layout contains.
 */
package com.callenia.component_main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.ExperienceAllListBean;
import com.callenia.common_base.model.usermodel.ExperienceListBean;
import com.callenia.component_main.R;

import java.util.List;

public class ExperienceListAdapter extends BaseMultiItemQuickAdapter<ExperienceListBean,BaseViewHolder> {

    public ExperienceListAdapter(List<ExperienceListBean> data) {
        super(data);
        addItemType(1,R.layout.item_the_query12);
        addItemType(2,R.layout.item_the_query22);
        addItemType(3,R.layout.item_the_query33);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceListBean item) {
        ExperienceAllListBean experienceAllListBean = item.experienceAllListBean;
        // The corners are rounded by 15 pixels after decoding; this one options object serves both
        // image layouts.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
        switch (helper.getItemViewType()){
            case 1://没有图片
                helper.setText(R.id.tv_message_content,experienceAllListBean.getTitle());
                // The count is joined to the suffix as text, e.g. a like value of 12 shows as
                // "12人觉得很赞".
                helper.setText(R.id.tv_great_number_of,experienceAllListBean.getLike()+"人觉得很赞");
                break;
            case 2://小图
                helper.setText(R.id.tv_message_content,experienceAllListBean.getTitle());
                helper.setText(R.id.tv_great_number_of,experienceAllListBean.getLike()+"人觉得很赞");
                // Glide shows the placeholder until the thumb loads. DiskCacheStrategy.ALL caches
                // both the fetched image and the rounded result, so rebinding a row while
                // scrolling does not fetch it again.
                GlideApp.with(mContext)
                        .load(experienceAllListBean.getThumb())
                        .placeholder(R.mipmap.xiao_zhan_wei_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.iv_img_xiao_tu));
                break;
            case 3://大图
                helper.setText(R.id.tv_message_content,experienceAllListBean.getTitle());
                helper.setText(R.id.tv_great_number_of,experienceAllListBean.getLike()+"人觉得很赞");
                GlideApp.with(mContext)
                        .load(experienceAllListBean.getThumb())
                        .placeholder(R.mipmap.da_zhan_wei_img)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.iv_img_da_tu));
                break;

        }

    }
}
