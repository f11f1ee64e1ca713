/*
 * Implements the name-details model by forwarding search, add and delete unchanged to the matching
 * static MainService methods. Adding takes the word string and returns a CollectionBean, while
 * deleting takes an integer id, so undoing an add needs an id rather than the word.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.CheckTheNameDetailsBean;
import com.callenia.common_base.model.usermodel.CollectionBean;
import com.callenia.component_main.contract.ICheckTheNameDetailsContract;

import io.reactivex.Observable;

public class CheckTheNameDetailsModel extends DefaultDisposablePoolImpl implements ICheckTheNameDetailsContract.Model {
    @Override
    public Observable<CheckTheNameDetailsBean> getSearchList(String word) {
        return MainService.getSearchList(word);
    }

    @Override
    public Observable<CollectionBean> getFavAdd(String word) {
        return MainService.getFavAdd(word);
    }

    @Override
    public Observable<String> getFavDel(int id) {
        return MainService.getFavDel(id);
    }
}
