/*
 * Defines the model, view and presenter for a paged history of QueryLogBean entries plus a VIP
 * check. The Model returns a page as an Observable list and the VIP check as an Observable String.
 * The Presenter adds a refresh flag to paging that the Model does not take. No View method takes
 * the VIP check's String.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.QueryLogBean;

import io.reactivex.Observable;

import java.util.List;

public interface IQueryLogContract {

    interface Model extends IModel {
        /**
         * 获取搜索记录列表
         */
        Observable<List<QueryLogBean>> getHistoryList(int page);

        /**
         * 检查用户是否是vip
         */
        Observable<String> getCheckVip();
    }

    interface View extends IView {
        void setNewData(List<QueryLogBean> mList);
        void loadMoreData(List<QueryLogBean> mList);
        void operaLoadMore(List<QueryLogBean> mList);
        void finishRefresh();
        void loadFinish();
        void showLoading();
        void showNetError();
        void setStartIntent();
    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView mRecycler);
        void getHistoryList(int page,boolean refresh);
        void getCheckVip();
    }
}
