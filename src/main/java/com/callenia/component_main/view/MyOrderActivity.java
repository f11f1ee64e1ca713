/*
 * Shows the user's order records in a paged list with pull-to-refresh, scroll-to-load-more and an
 * empty placeholder. The presenter fetches through getOrderList and calls back into the view:
 * setNewData replaces the rows, loadMoreData appends them, and operaLoadMore decides whether more
 * pages remain. page is the shared cursor: refreshData and pull-down reset it to 1, the load-more
 * listener sends it unchanged, and each full page advances it by one.
 */
package com.callenia.component_main.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.MyOrderBean;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.MyOrderAdapter;
import com.callenia.component_main.contract.IMyOrderContract;
import com.callenia.component_main.presenter.MyOrderPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 我的订单界面
 */
public class MyOrderActivity extends BaseMvpActivity<IMyOrderContract.View, IMyOrderContract.Presenter> implements IMyOrderContract.View {

    private RecyclerView rvNameList;
    private ImageView emptyImage;
    private TextView emptyText;
    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshView;
    private MyOrderAdapter adapter;
    /**
     * Next page to request from getOrderList; it starts at 1 and each refresh path sets it back to
     * 1.
     */
    private int page = 1;
    /**
     * Number of rows in a full page; a shorter reply ends load-more.
     */
    private int limit = 10;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体深色
                .init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        rvNameList = (RecyclerView) findViewById(R.id.rv_name_list);
        // Must follow the findViewById calls, because the presenter and the adapter both attach to
        // rvNameList.
        initRecyclerView();

    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvNameList);
        // initAdapter must run before loadMore, which registers its listener on the adapter that
        // initAdapter creates.
        initAdapter();
        loadMore();
    }

    private void initAdapter() {
        adapter = new MyOrderAdapter(R.layout.item_my_order, new ArrayList<>());
        rvNameList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The adapter shows this placeholder whenever it holds no rows.
        adapter.setEmptyView(getEmptyView());
    }

    //空数据页面设置
    private View getEmptyView() {
        //1.通过inflate()方法给View对象赋值
        View emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText("无订单记录~");
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.empty_img));
        return emptyView;
    }

    //加载更多
    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current page with false, the load-more flag, where the refresh paths
                // pass true.
                mPresenter.getOrderList(page, false);
            }
        });
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen, just as onBackActivity does.
                finish();
            }
        });
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts at page 1 without the full loading view that refreshData
                // shows.
                page = 1;
                mPresenter.getOrderList(page, true);
            }
        });
    }

    @Override
    protected void refreshData() {
        // Shows the loading view, then refetches from page 1.
        showLoading();
        page = 1;
        mPresenter.getOrderList(page, true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    public IMyOrderContract.Presenter createPresenter() {
        // The presenter is given this activity.
        return new MyOrderPresenter(this);
    }

    @Override
    public IMyOrderContract.View createView() {
        return this;
    }

    @Override
    public void onBackActivity() {
        finish();
    }

    //显示加载
    @Override
    public void showLoading() {
        showLoadingView();
    }

    //显示错误
    @Override
    public void showNetError() {
        showErrorView();
    }

    //显示内容
    @Override
    public void loadFinish() {
        showContentView();
    }

    //下拉刷新
    @Override
    public void finishRefresh() {
        refreshView.finishRefresh(true);
    }

    //设置数据
    @Override
    public void setNewData(List<MyOrderBean> list) {
        // Replaces all rows with list.
        adapter.setNewData(list);
    }

    //加载更多数据
    @Override
    public void loadMoreData(List<MyOrderBean> list) {
        // Appends list after the existing rows.
        adapter.addData(list);
    }

    //加载数据下拉刷新
    @Override
    public void operaLoadMore(List<MyOrderBean> list) {
        // With limit 10, a reply of 10 rows calls loadMoreComplete and moves page from 1 to 2,
        // while a reply of 4 or 0 rows calls loadMoreEnd and leaves page as it is. A last page of
        // exactly 10 rows only ends after the next request comes back short.
        if (list.size() < limit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            // page advances once for each full page handed here, whichever path delivered it.
            page++;
        }
    }

}
