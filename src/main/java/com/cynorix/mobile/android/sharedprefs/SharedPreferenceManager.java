/*
 * Wraps one named preference store behind typed getters and staged writes, and tracks when each
 * kind of cached data was last refreshed. Instance writers stage changes on a single Editor
 * created in setPrefs, and nothing is saved until commit2 runs; putStringSet2 and the static
 * setters are the exceptions and commit at once. RefreshInterval pairs a timestamp key with a
 * default timeout: shouldRefreshTrips and shouldRefreshPnr compare the current time against the
 * stored stamp, and updateRefreshStamp and updatePnrRefreshStamp write it. Per-trip stamps share
 * one key prefix, so removeStalePnrStamps can find and drop the stamps of trips no longer listed.
 */
package com.cynorix.mobile.android.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Date;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import preferences.SharedPreferenceStore;

/**
 * Provides uniform access to the application's shared preferences.
 */
public class SharedPreferenceManager {
	public static final String NO_VALUE = null;
	private static final String KEY_ENVIRONMENT = "KEY_ENVIRONMENT";
	private static final String KEY_ACTIVE_INACTIVE_TRACK = "KEY_ACTIVE_INACTIVE_TRACK";
	private static final String KEY_AMEX_SESSION_ID = "KEY_AMEX_SESSION_ID";
	private static final String KEY_AUTOMATION_ENDPOINT = "KEY_AUTOMATION_ENDPOINT";
	/**
	 * Stamp for the whole trip list; shouldRefreshPnr also reads it when no trip id is given.
	 */
	private static final String KEY_LAST_PNR_LIST_REFRESH_TIME_STAMP = "KEY_LAST_PNR_LIST_REFRESH_TIME_STAMP";
	/**
	 * Prefix only: per-trip keys append ": " and the trip id, so trip ABC123 gives
	 * "KEY_LAST_REFRESH_TIME_STAMP_OF_PNR: ABC123".
	 */
	private static final String KEY_LAST_REFRESH_TIME_STAMP_OF_PNR = "KEY_LAST_REFRESH_TIME_STAMP_OF_PNR";
	private static final String KEY_SKY_CLUB_UPDATE = "KEY_SKY_CLUB_UPDATE";
	private static final String KEY_AIRCRAFT_INFO_UPDATE = "KEY_AIRCRAFT_INFO_UPDATE";
	private static final String KEY_PROFILE_REFRESH = "KEY_PROFILE_REFRESH";
	private static final String KEY_CDP_REFRESH = "KEY_CDP_REFRESH";
	/**
	 * These keys hold overrides in milliseconds, written by setPnrAutoRefreshInterval and
	 * setPnrManualRefreshInterval. The overrides replace the enum defaults for ITIN_DETAIL and
	 * MANUAL_TRIP_REFRESH.
	 */
	private static final String KEY_PNRS_AUTO_REFRESH_INTERVAL = "KEY_PNRS_AUTO_REFRESH_INTERVAL";
	private static final String KEY_PNRS_MANUAL_REFRESH_INTERVAL = "KEY_PNRS_MANUAL_REFRESH_INTERVAL";
	private static final String KEY_MERCH_TOGGLE_VALUE = "KEY_MERCH_TOGGLE_VALUE";
	private static final String KEY_IS_MERCH_VALUE_LOGGED = "KEY_IS_MERCH_VALUE_LOGGED";
	private static final String KEY_RECORD_LOCATOR = "KEY_RECORD_LOCATOR";

