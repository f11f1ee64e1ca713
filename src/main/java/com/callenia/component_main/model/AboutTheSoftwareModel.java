/*
 * Implements the empty IAboutTheSoftwareContract model and adds nothing beyond what it inherits
 * from DefaultDisposablePoolImpl.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_main.contract.IAboutTheSoftwareContract;

public class AboutTheSoftwareModel extends DefaultDisposablePoolImpl implements IAboutTheSoftwareContract.Model {
}
