/*
 * Defines the model, view and presenter for a list of CheckTheNameBean entries with deletion of
 * one entry by id. The Model's fetch takes no page argument and returns the whole list as one
 * Observable. The Presenter mirrors both Model calls and also receives a RecyclerView to set up.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.CheckTheNameBean;

import io.reactivex.Observable;

import java.util.List;

public interface ICheckTheNameContract {

    interface Model extends IModel{
        /**
         * 获取“最近查的名”
         */
        Observable<List<CheckTheNameBean>> getHistoryLatest();

        /**
         * “最近查的名”删除
         */
        Observable<String> getHistoryDelhis(int id);
    }

    interface View extends IView{
        void setNewData(List<CheckTheNameBean> mList);
        void loadFinish();
        void showLoading();
        void showNetError();
        void setHistoryDelhis();
    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView mRecycler);
        void getHistoryLatest();
        void getHistoryDelhis(int id);
    }
}