	/**
	 * Each constant names the stamp key it checks and a default timeout in milliseconds. For
	 * example, 15 * 60 * 1000 = 900,000 ms for ITIN_DETAIL and 7 days = 604,800,000 ms for
	 * AIRCRAFT_INFO. ITIN_DETAIL and MANUAL_TRIP_REFRESH share the trip list stamp, and the 0
	 * timeout of MANUAL_TRIP_REFRESH means refresh every time unless an override is stored.
	 */
	public enum RefreshInterval {
		ITIN_DETAIL(KEY_LAST_PNR_LIST_REFRESH_TIME_STAMP,
				15 * 60 * 1000L),
		MANUAL_TRIP_REFRESH(KEY_LAST_PNR_LIST_REFRESH_TIME_STAMP, 0L),
		SKY_CLUB_DATA(KEY_SKY_CLUB_UPDATE, 4 * 60 * 60 * 1000L),
		AIRCRAFT_INFO(KEY_AIRCRAFT_INFO_UPDATE, 7 * 24 * 60 * 60 * 1000L),
		REFRESH_PROFILE(KEY_PROFILE_REFRESH, 8 * 60 * 60 * 1000L),
		REFRESH_CDP(KEY_CDP_REFRESH, 6 * 60 * 60 * 1000L);

		private long timeout;
		private String key;

		RefreshInterval(String key, long timeout) {
			this.key = key;
			this.timeout = timeout;
		}

		public String getKey() {
			return key;
		}

		public long getTimeout() {
			return timeout;
		}

	}

	/**
	 * One Editor is reused by every instance write, so staged changes build up until commit2 runs;
	 * it is null when the store is null.
	 */
	private SharedPreferences.Editor editor;
	private SharedPreferenceStore prefs;

	public SharedPreferenceManager(Context context) {
		setPrefs(SharedPreferenceStore.getInstance(context,
                "KEY_DELTA"));
	}

	public static void setEnvironment(String environment, Context context) {

		saveSetting(context, KEY_ENVIRONMENT, environment);
	}

	public static void setActiveInactiveTrack(String track, Context context) {

		saveSetting(context, KEY_ACTIVE_INACTIVE_TRACK, track);
	}

	public static void setAmexSessionId(String session, Context context) {

		saveSetting(context, KEY_AMEX_SESSION_ID, session);
	}
	
	public static void setAutomationEndpoint(String url, Context context) {

        saveSetting(context, KEY_AUTOMATION_ENDPOINT, url);
    }

	/**
	 * Builds a throwaway manager and commits straight after staging, so the static setters save
	 * their value immediately.
	 */
	private static void saveSetting(Context context, String key, String value) {
		SharedPreferenceManager shared = new SharedPreferenceManager(context);

		shared.putString2(key, value);
		shared.commit2();
	}

	private static boolean isPnrRefreshKey(String key) {
		// Matches only keys built by pnrRefreshKey, that is, the prefix followed by ": ".
		return key.startsWith(KEY_LAST_REFRESH_TIME_STAMP_OF_PNR + ": ");
	}

	private static String pnrRefreshKey(String tripId) {
		return KEY_LAST_REFRESH_TIME_STAMP_OF_PNR + ": " + tripId;
	}

	@VisibleForTesting
	void setPrefs(SharedPreferenceStore sharedPrefs) {
		prefs = sharedPrefs;
		// With a null store the editor is null too. The read methods then return their alt value,
		// put*2 and remove2 return null, and commit2 returns false.
		editor = sharedPrefs != null ? prefs.edit() : null;
	}

	@Deprecated
	public void putStringSet2(String key, Set<String> set) {
		// Commits at once, which also saves any changes already staged on the shared editor.
		if (getEditor() != null) {
			getEditor().putStringSet(key, set);
			getEditor().commit();
		}
	}

	public boolean commit2() {
		// Returns false when there is no store or the write fails; otherwise it saves every change
		// staged since the last commit.
		return getEditor() != null && getEditor().commit();
	}

	@VisibleForTesting
	SharedPreferences.Editor getEditor() {
		return editor;
	}

	private SharedPreferenceStore getPrefs() {
		return prefs;
	}
	public Boolean getMerchToggleValue() {
		// Defaults to false when the key was never written.
		return getPrefs().getBoolean(KEY_MERCH_TOGGLE_VALUE,false);
	}
	public void setMerchToggleValue(final Boolean isPlusConfig) {
		// Only stages the value; commit2 saves it.
		getEditor().putBoolean(KEY_MERCH_TOGGLE_VALUE, isPlusConfig);
	}

