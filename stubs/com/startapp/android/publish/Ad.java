/* Stand-in for a StartApp ad: ad services are not rebuilt. */
package com.startapp.android.publish;

public class Ad {
}
