// Stand-in for the Pangle TTLocation (location handed to the SDK); never built here.
package com.bytedance.sdk.openadsdk;

public class TTLocation {
}
