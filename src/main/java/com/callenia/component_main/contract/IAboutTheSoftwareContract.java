/*
 * Declares an empty model, view and presenter trio. The presenter is typed to this contract's own
 * View, and none of the three adds methods.
 */
package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

public interface IAboutTheSoftwareContract {

    interface Model extends IModel {

    }

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }
}
