/*
 * Implements the category model by returning the Observable of ExperienceBean items from
 * MainService.getArtcate directly, with no arguments and no change to the result here.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.ExperienceBean;
import com.callenia.component_main.contract.IExperienceContract;

import io.reactivex.Observable;

import java.util.List;

public class ExperienceModel extends DefaultDisposablePoolImpl implements IExperienceContract.Model {
    @Override
    public Observable<List<ExperienceBean>> getArtcate() {
        return MainService.getArtcate();
    }
}
