/*
 * Drives a paged, vertical list of favourite entries. Attaching a view shows loading and fetches
 * page 1 as a refresh, later pages append through getFavList, and entries can be deleted by id. A
 * VIP check moves the view on when it succeeds. Each model request is observed on the Android main
 * thread and bound to the view with RxLife. Failures show the error message when the network is up
 * and the view's network-error state when it is not.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IAlternateNamesContract;
import com.callenia.component_main.model.AlternateNamesModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AlternateNamesPresenter extends BasePresenterJv<IAlternateNamesContract.View, IAlternateNamesContract.Model> implements IAlternateNamesContract.Presenter {
    /**
     * Set at construction. It is used for the layout manager and the delete toast, while the error
     * paths use getContext() instead.
     */
    private Context mContext;

    public AlternateNamesPresenter(Context context) {
        this.mContext = context;
    }


    @Override
    protected IAlternateNamesContract.Model createModel() {
        return new AlternateNamesModel();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void getFavList(int page, boolean isRefresh) {
        // Observing on the main thread lets the callbacks touch the view. RxLife.as(mView) ties
        // the subscription to the view, so results that arrive after it is torn down are not
        // delivered.
        mModel.getFavList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(listBean -> {
                            KLog.e("请求成功");
                            mView.loadFinish();
                            // isRefresh chooses replace or append. getFavList(1, true) swaps in
                            // page 1 and ends pull-to-refresh, while getFavList(3, false) adds
                            // page 3 to the end. operaLoadMore then receives the same page in both
                            // cases.
                            if (isRefresh) {
                                mView.setNewData(listBean);
                                mView.finishRefresh();
                            } else {
                                mView.loadMoreData(listBean);
                            }
                            mView.operaLoadMore(listBean);
                        },
                        e -> {
                            // loadFinish runs first so the loading state also clears on failure. A
                            // connected device then gets the error text as a toast, and an offline
                            // one gets the network-error view.
                            mView.loadFinish();
                            if (AppNetworkMgr.isNetworkConnected(getContext())) {
                                AppToastMgr.ToastShortCenter(getContext(), e.getMessage());
                            } else {
                                mView.showNetError();
                            }
                        });
    }

    @Override
    public void getFavDel(int id) {
        mModel.getFavDel(id)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(msg -> {
                            // Success only shows a fixed toast. Neither the displayed list nor the
                            // view is updated here.
                            AppToastMgr.ToastShortCenter(mContext, "删除成功");
                        },
                        e -> {
                            mView.loadFinish();
                            if (AppNetworkMgr.isNetworkConnected(getContext())) {
                                AppToastMgr.ToastShortCenter(getContext(), e.getMessage());
                            } else {
                                mView.showNetError();
                            }
                        });
    }

    @Override
    public void getCheckVip() {
        // Any successful emission clears loading and calls setStartIntent; the emitted isVip value
        // is not inspected. On failure, only an offline device sees anything beyond the cleared
        // loading state.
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
    public void attachView(IAlternateNamesContract.View view) {
        // The base attach runs before mView is used below. Then loading is shown and page 1 is
        // requested as a refresh.
        super.attachView(view);
        mView.showLoading();
        getFavList(1, true);
    }
}
