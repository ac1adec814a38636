// Stand-in for com.just.agentweb.DefaultWebClient: only its OpenOtherPageWays option.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { ASK }
}
