/*
 * Defines the model, view and presenter for showing one article by integer id and liking it. The
 * Model returns an ExperienceInDetailsBean for the details and an Integer for a like, and the
 * View's setGiveALike takes an int like count. The Presenter has setId as well as taking the id on
 * each call.
 */
package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.ExperienceInDetailsBean;

import io.reactivex.Observable;

public interface IExperienceInDetailsContract {
    interface Model extends IModel {
        /**
         * 获取详情
         */
        Observable<ExperienceInDetailsBean> getArticleShow(int id);

        /**
         * 点赞
         */
       Observable<Integer> getArticleLike(int id);
    }

    interface View extends IView {
        void loadFinish();
        void setData(ExperienceInDetailsBean bean);
        void showLoading();
        void showNetError();
        void setGiveALike(int likeCount);
    }

    interface Presenter extends IPresenter<View> {
        void getArticleShow(int id);
        void getArticleLike(int id);
        void setId(int id);
    }
}
