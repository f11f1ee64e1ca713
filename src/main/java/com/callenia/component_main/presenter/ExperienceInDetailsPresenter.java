/*
 * Loads one article by id and sends likes for it. The id field is stored by setId and read when a
 * view attaches, so setId must come first; without it the field stays 0 and article 0 is
 * requested. getArticleShow and getArticleLike take their id as an argument instead of reading the
 * field. Both requests are observed on the main thread and bound to the view with RxLife.
 */
package com.callenia.component_main.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IExperienceInDetailsContract;
import com.callenia.component_main.model.ExperienceInDetailsModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExperienceInDetailsPresenter extends BasePresenterJv<IExperienceInDetailsContract.View, IExperienceInDetailsContract.Model> implements IExperienceInDetailsContract.Presenter {
    private int id;

    @Override
    protected IExperienceInDetailsContract.Model createModel() {
        return new ExperienceInDetailsModel();
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void getArticleShow(int id) {
        // Loading clears on both outcomes. Success passes the article to setData, and failure
        // toasts the message when online or shows the network-error view when offline.
        mModel.getArticleShow(id)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(article -> {
                            mView.loadFinish();
                            mView.setData(article);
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
    public void getArticleLike(int id) {
        // The like request never touches the loading state. On success the emitted count goes
        // straight to setGiveALike.
        mModel.getArticleLike(id)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(likeCount -> {
                            mView.setGiveALike(likeCount);
                        },
                        e -> {
                            if (AppNetworkMgr.isNetworkConnected(getContext())) {
                                AppToastMgr.ToastShortCenter(getContext(), e.getMessage());
                            } else {
                                mView.showNetError();
                            }
                        });
    }

    @Override
    public void attachView(IExperienceInDetailsContract.View view) {
        super.attachView(view);
        mView.showLoading();
        // Uses the id stored by setId, which is the field and not an argument.
        getArticleShow(id);
    }
}