	public Boolean isMerchValueLogged() {
		return getPrefs().getBoolean(KEY_IS_MERCH_VALUE_LOGGED,false);
	}
	public void setMerchValueLogged(final Boolean isPlusConfig) {
		getEditor().putBoolean(KEY_IS_MERCH_VALUE_LOGGED, isPlusConfig);
	}

	@VisibleForTesting
	Set<String> getPnrRefreshKeys() {
		// Scans every stored key and keeps only the per-trip stamp keys; removeStalePnrStamps then
		// modifies the returned set.
		return prefs.getAll().keySet()
				 .stream()
				 .filter(key -> SharedPreferenceManager.isPnrRefreshKey(key))
				 .collect(Collectors.toSet());
	}

	@Deprecated
	public long getLong(String key, long alt) {
		final SharedPreferenceStore prefs = getPrefs();
		return prefs != null ? prefs.getLong(key, alt) : alt;
	}

	@Deprecated
	public String getString(String key, String alt) {
		final SharedPreferenceStore prefs = getPrefs();
		return prefs != null ? prefs.getString(key, alt) : alt;
	}

	@Deprecated
	public Set<String> getStringSet(String key, Set<String> alt) {
		final SharedPreferenceStore prefs = getPrefs();
		return prefs != null ? prefs.getStringSet(key, alt) : alt;
	}

	public boolean shouldRefreshTrips(RefreshInterval interval) {
		// Starts from the enum default and lets a stored override replace it for the two trip
		// intervals.
		long timeout = interval.getTimeout();
		if (interval.equals(RefreshInterval.ITIN_DETAIL)) {
			timeout = getLong(KEY_PNRS_AUTO_REFRESH_INTERVAL, timeout);
		} else if (interval.equals(RefreshInterval.MANUAL_TRIP_REFRESH)) {
			timeout = getLong(KEY_PNRS_MANUAL_REFRESH_INTERVAL, timeout);
		}
		final String key = interval.getKey();
		boolean shouldRefresh = true;
		// A timeout of 0 or less, or a blank key, skips the check and forces a refresh. Example:
		// ITIN_DETAIL with no override and a stamp 10 minutes old gives 600,000 < 900,000, so no
		// refresh; once the stamp is 15 minutes old it refreshes.
		if (timeout > 0 && key != null && !key.equalsIgnoreCase("")) {
			long stamp = getLong(key, 0);
			// A missing stamp reads as 0, and so does one reset by updateRefreshStamp with forced
			// false, so both force a refresh.
			if (stamp > 0) {
				shouldRefresh = (new Date().getTime() - stamp) >= timeout;
			}
		}
		return shouldRefresh;
	}

	/**
	 * Uses the same timeout rules as shouldRefreshTrips but ignores the interval's key. It checks
	 * the per-trip stamp when tripId is non-empty and the trip list stamp otherwise.
	 */
	public boolean shouldRefreshPnr(RefreshInterval interval, String tripId) {
		long timeout = interval.getTimeout();
		if (interval.equals(RefreshInterval.ITIN_DETAIL)) {
			timeout = getLong(KEY_PNRS_AUTO_REFRESH_INTERVAL, timeout);
		} else if (interval.equals(RefreshInterval.MANUAL_TRIP_REFRESH)) {
			timeout = getLong(KEY_PNRS_MANUAL_REFRESH_INTERVAL, timeout);
		}
		long stamp;
		boolean shouldRefresh = true;
		if (timeout > 0) {
			stamp = getLong(KEY_LAST_PNR_LIST_REFRESH_TIME_STAMP, 0);
			if (tripId != null && (!tripId.isEmpty())) {
				// This key must match pnrRefreshKey and updatePnrRefreshStamp; otherwise the stamp
				// is never found and every check refreshes.
				stamp = getLong(KEY_LAST_REFRESH_TIME_STAMP_OF_PNR + ": " + tripId, 0);
			}
			if (stamp > 0) {
				shouldRefresh = (new Date().getTime() - stamp) >= timeout;
			}
		}
		return shouldRefresh;
	}

