/*
 * Empty model for the WeChat login screen that adds no members to DefaultDisposablePoolImpl.
 */
package com.callenia.component_user.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_user.contract.IWeChatLoginContract;

public class WeChatLoginModel extends DefaultDisposablePoolImpl implements IWeChatLoginContract.Model {
}
