/*
 * Shows search results for one name received as the "word" navigation param, with a header button
 * that marks or unmarks that name as a backup. initView reads the word, gives it to the presenter
 * and puts it in the title; refreshData then asks the presenter for the search list. Nothing is
 * built for the list until setNewData stores the result bean, because the adapter, header and
 * click logic all read it. favorites_id is the shared state for the backup toggle: setNewData
 * seeds it from favid, getCollection replaces it after an add, and a removal parses it back to an
 * int.
 */
package com.callenia.component_main.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.CheckTheNameDetailsBean;
import com.callenia.common_base.model.usermodel.CollectionBean;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.CheckTheNameDetailsAdapter;
import com.callenia.component_main.contract.ICheckTheNameDetailsContract;
import com.callenia.component_main.presenter.CheckTheNameDetailsPresenter;

public class CheckTheNameDetailsActivity extends BaseMvpActivity<ICheckTheNameDetailsContract.View, ICheckTheNameDetailsContract.Presenter>
        implements ICheckTheNameDetailsContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private ImageView ivSearch;
    private RecyclerView rvList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to null when the param is absent; the presenter receives the word before any
        // view is bound.
        word = CCUtil.getNavigateParam(this, "word", null);
        mPresenter.setWord(word);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置导航栏的颜色
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }

        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        ivSearch = findViewById(R.id.iv_search);
        rvList = findViewById(R.id.rv_list);

        tvTitleName.setText(word);

        initRecyclerView();

    }

    private void initRecyclerView() {
        // Only hands the RecyclerView to the presenter; the adapter is created later, in
        // initAdapter, once setNewData has supplied data.
        mPresenter.initRecycler(rvList);
    }

    private CheckTheNameDetailsAdapter adapter;
    private CheckTheNameDetailsBean data;
    private String word;
    private String favorites_id;
    /**
     * Requires data to be set already, since the adapter wraps data.getList() directly; each call
     * builds a new adapter, header and footer.
     */
    private void initAdapter() {
        adapter = new CheckTheNameDetailsAdapter(R.layout.item_check_the_name_details, data.getList());
        rvList.setAdapter(adapter);

        adapter.setHeaderView(getHeaderView());
        adapter.setFooterView(getFooterView());
        // Rows are not clickable in any meaningful way; the listener does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    private LinearLayout llLayout;
    private ImageView ivBgLayout;
    private TextView tvNameInfo;
    private TextView tvSetTheStandby;
    private LinearLayout llLayoutXiong;

    private View getHeaderView() {
        View headerView = View.inflate(this, R.layout.item_header_check_the_name_details, null);
        llLayout = headerView.findViewById(R.id.ll_layout);
        ivBgLayout = headerView.findViewById(R.id.iv_bg_layout);
        tvNameInfo = headerView.findViewById(R.id.tv_name_info);
        tvSetTheStandby = headerView.findViewById(R.id.tv_set_the_standby);
        llLayoutXiong = headerView.findViewById(R.id.ll_layout_xiong);

        // An empty result list shows the background image and llLayout and hides llLayoutXiong;
        // any result reverses all three.
        if(data.getList().size() == 0){
            ivBgLayout.setVisibility(View.VISIBLE);
            llLayout.setVisibility(View.VISIBLE);
            llLayoutXiong.setVisibility(View.GONE);
        }else{
            ivBgLayout.setVisibility(View.GONE);
            llLayout.setVisibility(View.GONE);
            llLayoutXiong.setVisibility(View.VISIBLE);
        }


        tvNameInfo.setText(word);
        tvNameInfo.setText(data.getWord());
        // isfav 0 shows "设为备用" in white on bg_text1; any other value shows "取消备用" in #333333 on
        // bg_text2.
        if(data.getIsfav() == 0){
            tvSetTheStandby.setText("设为备用");
            tvSetTheStandby.setTextColor(Color.parseColor("#ffffff"));
            tvSetTheStandby.setBackgroundResource(R.drawable.bg_text1);
        }else {
            tvSetTheStandby.setText("取消备用");
            tvSetTheStandby.setTextColor(Color.parseColor("#333333"));
            tvSetTheStandby.setBackgroundResource(R.drawable.bg_text2);
        }
        tvSetTheStandby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag at click time, so successive taps alternate; the flag and the
                // button style change immediately, without waiting for the presenter's reply.
                if(data.getIsfav() == 0){
                    data.setIsfav(1);
                    mPresenter.getFavAdd(data.getWord());

                    tvSetTheStandby.setText("取消备用");
                    tvSetTheStandby.setTextColor(Color.parseColor("#333333"));
                    tvSetTheStandby.setBackgroundResource(R.drawable.bg_text2);
                }else {
                    data.setIsfav(0);
                    tvSetTheStandby.setText("设为备用");
                    tvSetTheStandby.setTextColor(Color.parseColor("#ffffff"));
                    tvSetTheStandby.setBackgroundResource(R.drawable.bg_text1);

                    // favorites_id is a decimal string, so a favid of 12 becomes "12" in
                    // setNewData and is parsed back to 12 here.
                    mPresenter.getFavDel(Integer.parseInt(favorites_id));
                }
            }
        });

        return headerView;
    }

    private View getFooterView() {
        View footerView = View.inflate(this, R.layout.item_footer_check_the_name_details, null);
        return footerView;
    }

    /**
     *  空布局
     *
     */
    private ImageView emptyImage;
    private TextView emptyText;

    private View getEmptyView() {
        View emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyImage = emptyView.findViewById(R.id.empty_image);
        emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText("暂无数据");
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.empty_img));

        return emptyView;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon closes this screen, exactly like the back icon.
                finish();
            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_check_the_name_details;
    }

    @Override
    public ICheckTheNameDetailsContract.View createView() {
        return this;
    }

    @Override
    public ICheckTheNameDetailsContract.Presenter createPresenter() {
        return new CheckTheNameDetailsPresenter(this);
    }

    @Override
    protected void refreshData() {
        // Shows the loading state before requesting results for the word read in initView.
        mView.showLoading();
        mPresenter.getSearchList(word);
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

    @Override
    public void setNewData(CheckTheNameDetailsBean data) {
        this.data = data;
        // Concatenation turns the int into a string, so favid 0 is stored as "0".
        this.favorites_id = data.getFavid() + "";

        initAdapter();
    }

    @Override
    public void getCollection(CollectionBean data) {
        // After an add succeeds, the new record's id replaces the seeded value so a later removal
        // sends that id.
        this.favorites_id = data.getId();
    }
}
