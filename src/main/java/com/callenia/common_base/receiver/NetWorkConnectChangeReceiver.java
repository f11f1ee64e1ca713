/*
 * Turns connectivity broadcasts into a NetwokChangeEvent on the default EventBus, carrying whether
 * the active network is connected. Intents with any other action are ignored.
 */
package com.callenia.common_base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.callenia.common_base.net.NetwokChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播：把是否联网通过 EventBus 发给页面
 */
public class NetWorkConnectChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // With no active network the info is null and the event reports disconnected, so going
            // offline is posted too.
            EventBus.getDefault().post(new NetwokChangeEvent(info != null && info.isConnected()));
        }
    }
}
