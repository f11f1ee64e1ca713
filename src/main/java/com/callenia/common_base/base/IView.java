/*
 * Defines a view as a lifecycle owner that can supply a Context.
 */
package com.callenia.common_base.base;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public interface IView extends LifecycleOwner {

    Context getContext();
}
