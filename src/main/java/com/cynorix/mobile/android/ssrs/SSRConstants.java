package com.cynorix.mobile.android.ssrs;

/**
 * Constants used by Request or Handler for Special Services Request (SSRS)
 *
 */

public final class SSRConstants {

	/**
	 * Request codes used by SSRRequestHandler's switch. Each value must stay unique.
	 */
	public static final int GETSSRERVICEREQUEST= 501;
	public static final int GETSSREXTRASERVICEREQUEST= 502;
	public static final int ADDSPECIALSERVICESERVICEREQUEST= 503;
	
	/**
	 * Handler message codes. They must not collide with each other.
	 */
	public static final int STOPPROGRESS= 900;
	public static final int STARTPROGRESS= 901;
	public static final int SHOWERRORDIALOG= 902;
	

}
