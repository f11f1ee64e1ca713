/*
 * Implements the account-cancellation model. getUserCancel takes no arguments and returns the
 * Observable String from MainService.getUserCancel directly.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_main.contract.ITheCancellationOfTheAccountContract;

import io.reactivex.Observable;

public class TheCancellationOfTheAccountModel extends DefaultDisposablePoolImpl implements ITheCancellationOfTheAccountContract.Model {

    @Override
    public Observable<String> getUserCancel() {
        return MainService.getUserCancel();
    }
}
