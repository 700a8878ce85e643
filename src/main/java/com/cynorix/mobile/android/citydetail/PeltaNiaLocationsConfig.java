/*
 * Lazy holder singleton: the instance is created on the first getInstance call. The URL is read
 * from the environment config under "peltania_locations" on every call.
 */
package com.cynorix.mobile.android.citydetail;

import com.cynorix.mobile.android.DeltaApplication;

/**
 * Singleton class that provides the url for PeltaNiaLocations
 */
public class PeltaNiaLocationsConfig
{
	public static PeltaNiaLocationsConfig getInstance()
	{
		return SingletonHolder.instance;
	}

	private static class SingletonHolder
	{
		static PeltaNiaLocationsConfig instance = new PeltaNiaLocationsConfig();
	}

	public String getPeltaNiaLocationsUrl() {
		return DeltaApplication.environmentsManager.getConfigValue("peltania_locations");
	}
}
