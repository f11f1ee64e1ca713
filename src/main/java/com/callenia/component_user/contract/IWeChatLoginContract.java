/*
 * Declares empty model, view and presenter roles for the WeChat login screen; they add nothing
 * beyond the base interfaces.
 */
package com.callenia.component_user.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IWeChatLoginContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter<IWeChatLoginContract.View> {
    }

}
