/*
 * Declares the roles of the web view screen; its view must set up the web view and load an
 * address.
 */
package com.callenia.component_jsbridge.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IWebViewContract {
    interface View extends IView{
        void initWebView();
        void loadUrl(String url);
    }

    interface Model extends IModel{}

    interface Presenter extends IPresenter<View>{}
}
