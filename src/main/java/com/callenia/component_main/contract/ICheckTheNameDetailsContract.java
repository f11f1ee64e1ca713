/*
 * Defines the model, view and presenter for searching one word and adding or removing it as a
 * favourite. The Model returns a CheckTheNameDetailsBean for a search, a CollectionBean when
 * adding and a String when deleting. The View receives the first two through setNewData and
 * getCollection. Adding goes by word while deleting goes by integer id.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.CheckTheNameDetailsBean;
import com.callenia.common_base.model.usermodel.CollectionBean;

import io.reactivex.Observable;

public interface ICheckTheNameDetailsContract {

    interface Model extends IModel {
        /**
         * 搜索
         */
        Observable<CheckTheNameDetailsBean> getSearchList(String word);

        /**
         * 添加备选名
         */
        Observable<CollectionBean> getFavAdd(String word);

        /**
         * 删除备选名
         */
        Observable<String> getFavDel(int id);
    }

    interface View extends IView {
        void setNewData(CheckTheNameDetailsBean mBean);
        void loadFinish();
        void showLoading();
        void showNetError();
        void getCollection(CollectionBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView mRecycler);
        void getSearchList(String word);
        void setWord(String word);
        void getFavAdd(String word);
        void getFavDel(int id);
    }
}
