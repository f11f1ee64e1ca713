/*
 * Fetches the article categories and has the view build its tabbed pager from them. Attaching a
 * view shows loading and starts the fetch. Failures clear loading, then show a toast when online
 * or the network-error view when offline.
 */
package com.callenia.component_main.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IExperienceContract;
import com.callenia.component_main.model.ExperienceModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExperiencePresenter extends BasePresenterJv<IExperienceContract.View, IExperienceContract.Model> implements IExperienceContract.Presenter {

    @Override
    protected IExperienceContract.Model createModel() {
        return new ExperienceModel();
    }

    @Override
    public void attachView(IExperienceContract.View view) {
        super.attachView(view);
        mView.showLoading();
        getArtcate();
    }

    @Override
    public void getArtcate() {
        mModel.getArtcate()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(listBean -> {
                            // The view is driven in a fixed order. Titles are set from the result
                            // first, then the pager and the indicator are created, and binding the
                            // two comes last.
                            mView.loadFinish();
                            mView.initTitle(listBean);
                            mView.initViewPager();
                            mView.initIndicator();
                            mView.bindViewPager();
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
}
