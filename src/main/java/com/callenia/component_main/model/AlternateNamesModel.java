/*
 * Implements the alternate-names model by passing each call straight to the static MainService
 * method of the same name with the same argument. The list, delete and VIP-check Observables are
 * therefore exactly what MainService returns, and this class keeps no state of its own.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.AlternateNamesBean;
import com.callenia.component_main.contract.IAlternateNamesContract;

import io.reactivex.Observable;

import java.util.List;

public class AlternateNamesModel extends DefaultDisposablePoolImpl implements IAlternateNamesContract.Model {
    @Override
    public Observable<List<AlternateNamesBean>> getFavList(int page) {
        return MainService.getFavList(page);
    }

    @Override
    public Observable<String> getFavDel(int id) {
        return MainService.getFavDel(id);
    }

    @Override
    public Observable<String> getCheckVip() {
        return MainService.getCheckVip();
    }
}
