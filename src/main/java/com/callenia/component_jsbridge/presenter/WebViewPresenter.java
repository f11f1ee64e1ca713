/*
 * Presenter for the web view screen that adds nothing to its base except supplying a new model of
 * the screen's model type.
 */
package com.callenia.component_jsbridge.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_jsbridge.contract.IWebViewContract;
import com.callenia.component_jsbridge.model.WebViewModel;

public class WebViewPresenter extends BasePresenterJv<IWebViewContract.View,IWebViewContract.Model> implements IWebViewContract.Presenter {
    @Override
    protected IWebViewContract.Model createModel() {
        return new WebViewModel();
    }
}
