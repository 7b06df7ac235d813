/* Stand-in for the StartApp interstitial: ad services are not rebuilt. It has no ad to show. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd(AdDisplayListener listener) {
        listener.adHidden(null);
    }

    public void loadAd() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
