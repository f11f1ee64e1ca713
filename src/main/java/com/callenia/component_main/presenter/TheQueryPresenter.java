/*
 * Loads the user profile and a recommendation list for a query screen, and checks VIP status
 * before a next screen opens. Attaching a view shows loading and starts getUserInfo. Only when
 * that succeeds is getRecommend(true) called, so the first list load follows the profile. Every
 * request observes on the main thread and is bound to the view's lifecycle through RxLife. On
 * failure it ends loading and shows either a toast with the error message or the network-error
 * view, depending on connectivity.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.ITheQueryContract;
import com.callenia.component_main.model.TheQueryModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TheQueryPresenter extends BasePresenterJv<ITheQueryContract.View, ITheQueryContract.Model> implements ITheQueryContract.Presenter {
    /**
     * Context passed in by the creator; it is used only to build the layout manager in
     * initRecycler.
     */
    private Context mContext;

    public TheQueryPresenter(Context context) {
        mContext = context;
    }

    @Override
    protected ITheQueryContract.Model createModel() {
        return new TheQueryModel();
    }

    @Override
    public void initRecycler(RecyclerView rvNameList) {
        // A vertical linear layout gives a single scrolling column of rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNameList.setLayoutManager(layoutManager);
    }

    @Override
    public void getRecommend(boolean isFresh) {
        mModel.getRecommend()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(datas -> {
                    KLog.e("请求成功");
                    mView.loadFinish();
                    // With isFresh true the list is replaced and pull-to-refresh is ended; with
                    // false the batch is appended to the existing rows.
                    if (isFresh) {
                        mView.setNewData(datas);
                        mView.finishRefresh();
                    }else {
                        mView.loadMoreData(datas);
                    }
                    // Runs in both branches so the view can judge from the batch size whether more
                    // pages remain.
                    mView.operaLoadMore(datas);
                }, throwable -> {
                    mView.loadFinish();
                    if (AppNetworkMgr.isNetworkConnected(getContext())) {
                        AppToastMgr.ToastShortCenter(getContext(), throwable.getMessage());
                    } else {
                        mView.showNetError();
                    }
                });
    }

    @Override
    public void getUserInfo() {
        mModel.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userBean -> {
                    mView.setUserInfo(userBean);
                    // Recommendations are requested only after the profile arrives; if user info
                    // fails, no list request is made.
                    getRecommend(true);
                }, throwable -> {
                    mView.loadFinish();
                    if (AppNetworkMgr.isNetworkConnected(getContext())) {
                        AppToastMgr.ToastShortCenter(getContext(), throwable.getMessage());
                    } else {
                        mView.showNetError();
                    }
                });
    }

    @Override
    public void getCheckVip() {
        mModel.getCheckVip()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(datas -> {
                    mView.loadFinish();
                    // Only a successful VIP check lets the view start its next screen; a failure
                    // leaves the user where they are.
                    mView.setStartIntent();
                }, throwable -> {
                    mView.loadFinish();
                    if (AppNetworkMgr.isNetworkConnected(getContext())) {
                        AppToastMgr.ToastShortCenter(getContext(), throwable.getMessage());
                    } else {
                        mView.showNetError();
                    }
                });
    }

    @Override
    public void attachView(ITheQueryContract.View view) {
        // Super runs first so that mView is set before showLoading and the request use it.
        super.attachView(view);
        mView.showLoading();
        getUserInfo();
    }
}
