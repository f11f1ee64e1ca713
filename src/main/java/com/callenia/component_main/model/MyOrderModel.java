/*
 * Implements the order model. getOrderList passes the page number unchanged to
 * MainService.getOrderList and returns its Observable list of MyOrderBean items.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.MyOrderBean;
import com.callenia.component_main.contract.IMyOrderContract;

import io.reactivex.Observable;

import java.util.List;

public class MyOrderModel extends DefaultDisposablePoolImpl implements IMyOrderContract.Model {
    @Override
    public Observable<List<MyOrderBean>> getOrderList(int page) {
        return MainService.getOrderList(page);
    }
}
