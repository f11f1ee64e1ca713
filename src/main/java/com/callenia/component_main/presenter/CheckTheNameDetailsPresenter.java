/*
 * Loads search details for one word and lets it be added to or removed from the backup favourites.
 * The word field is set through setWord and read by attachView, so setWord must come before
 * attaching; otherwise the first search is sent with null. getSearchList and getFavAdd take their
 * own word argument instead of reading the field. Each request is observed on the main thread and
 * bound to the view with RxLife. Failures become a toast when online or the network-error view
 * when offline.
 */
package com.callenia.component_main.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.ICheckTheNameDetailsContract;
import com.callenia.component_main.model.CheckTheNameDetailsModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CheckTheNameDetailsPresenter extends BasePresenterJv<ICheckTheNameDetailsContract.View, ICheckTheNameDetailsContract.Model> implements ICheckTheNameDetailsContract.Presenter {
    private Context mContext;
    /**
     * Read only by the automatic search in attachView, and filled in by setWord.
     */
    private String word;

    public CheckTheNameDetailsPresenter(Context context) {
        this.mContext = context;
    }


    @Override
    protected ICheckTheNameDetailsContract.Model createModel() {
        return new CheckTheNameDetailsModel();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void getSearchList(String word) {
        // The parameter shadows the word field, so this searches exactly the argument given. On
        // success, loading clears and the whole details result goes to setNewData in one step,
        // with no paging.
        mModel.getSearchList(word)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(detailsBean -> {
                            mView.loadFinish();
                            mView.setNewData(detailsBean);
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
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public void getFavAdd(String word) {
        // On success the returned collection result goes to the view through getCollection first,
        // and then a fixed confirmation toast is shown.
        mModel.getFavAdd(word)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(collectionBean -> {
                            mView.getCollection(collectionBean);
                            AppToastMgr.ToastShortCenter(mContext, "已加入备用");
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
    public void getFavDel(int id) {
        // Removal works by numeric id, while adding works by word. Success only shows a toast and
        // makes no view callback.
        mModel.getFavDel(id)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(msg -> {
                            AppToastMgr.ToastShortCenter(mContext, "已取消");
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
    public void attachView(ICheckTheNameDetailsContract.View view) {
        // The base attach precedes any use of mView. The search then uses the stored word field,
        // not a parameter.
        super.attachView(view);
        mView.showLoading();
        getSearchList(word);
    }
}
