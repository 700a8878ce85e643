/*
 * Holds a reassignable pointer to the landing page URL string resource.
 */
package com.cynorix.mobile.dorlefen;

import com.cynorix.mobile.android.R;

public final class ResourceIds {

	public static int resourceId = R.string.landing_page_url;
}
