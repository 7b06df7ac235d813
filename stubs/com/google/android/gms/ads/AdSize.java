/* Stand-in for AdMob's banner sizes: ad services are not rebuilt. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No dimensions; AdMob's is 320x50.
     */
    public static final AdSize BANNER = new AdSize();
}
