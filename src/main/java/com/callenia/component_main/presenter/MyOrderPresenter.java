/*
 * Pages the user's orders into a vertical list. Attaching a view shows loading and requests page 1
 * as a refresh, and later pages come through getOrderList with isRefresh false. Responses are
 * observed on the main thread and bound to the view with RxLife.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IMyOrderContract;
import com.callenia.component_main.model.MyOrderModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyOrderPresenter extends BasePresenterJv<IMyOrderContract.View, IMyOrderContract.Model> implements IMyOrderContract.Presenter {
    private Context mContext;

    public MyOrderPresenter(Context context) {
        this.mContext = context;
    }


    @Override
    protected IMyOrderContract.Model createModel() {
        return new MyOrderModel();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void getOrderList(int page, boolean isRefresh) {
        // isRefresh picks the update. getOrderList(1, true) replaces the list and ends refresh,
        // while getOrderList(2, false) appends page 2. operaLoadMore gets the same page either
        // way, after the list has changed.
        mModel.getOrderList(page)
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
                            // Loading clears first. The error text is toasted when connected, and
                            // the network-error view is shown when offline.
                            mView.loadFinish();
                            if (AppNetworkMgr.isNetworkConnected(getContext())) {
                                AppToastMgr.ToastShortCenter(getContext(), e.getMessage());
                            } else {
                                mView.showNetError();
                            }
                        });
    }

    @Override
    public void attachView(IMyOrderContract.View view) {
        // The base attach precedes any use of mView below.
        super.attachView(view);
        mView.showLoading();
        getOrderList(1, true);
    }
}
