/*
 * Model for the web view screen with no members of its own, reusing the inherited disposable pool.
 */
package com.callenia.component_jsbridge.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_jsbridge.contract.IWebViewContract;

public class WebViewModel extends DefaultDisposablePoolImpl implements IWebViewContract.Model {
}
