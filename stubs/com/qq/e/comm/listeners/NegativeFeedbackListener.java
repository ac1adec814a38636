// Stand-in for the GDT NegativeFeedbackListener.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
