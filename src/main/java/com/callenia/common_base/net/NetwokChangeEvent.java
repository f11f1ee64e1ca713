/*
 * Event that carries whether the network is connected after a change.
 */
package com.callenia.common_base.net;

public class NetwokChangeEvent {
    public boolean isConnect;

    public NetwokChangeEvent(boolean isConnect) {
        this.isConnect = isConnect;
    }
}
