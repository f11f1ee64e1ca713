/*
 * Implements the query-log model by forwarding the paged history request and the VIP check to the
 * same-named static MainService methods. It returns their Observables unchanged.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.QueryLogBean;
import com.callenia.component_main.contract.IQueryLogContract;

import io.reactivex.Observable;

import java.util.List;

public class QueryLogModel extends DefaultDisposablePoolImpl implements IQueryLogContract.Model {

    @Override
    public Observable<List<QueryLogBean>> getHistoryList(int page) {
        return MainService.getHistoryList(page);
    }

    @Override
    public Observable<String> getCheckVip() {
        return MainService.getCheckVip();
    }
}
