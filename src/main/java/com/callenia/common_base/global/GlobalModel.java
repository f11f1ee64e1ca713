/*
 * Process-wide singleton that caches the current user model and backs it with a file in internal
 * storage. setUserModel stores the value in memory and writes it to that file. getUserModel
 * returns the cached value or, when nothing is cached, reads the file.
 */
package com.callenia.common_base.global;

import android.content.Context;

import com.callenia.common_base.constant.SPConstant;
import com.callenia.common_base.utils.AndroidFileUtil;

/**
 * 全局变量（单例）
 */

public class GlobalModel {

    private static GlobalModel instance;

    static {
        instance = new GlobalModel();
    }

    private GlobalModel(){}

    public static GlobalModel getInstance(){
        return instance;
    }

    private UserModel userModel;

    public UserModel getUserModel(Context context) {
        // A value read from the file is not put into the cache, so every call before the first
        // setUserModel repeats the file read.
        if (userModel == null) {
            return (UserModel) AndroidFileUtil.readObject(AndroidFileUtil.getInternalStorageFile(context, SPConstant.USER));
        } else {
            return userModel;
        }
    }

    public void setUserModel(Context context,UserModel userModel) {
        this.userModel = userModel;
        AndroidFileUtil.writeObject(AndroidFileUtil.getInternalStorageFile(context, SPConstant.USER), userModel);
    }
}
