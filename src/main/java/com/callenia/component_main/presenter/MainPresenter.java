package com.callenia.component_main.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IMainContract;
import com.callenia.component_main.model.MainModel;

/**
 * Presenter with no requests of its own; the tabs load their own data.
 */
public class MainPresenter extends BasePresenterJv<IMainContract.View, IMainContract.Model> implements IMainContract.Presenter {

    @Override
    protected IMainContract.Model createModel() {
        return new MainModel();
    }
}
