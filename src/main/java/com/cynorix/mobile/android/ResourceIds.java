package com.cynorix.mobile.android;

public final class ResourceIds {
	public static int firstResId = 2131427331;

	public static int secondResId = 2131427332;

	public static int thirdResId = 2131427333;

	public static int fourthResId = 2131427405;
}
