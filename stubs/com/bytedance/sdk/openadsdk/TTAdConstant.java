// Stand-in for the Pangle TTAdConstant: the constants the app reads.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public enum RitScenes { CUSTOMIZE_SCENES, GAME_GIFT_BONUS }
}
