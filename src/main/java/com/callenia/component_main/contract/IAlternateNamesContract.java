/*
 * Defines the model, view and presenter for a paged list of AlternateNamesBean items that can be
 * deleted by id, along with a VIP check. The Model returns RxJava Observables for one page of
 * items, for a deletion and for the VIP check. The Presenter, bound to this View, exposes the same
 * three calls plus RecyclerView setup.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.AlternateNamesBean;

import io.reactivex.Observable;

import java.util.List;

public interface IAlternateNamesContract {

    interface Model extends IModel {
        /**
         * 获取“备选名列表”
         */
        Observable<List<AlternateNamesBean>> getFavList(int page);

        /**
         * “删除备选名列表”
         */
        Observable<String> getFavDel(int id);

        /**
         * 检查用户是否是vip
         */
        Observable<String> getCheckVip();
    }

    interface View extends IView {
        void setNewData(List<AlternateNamesBean> mList);
        void loadMoreData(List<AlternateNamesBean> mList);
        void operaLoadMore(List<AlternateNamesBean> mList);
        void finishRefresh();
        void loadFinish();
        void showLoading();
        void showNetError();
        void setStartIntent();
    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView mRecycler);
        /**
         * Takes a refresh flag on top of the page number, while the Model's getFavList takes only
         * the page.
         */
        void getFavList(int page, boolean refresh);
        void getFavDel(int id);
        void getCheckVip();
    }
}
