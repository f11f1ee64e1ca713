/*
 * Shows the latest query history in a vertical list and deletes history entries by id. Attaching a
 * view shows loading and requests the latest history. A deletion reports back through
 * setHistoryDelhis rather than reloading the list here. Both requests are observed on the main
 * thread and bound to the view with RxLife. Both clear loading on success and on failure, and on
 * failure they toast the error when online or show the network-error view when offline.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.ICheckTheNameContract;
import com.callenia.component_main.model.CheckTheNameModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CheckTheNamePresenter extends BasePresenterJv<ICheckTheNameContract.View, ICheckTheNameContract.Model> implements ICheckTheNameContract.Presenter {
    private Context mContext;

    public CheckTheNamePresenter(Context context) {
        this.mContext = context;
    }


    @Override
    protected ICheckTheNameContract.Model createModel() {
        return new CheckTheNameModel();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void getHistoryLatest() {
        // The latest history arrives as one result and is passed whole to setNewData, replacing
        // what the list shows. No page number is involved.
        mModel.getHistoryLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(listBean -> {
                            mView.loadFinish();
                            mView.setNewData(listBean);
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
    public void getHistoryDelhis(int id) {
        // The message emitted on success is ignored. The view is only told, through
        // setHistoryDelhis, that the deletion finished.
        mModel.getHistoryDelhis(id)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(msg -> {
                            mView.loadFinish();
                            mView.setHistoryDelhis();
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
    public void attachView(ICheckTheNameContract.View view) {
        // The base attach runs first, then loading is shown and the initial history request
        // starts.
        super.attachView(view);
        mView.showLoading();
        getHistoryLatest();
    }
}
