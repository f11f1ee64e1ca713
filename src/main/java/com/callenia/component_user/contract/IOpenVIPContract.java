/*
 * Declares the model, view and presenter roles of the VIP purchase screen. The presenter loads the
 * package list and creates WeChat or Alipay payment orders through the model, then pushes the
 * results back to the view.
 */
package com.callenia.component_user.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.OpenVIPBean;
import com.callenia.common_base.model.usermodel.WeChatPayInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IOpenVIPContract {
    interface Model extends IModel {
        Observable<WeChatPayInfo> orderToWeChatPay(String orderNo, String payWay);
        /**
         * An Alipay order resolves to a single string, while a WeChat order resolves to a
         * structured WeChatPayInfo.
         */
        Observable<String> orderAliPay(String orderNo, String payWay);

        Observable<List<OpenVIPBean>> getSetMealList();
    }

    interface View extends IView {
        /**
         * Receives either WeChat payment info or an Alipay order string. payType echoes the payWay
         * passed to the order call, so the view can tell which of the two is filled.
         */
        void payCallBack(WeChatPayInfo weChatPayInfo, String alipay, String payType);

        void loadFinish();

        void setDataToUi(List<OpenVIPBean> list);

        void showNetError();

        void showLoading();

    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView recyclerView);

        void getSetMealList();

        void orderToWeChatPay(String orderNo, String payWay);

        void orderAliPay(String orderNo, String payWay);
    }

}
