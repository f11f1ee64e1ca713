/*
 * Defines the model, view and presenter for a recommendation list, the user's profile and a VIP
 * check. The Model returns the recommended TheQueryBean list, a UserBean and a VIP String, each as
 * an Observable and none taking arguments. The Presenter's getRecommend takes a refresh flag but
 * no page number, though the View still has loadMoreData and operaLoadMore for the same item type.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.TheQueryBean;
import com.callenia.common_base.model.usermodel.UserBean;

import io.reactivex.Observable;

import java.util.List;

public interface ITheQueryContract {


    interface Model extends IModel {

        /**
         * 获取推荐名
         */
        Observable<List<TheQueryBean>> getRecommend();

        /**
         * 获取用户信息
         */
        Observable<UserBean> getUserInfo();

        /**
         * 检查用户是否是vip
         */
        Observable<String> getCheckVip();
    }

    interface View extends IView {
        void setNewData(List<TheQueryBean> mList);

        void loadMoreData(List<TheQueryBean> mList);

        void operaLoadMore(List<TheQueryBean> mList);

        void setUserInfo(UserBean mBean);

        void finishRefresh();

        void loadFinish();

        void showLoading();

        void showNetError();

        void setStartIntent();
    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView mRecycler);

        void getRecommend(boolean refresh);

        void getUserInfo();

        void getCheckVip();
    }
}
