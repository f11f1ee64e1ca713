/*
 * Defines the model, view and presenter for a paged article list filtered by an integer category
 * id. The Model returns one page as an Observable list. The View has separate entry points for new
 * data, for more data and for finishing a refresh.
 */
package com.callenia.component_main.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.ExperienceListBean;

import io.reactivex.Observable;

import java.util.List;

public interface IExperienceListContract {
    /**
     * getArticleList takes page before cid, the reverse of the order in the Presenter's loadData,
     * so the two arguments swap places when passed on.
     */
    interface Model extends IModel {
        /**
         * 获取文章列表
         */
        Observable<List<ExperienceListBean>> getArticleList(int page, int cid);
    }

    interface View extends IView {
        void setNewData(List<ExperienceListBean> mList);
        void loadMoreData(List<ExperienceListBean> mList);
        void operaLoadMore(List<ExperienceListBean> mList);
        void finishRefresh();
        void loadFinish();
        void showLoading();
        void showNetError();
        void getType();
    }

    interface Presenter extends IPresenter<View> {
        void initRecycler(RecyclerView mRecycler);
        /**
         * cid and page go to Model.getArticleList; refresh is not part of the model call.
         */
        void loadData(int cid,int page,boolean refresh);
    }
}
