/*
 * Defines the model, view and presenter for a screen of article categories. The Model's getArtcate
 * returns the category list as an Observable, and the View receives it through initTitle. The View
 * also has separate steps for setting up a ViewPager, binding it and setting up an indicator.
 */
package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.ExperienceBean;

import io.reactivex.Observable;

import java.util.List;

public interface IExperienceContract {


    interface Model extends IModel{
        /**
         * 获取分类
         */
        Observable<List<ExperienceBean>> getArtcate();
    }

    interface View extends IView{
        void loadFinish();
        void showLoading();
        void showNetError();
        void initTitle(List<ExperienceBean> categoryData);
        void initViewPager();
        void bindViewPager();
        void initIndicator();
    }

    interface Presenter extends IPresenter<View>{
        void getArtcate();
    }
}
