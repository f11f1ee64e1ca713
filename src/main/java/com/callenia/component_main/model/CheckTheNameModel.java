/*
 * Implements the check-the-name model by returning MainService's Observables for the latest
 * entries and for deleting one entry by id. It does not change any argument or result.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.CheckTheNameBean;
import com.callenia.component_main.contract.ICheckTheNameContract;

import io.reactivex.Observable;

import java.util.List;

public class CheckTheNameModel extends DefaultDisposablePoolImpl implements ICheckTheNameContract.Model {
    @Override
    public Observable<List<CheckTheNameBean>> getHistoryLatest() {
        return MainService.getHistoryLatest();
    }

    @Override
    public Observable<String> getHistoryDelhis(int id) {
        return MainService.getHistoryDelhis(id);
    }
}
