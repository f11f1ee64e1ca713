/*
 * Lists the user's saved alternate names with pull-to-refresh, paged load-more, deletion, and a
 * tap that opens the name's details after a VIP check. The activity owns the page counter:
 * refreshes reset it to 1 and request a fresh page, load-more requests the current page, and
 * operaLoadMore advances it only after a full page arrives. Results return through setNewData or
 * loadMoreData, while loadFinish, showNetError and finishRefresh switch the state views. Tapping a
 * row stores it in item before getCheckVip, and setStartIntent reads item once the check succeeds.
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

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.AlternateNamesBean;
import com.callenia.common_base.widget.dialog.NormalAlertDialog;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.AlternateNamesAdapter;
import com.callenia.component_main.contract.IAlternateNamesContract;
import com.callenia.component_main.presenter.AlternateNamesPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AlternateNamesActivity extends BaseMvpActivity<IAlternateNamesContract.View, IAlternateNamesContract.Presenter> implements IAlternateNamesContract.View {

    private TextView tvTitleName;
    private ImageView ivBack;
    private RecyclerView rvNameList;
    private SmartRefreshLayout refreshView;
    /**
     * Next page to request, starting at 1; only operaLoadMore increments it, and every refresh
     * resets it.
     */
    private int page = 1;
    /**
     * Expected page size: a batch smaller than this means the list has ended.
     */
    private int limit = 10;
    private AlternateNamesAdapter adapter;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * The row last tapped, kept so that setStartIntent can read its name after the asynchronous
     * VIP check returns.
     */
    private AlternateNamesBean item;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so the fresh list starts at the first page and
                // operaLoadMore counts on from there.
                page = 1;
                mPresenter.getFavList(page,true);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        rvNameList = (RecyclerView) findViewById(R.id.rv_name_list);

        // Must run after rvNameList is bound, since the presenter sets its layout manager and the
        // adapter attaches to it.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvNameList);
        initAdapter();
        // Load-more is registered after initAdapter because the listener is set on the adapter.
        loadMore();
    }

    private void initAdapter() {
        adapter = new AlternateNamesAdapter(R.layout.item_alternate_names, new ArrayList<AlternateNamesBean>());
        rvNameList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is saved before the asynchronous VIP check, for later use by
                // setStartIntent.
                item = (AlternateNamesBean) adapter.getItem(position);
                mPresenter.getCheckVip();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlternateNamesBean rowToDelete = (AlternateNamesBean) adapter.getItem(position);
                // Only the bin icon starts a deletion; clicks on other child views are ignored.
                if (view.getId() == R.id.iv_la_ji_tong) {
                    // The confirmation dialog cannot be dismissed by touching outside it, so the
                    // user must choose an answer.
                    new XPopup.Builder(getContext()).dismissOnTouchOutside(false)
                            .asCustom(new NormalAlertDialog(AlternateNamesActivity.this, "您确定要删除么？", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The row is removed from the adapter right after the delete
                                    // request is sent, not in a callback of that request.
                                    mPresenter.getFavDel(rowToDelete.getId());
                                    adapter.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                            }))
                            .show();
                }
            }
        });
        adapter.setEmptyView(getEmptyView());
    }

    /**
     * 空视图
     */
    private View getEmptyView() {
        View view = View.inflate(mActivity, R.layout.view_empty, null);
        emptyImage = (ImageView) view.findViewById(R.id.empty_image);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        emptyText.setText("无备用名称记录~");
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.empty_img));
        return view;
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getFavList(page, false);
            }
        });
    }

    @Override
    protected void refreshData() {
        // Shows the loading view, then reloads page 1 as a full replacement of the list.
        showLoading();
        page = 1;
        mPresenter.getFavList(page, true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alternate_names;
    }

    @Override
    public IAlternateNamesContract.Presenter createPresenter() {
        return new AlternateNamesPresenter(AlternateNamesActivity.this);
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
    public void finishRefresh() {
        refreshView.finishRefresh(true);
    }

    @Override
    public void setNewData(List<AlternateNamesBean> datas) {
        adapter.setNewData(datas);
    }

    @Override
    public void loadMoreData(List<AlternateNamesBean> datas) {
        adapter.addData(datas);
    }

    @Override
    public void operaLoadMore(List<AlternateNamesBean> datas) {
        // With limit 10, a batch of 10 completes loading and moves page from 1 to 2. A batch of 4
        // calls loadMoreEnd, so no further page is requested.
        if (datas.size() < limit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void setStartIntent() {
        // Opens the details screen for the stored row's name through the main component,
        // asynchronously.
        CC.obtainBuilder("ComponentMain")
                .setActionName("whowen://main/checkTheNameDetails")
                .addParam("word", item.getName())
                .build()
                .callAsync();
    }

    @Override
    public void onBackActivity() {
        finish();
    }

    @Override
    public IAlternateNamesContract.View createView() {
        return this;
    }
}
