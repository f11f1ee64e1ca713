/*
 * Presenter for the about-the-software screen. It adds nothing beyond supplying
 * AboutTheSoftwareModel, so all view binding and lifecycle handling come from BasePresenterJv.
 */
package com.callenia.component_main.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IAboutTheSoftwareContract;
import com.callenia.component_main.model.AboutTheSoftwareModel;

public class AboutTheSoftwarePresenter extends BasePresenterJv<IAboutTheSoftwareContract.View, IAboutTheSoftwareContract.Model> implements IAboutTheSoftwareContract.Presenter {
    public AboutTheSoftwarePresenter() {
    }

    @Override
    protected IAboutTheSoftwareContract.Model createModel() {
        return new AboutTheSoftwareModel();
    }
}
