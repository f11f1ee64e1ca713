/*
 * Presenter for the WeChat login screen; it only supplies a WeChatLoginModel to its base class and
 * adds no behaviour of its own.
 */
package com.callenia.component_user.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_user.contract.IWeChatLoginContract;
import com.callenia.component_user.model.WeChatLoginModel;

public class WeChatLoginPresenter extends BasePresenterJv<IWeChatLoginContract.View, IWeChatLoginContract.Model> implements IWeChatLoginContract.Presenter {
    @Override
    protected IWeChatLoginContract.Model createModel() {
        return new WeChatLoginModel();
    }

}
