/*
 * Marks model types as disposable pools with no further members.
 */
package com.callenia.common_base.base;

public interface IModel extends IDisposablePool {

}
