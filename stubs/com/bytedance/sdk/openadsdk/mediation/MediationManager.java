// Stand-in for the Pangle mediation ad manager returned by getMediationManager(): only destroy().
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationManager {
    void destroy();
}
