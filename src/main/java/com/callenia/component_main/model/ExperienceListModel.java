/*
 * Implements the article-list model by returning the Observable from MainService.getArticleList
 * for one page of one category.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.ExperienceListBean;
import com.callenia.component_main.contract.IExperienceListContract;

import io.reactivex.Observable;

import java.util.List;

public class ExperienceListModel extends DefaultDisposablePoolImpl implements IExperienceListContract.Model {
    @Override
    public Observable<List<ExperienceListBean>> getArticleList(int page, int cid) {
        // Keeps the page-then-cid order of the Model signature when calling MainService.
        return MainService.getArticleList(page,cid);
    }
}
