/*
 * Shows one article, chosen by an "id" navigation param, and lets the user like it once. initView
 * parses the id and passes it to the presenter; refreshData shows loading and requests the article
 * with getArticleShow. setData keeps the returned bean and fills the category, the title, the HTML
 * body and the like count. A heart tap sends the bean's id to getArticleLike, and setGiveALike
 * then turns off canLike, shows the red heart and shows the new count.
 */
package com.callenia.component_main.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.ExperienceInDetailsBean;
import com.callenia.component_main.R;
import com.callenia.component_main.contract.IExperienceInDetailsContract;
import com.callenia.component_main.presenter.ExperienceInDetailsPresenter;

public class ExperienceInDetailsActivity extends BaseMvpActivity<IExperienceInDetailsContract.View, IExperienceInDetailsContract.Presenter>
        implements IExperienceInDetailsContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tvTitle;
    private WebView wvInfo;
    private ImageView ivGiveALike;
    private TextView tvZanNumber;
    private int id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The router hands the id on as a string of digits ("id=5" gives "5"). It must be present.
        id = Integer.parseInt(CCUtil.getNavigateParam(this, "id", null));
        // The presenter receives the id before any view is bound.
        mPresenter.setId(id);

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置导航栏的颜色
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }

        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvTitle = findViewById(R.id.tv_title);
        wvInfo = findViewById(R.id.tv_info);
        ivGiveALike = findViewById(R.id.iv_give_a_like);
        tvZanNumber = findViewById(R.id.tv_zan_number);

    }

    /**
     * Stays true until setGiveALike runs; after that, taps on the heart do nothing for the life of
     * this screen.
     */
    private boolean canLike = true;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //消费长按事件，禁止选择复制网页文本
        wvInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so the WebView never starts its
                // own text selection.
                return true;
            }
        });

        ivGiveALike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the id from the loaded bean, which is only set once setData has run.
                if (canLike) {
                    mPresenter.getArticleLike(experienceInDetailsBean.getId());
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_experience_in_details;
    }

    @Override
    public IExperienceInDetailsContract.View createView() {
        return this;
    }

    @Override
    public IExperienceInDetailsContract.Presenter createPresenter() {
        return new ExperienceInDetailsPresenter();
    }

    @Override
    protected void refreshData() {
        mView.showLoading();
        mPresenter.getArticleShow(id);
    }

    @Override
    public void onBackActivity() {
        finish();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    private ExperienceInDetailsBean experienceInDetailsBean;
    @Override
    public void setData(ExperienceInDetailsBean data) {
        experienceInDetailsBean = data;
        tvTitleName.setText(data.getCategory());
        tvTitle.setText(data.getTitle());
        // 0 is a fully transparent colour, so the layout background shows through behind the page.
        wvInfo.setBackgroundColor(0);//背景设为透明
        // With no base URL the string is rendered on its own as UTF-8 HTML.
        wvInfo.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
        // The count is followed by "人觉得很赞", so a like count of 12 shows "12人觉得很赞".
        tvZanNumber.setText(data.getLike() + "人觉得很赞");

    }

    @Override
    public void setGiveALike(int likeCount) {
        // Cleared before the UI update, so any later heart tap is ignored.
        canLike = false;
        ivGiveALike.setImageResource(R.mipmap.red_hearts_img);
        tvZanNumber.setText(likeCount + "人觉得很赞");
    }

}
