// Stand-in for the Facebook Audience Network SDK (not served): why an ad failed.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_PLACEMENT = new AdError();
}
