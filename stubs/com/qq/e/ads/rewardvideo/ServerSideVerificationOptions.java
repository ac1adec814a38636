// Stand-in for the GDT ServerSideVerificationOptions (empty options).
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    public static class Builder {
        public ServerSideVerificationOptions build() { return new ServerSideVerificationOptions(); }
    }
}
