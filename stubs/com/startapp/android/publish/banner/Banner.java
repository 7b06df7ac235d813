/* Stand-in for the StartApp banner view: ad services are not rebuilt, so it shows nothing. */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
