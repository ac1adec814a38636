/*
 * Holds a feedback email and web page addresses as static string constants, read directly without
 * any object.
 */
package com.seltano.Constants;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    
    public static final String EMAIL_ADDRESS = "feedback@site.example";
    public static final String DU_URL = "https://www.site.example";
    public static final String USER_AGREEMENT_URL = "https://h5.site.example/h5/relax/user_agreement.html";
    public static final String PRIVACY_POLICY_URL = "https://h5.site.example/h5/relax/private_policy.html";

    
    /**
     * Private so INSTANCE stays the only object.
     */
    private Constants() {
    }
    

}
