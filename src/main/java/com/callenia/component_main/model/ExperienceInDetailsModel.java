/*
 * Implements the article-details model. getArticleShow and getArticleLike each pass the article id
 * straight to the MainService method of the same name and return its Observable, with the like
 * call yielding an Integer.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.ExperienceInDetailsBean;
import com.callenia.component_main.contract.IExperienceInDetailsContract;

import io.reactivex.Observable;

public class ExperienceInDetailsModel extends DefaultDisposablePoolImpl implements IExperienceInDetailsContract.Model {
    @Override
    public Observable<ExperienceInDetailsBean> getArticleShow(int id) {
        return MainService.getArticleShow(id);
    }

    @Override
    public Observable<Integer> getArticleLike(int id) {
        return MainService.getArticleLike(id);
    }
}