	@Deprecated
	public SharedPreferences.Editor putLong2(String key, long value) {
		return getEditor() != null ? getEditor().putLong(key, value) : null;
	}

	@Deprecated
	public SharedPreferences.Editor putString2(String key, String value) {
		return getEditor() != null ? getEditor().putString(key, value) : null;
	}

	@Deprecated
	public SharedPreferences.Editor putBoolean2(String key, boolean value) {
		return getEditor() != null ? getEditor().putBoolean(key, value) : null;
	}

	/**
	 * Example: with stored stamps for trips A and B and a stream holding only A, B's key is
	 * removed. The removals are only staged until commit2, and the stream is consumed.
	 */
	public void removeStalePnrStamps(Stream<String> validTripIds) {
		Set<String> validIds = validTripIds
				.map(SharedPreferenceManager::pnrRefreshKey)
				.collect(Collectors.toSet());

		Set<String> staleIds = getPnrRefreshKeys();
		staleIds.removeAll(validIds);

		for (String staleId : staleIds) {
			remove2(staleId);
		}
	}

	@Deprecated
	public SharedPreferences.Editor remove2(String key) {
		return getEditor() != null ? getEditor().remove(key) : null;
	}

	/**
	 * A null or empty id stamps the whole trip list; otherwise only that trip is stamped, under
	 * the same key shouldRefreshPnr reads.
	 */
	public void updatePnrRefreshStamp(@Nullable String tripId) {
		Date refresh = new Date();
		if (tripId == null || tripId.isEmpty()) {
			putLong2(KEY_LAST_PNR_LIST_REFRESH_TIME_STAMP, refresh.getTime());
		} else {
			putLong2(KEY_LAST_REFRESH_TIME_STAMP_OF_PNR + ": " + tripId, refresh.getTime());
		}
	}

	public void updateRefreshStamp(RefreshInterval interval, boolean forced) {
		String key = null;
		// MANUAL_TRIP_REFRESH has no case, so key stays null and nothing is written.
		switch (interval) {
			case ITIN_DETAIL:
				key = KEY_LAST_PNR_LIST_REFRESH_TIME_STAMP;
				break;
			case SKY_CLUB_DATA:
				key = KEY_SKY_CLUB_UPDATE;
				break;
			case AIRCRAFT_INFO:
				key = KEY_AIRCRAFT_INFO_UPDATE;
				break;
			case REFRESH_PROFILE:
				key = KEY_PROFILE_REFRESH;
				break;
			case REFRESH_CDP:
				key = KEY_CDP_REFRESH;
				break;
		}
		if (key != null) {
                // When forced is true the current time is stored. Otherwise 0 is stored, which
                // shouldRefreshTrips treats as no stamp, so the next check refreshes.
                putLong2(key, forced ? new Date().getTime() : 0);
        }
    }

    public void setPnrAutoRefreshInterval(int minutes) {
        // The long literal makes the product long, so large minute counts don't overflow int; 30
        // minutes gives 1,800,000 ms. Zero or negative minutes make the matching check always
        // refresh.
        long refreshInterval = minutes * 60L * 1000L;
        putLong2(KEY_PNRS_AUTO_REFRESH_INTERVAL, refreshInterval);
    }

    public void setPnrManualRefreshInterval(int minutes) {
        long refreshInterval = minutes * 60L * 1000L;
        putLong2(KEY_PNRS_MANUAL_REFRESH_INTERVAL, refreshInterval);
    }

    /**
     * The last stored trip's record locator; null removes it. Only stages the value; commit2 is
     * needed to save it.
     */
    public void setRecordLocator(String recordLocator) {
        if (recordLocator == null) {
            remove2(KEY_RECORD_LOCATOR);
        } else {
            putString2(KEY_RECORD_LOCATOR, recordLocator);
        }
    }
}
