/*
 * Drives the VIP purchase screen. Attaching a view shows loading and fetches the package list, and
 * the order calls request WeChat or Alipay payment data. Each request is observed on the main
 * thread and bound to the view's lifecycle through RxLife, then reports its result to the view. A
 * failure shows the error message as a toast when the network is connected, and otherwise shows
 * the view's network error state.
 */
package com.callenia.component_user.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user.contract.IOpenVIPContract;
import com.callenia.component_user.model.OpenVIPModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class OpenVIPPresenter extends BasePresenterJv<IOpenVIPContract.View, IOpenVIPContract.Model> implements IOpenVIPContract.Presenter {

    /**
     * Used only to build the list's layout manager in initRecycler.
     */
    private Context mContext;

    public OpenVIPPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    protected IOpenVIPContract.Model createModel() {
        return new OpenVIPModel();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void getSetMealList() {
        // Both outcomes call loadFinish first, so the loading state started in attachView ends
        // whether or not the list arrives.
        mModel.getSetMealList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(list -> {
                    mView.loadFinish();
                    mView.setDataToUi(list);
                }, e -> {
                    mView.loadFinish();
                    if (AppNetworkMgr.isNetworkConnected(getContext())) {
                        AppToastMgr.ToastShortCenter(getContext(), e.getMessage());
                    } else {
                        mView.showNetError();
                    }
                });
    }

    @Override
    public void orderToWeChatPay(String orderNo, String payWay) {
        mModel.orderToWeChatPay(orderNo, payWay)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(weChatPayInfo -> mView.payCallBack(weChatPayInfo, "", payWay), e -> {
                    mView.loadFinish();
                    if (AppNetworkMgr.isNetworkConnected(getContext())) {
                        AppToastMgr.ToastShortCenter(getContext(), e.getMessage());
                    } else {
                        mView.showNetError();
                    }
                });
    }

    @Override
    public void orderAliPay(String orderNo, String payWay) {
        mModel.orderAliPay(orderNo, payWay)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(orderInfo -> mView.payCallBack(null, orderInfo, payWay), e -> {
                    mView.loadFinish();
                    if (AppNetworkMgr.isNetworkConnected(getContext())) {
                        AppToastMgr.ToastShortCenter(getContext(), e.getMessage());
                    } else {
                        mView.showNetError();
                    }
                });
    }

    @Override
    public void attachView(IOpenVIPContract.View view) {
        // super.attachView must run first so that mView is set before showLoading and the list
        // request use it.
        super.attachView(view);
        mView.showLoading();
        getSetMealList();
    }
}
