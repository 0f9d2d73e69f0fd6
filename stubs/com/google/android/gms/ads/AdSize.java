// Stand-in for the Google Mobile Ads SDK, an ad service that can't be had here: it never has an ad.
package com.google.android.gms.ads;

/**
 * Has no width or height here, unlike the SDK's 320 by 50 banner.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
