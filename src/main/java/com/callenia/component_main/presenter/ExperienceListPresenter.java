/*
 * Pages the articles of one category into a vertical list. Unlike the other presenters here,
 * attaching a view starts no request: it shows loading and calls the view's getType, leaving the
 * first page to a later loadData call. Results are observed on the main thread and bound to the
 * view with RxLife. Failures toast the message when online or show the network-error view when
 * offline.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IExperienceListContract;
import com.callenia.component_main.model.ExperienceListModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExperienceListPresenter extends BasePresenterJv<IExperienceListContract.View, IExperienceListContract.Model> implements IExperienceListContract.Presenter {
    private Context mContext;

    public ExperienceListPresenter(Context context) {
        this.mContext = context;
    }


    @Override
    protected IExperienceListContract.Model createModel() {
        return new ExperienceListModel();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData(int cid, int page, boolean isRefresh) {
        // The model takes page before cid, the reverse of loadData's parameter order. loadData(5,
        // 1, true) replaces the list with page 1 of category 5 and ends refresh, while loadData(5,
        // 2, false) appends page 2. operaLoadMore receives the page in both cases.
        mModel.getArticleList(page, cid)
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
                            // loadFinish runs on failure as well, so the loading shown in
                            // attachView cannot stay up after an error.
                            mView.loadFinish();
                            if (AppNetworkMgr.isNetworkConnected(getContext())) {
                                AppToastMgr.ToastShortCenter(getContext(), e.getMessage());
                            } else {
                                mView.showNetError();
                            }
                        });
    }

    @Override
    public void attachView(IExperienceListContract.View view) {
        super.attachView(view);
        mView.showLoading();
        // This only hands control to the view. Loading stays visible until a loadData result or
        // error calls loadFinish.
        mView.getType();
    }
}
