// Stand-in for the UMeng remote-config OnConfigStatusChangedListener.
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {
    void onFetchComplete();

    void onActiveComplete();
}
