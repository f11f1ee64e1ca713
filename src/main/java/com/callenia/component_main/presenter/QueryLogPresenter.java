/*
 * Pages the query history into a vertical list and runs a VIP check that moves the view on when it
 * succeeds. Attaching a view shows loading and requests page 1 as a refresh. Both requests are
 * observed on the main thread and bound to the view with RxLife. Failures here are quieter than in
 * the sibling presenters: they clear loading and show the network-error view only when offline,
 * while an error on a connected device shows nothing further.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IQueryLogContract;
import com.callenia.component_main.model.QueryLogModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class QueryLogPresenter extends BasePresenterJv<IQueryLogContract.View, IQueryLogContract.Model> implements IQueryLogContract.Presenter {
    private Context mContext;

    public QueryLogPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    protected IQueryLogContract.Model createModel() {
        return new QueryLogModel();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void getHistoryList(int page, boolean isRefresh) {
        // getHistoryList(1, true) replaces the list with page 1 and ends refresh, while
        // getHistoryList(2, false) appends page 2. operaLoadMore receives the page in both cases.
        mModel.getHistoryList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(listBean -> {
                            KLog.e("请求成功");
                            mView.loadFinish();
                            if (isRefresh) {
                                mView.setNewData(listBean);
                                mView.finishRefresh();
                            } else {
                                mView.loadMoreData(listBean);
                            }
                            mView.operaLoadMore(listBean);
                        },
                        e -> {
                            mView.loadFinish();
                            // No toast branch here, so a server error while online only clears the
                            // loading state.
                            if (!AppNetworkMgr.isNetworkConnected(getContext())) {
                                mView.showNetError();
                            }
                        });
    }

    @Override
    public void getCheckVip() {
        // Success clears loading and calls setStartIntent without looking at the emitted isVip
        // value.
        mModel.getCheckVip()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(isVip -> {
                            mView.loadFinish();
                            mView.setStartIntent();
                        },
                        e -> {
                            mView.loadFinish();
                            if (!AppNetworkMgr.isNetworkConnected(getContext())) {
                                mView.showNetError();
                            }
                        });
    }

    @Override
    public void attachView(IQueryLogContract.View view) {
        // The base attach runs first, and then the first history page is requested as a refresh.
        super.attachView(view);
        mView.showLoading();
        getHistoryList(1, true);
    }
}
