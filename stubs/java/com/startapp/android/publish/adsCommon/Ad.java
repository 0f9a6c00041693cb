// Stand-in for the StartApp SDK (not served): an ad.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
