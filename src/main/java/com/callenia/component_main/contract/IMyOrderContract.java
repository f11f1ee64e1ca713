/*
 * Defines the model, view and presenter for a paged list of orders. The Model fetches one page of
 * MyOrderBean items as an Observable. The Presenter's getOrderList adds a refresh flag that the
 * Model call does not take, and initRecycler hands the Presenter the RecyclerView.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.MyOrderBean;

import io.reactivex.Observable;

import java.util.List;

public interface IMyOrderContract {

    interface Model extends IModel {
        /**
         * 获取订单列表
         */
        Observable<List<MyOrderBean>> getOrderList(int page);
    }

    interface View extends IView {
        void setNewData(List<MyOrderBean> mList);
        void loadMoreData(List<MyOrderBean> mList);
        void operaLoadMore(List<MyOrderBean> mList);
        void finishRefresh();
        void loadFinish();
        void showLoading();
        void showNetError();
    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView mRecycler);
        void getOrderList(int page,boolean refresh);
    }
}
