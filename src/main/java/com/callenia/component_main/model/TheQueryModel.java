/*
 * Implements the query-screen model by returning, unchanged, the MainService Observables for
 * recommendations, user info and the VIP check. None of the three takes arguments, so this layer
 * passes on no paging or user selection.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.TheQueryBean;
import com.callenia.common_base.model.usermodel.UserBean;
import com.callenia.component_main.contract.ITheQueryContract;

import io.reactivex.Observable;

import java.util.List;

public class TheQueryModel extends DefaultDisposablePoolImpl implements ITheQueryContract.Model {

    @Override
    public Observable<List<TheQueryBean>> getRecommend() {
        return MainService.getRecommend();
    }

    @Override
    public Observable<UserBean> getUserInfo() {
        return MainService.getUserInfo();
    }

    @Override
    public Observable<String> getCheckVip() {
        return MainService.getCheckVip();
    }
}
