/*
 * Stores airport-mode responses in a file cache, one entry per confirmation-number, origin and
 * destination key, and serves them back filtered by a multi-trip request. saveResponse writes each
 * response with its list position, save time, refresh interval, enabled flag and label.
 * readEntries scans the cache directory, loads each prefixed file and keeps the entries that any
 * request key matches; getResponses then sorts them back into saved order. Calls that read or
 * change the cache hold the instance's lock. The selected key lives only in memory in
 * SelectedKeyHolder, so findFirst finds nothing until selectKey has been called.
 */
package mirivik.cache;

import android.app.Application;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelper;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;
import com.cynorix.mobile.android.mirivik.exception.CacheAbsentException;
import com.cynorix.mobile.android.mirivik.exception.InvalidCacheFileException;
import com.cynorix.mobile.android.mirivik.models.AirportModeKey;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.models.MultiTripsResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MultiTripsCache {
    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static MultiTripsCache instance;


    /**
     * Backing store named "multi_trips_cache"; every read and write here goes through it, keyed by
     * AirportModeKey.stringValue().
     */
    private FileCache fileCache;
    private static final String logTag = "i";


    private MultiTripsCache(Application application) {
        fileCache = FileCache.FileCacheFactory.create("multi_trips_cache", application);
    }

    @NonNull
    private Set<String> keyStrings(MultiTripsKey multiTripsKey) {
        // String form of each request key, the same string used as the file-cache key, so request
        // keys can be compared with getCachedKeys; duplicate keys collapse into one.
        return new HashSet<>(CollectionHelper.mapList(AirportModeKey::stringValue, multiTripsKey.getKeys()));
    }

    public static String stripExtension(String filename) {
        // Drops the text after the last dot: "abc.json" gives "abc", while "abc" and ".hidden"
        // (dot at index 0) come back unchanged.
        int index = filename.lastIndexOf('.');
        return index > 0 ? filename.substring(0, index) : filename;
    }

    /**
     * Returns entries in directory listing order, unsorted, whose stored response at least one
     * request key matches; an absent cache directory is logged and gives an empty list.
     */
    private List<CacheEntry> readEntries(MultiTripsKey multiTripsKey)  {
        List<CacheEntry> cacheEntries = new ArrayList<>();

        File dir;
        try {
            dir = fileCache.getDirectory();
        }
        catch(CacheAbsentException e)
        {
            logError(e);
            return cacheEntries;
        }

        // Only files named with the airport-mode prefix are read; the filter also logs any
        // unexpected name.
        String[] airportModeFiles = dir.list((dir1, name) -> isAirportModeFile(dir1, name));

        for (String airportModeKey : airportModeFiles) {
            // cache file names carry a two-character suffix after the key
            Optional<CacheEntry> cacheEntry = fileCache.get(airportModeKey.substring(0, airportModeKey.length() - 2), CacheEntry.class);
            // An entry the file cache cannot load is skipped without logging, while a loaded entry
            // that has no response is logged as an invalid file and skipped.
            if (cacheEntry.isPresent()) {
               AirportModeResponse airportModeResponse =  CacheEntry.getResponse(cacheEntry.get());
               if (airportModeResponse == null) {
                   InvalidCacheFileException e = new InvalidCacheFileException("multi_trips_cache", airportModeKey);
                   logError(e);

               }
               else {
                   if (CollectionHelper.anyMatch(key -> matchesKey(airportModeResponse, key), multiTripsKey.getKeys())) {
                       cacheEntries.add(cacheEntry.get());
                   }
               }
            }

        }

        return cacheEntries;
    }

    /**
     * The Application passed on the first call builds the instance, and later arguments are
     * ignored; locking on the class keeps two threads from creating two instances.
     */
    public synchronized static MultiTripsCache getInstance(Application application) {
        return instance == null ? instance = new MultiTripsCache(application) : instance;
    }

    /**
     * Accepts only prefixed names; the journal file is rejected without logging, and any other
     * name is logged as an invalid cache file before being rejected.
     */
    private boolean isAirportModeFile(File dir, String name) {
        if(!name.startsWith("airport_mode_with_dynamic_ebp_") && !name.equalsIgnoreCase("journal")) {
            InvalidCacheFileException e = new InvalidCacheFileException("multi_trips_cache", name);
            logError(e);
        }
       return name.startsWith("airport_mode_with_dynamic_ebp_");
    }

    private static boolean matchesKey(AirportModeResponse response, AirportModeKey key) {
        return key.matches(response);
    }
    /**
     * Rebuilds the response's key from its confirmation number and codes and compares string forms
     * with the selected key; a key must already be selected, which findFirst checks first.
     */
    private static boolean matchesSelectedKey(AirportModeResponse response) {
        AirportModeKey key = new AirportModeKey(response.getConfirmationNumber(), response.getOriginCode(), response.getDestinationCode());
        return SelectedKeyHolder.getInstance().getSelectedKey().stringValue().equals(key.stringValue());
    }

    /**
     * Case-insensitive comparison against the response's confirmation number.
     */
    private static boolean hasConfirmationNumber(String confirmationNumber, AirportModeResponse response) {
        return response.getConfirmationNumber().equalsIgnoreCase(confirmationNumber);
    }

    private static boolean matchesLeg(String originCode, String destinationCode, Leg leg) {
        return originCode.equalsIgnoreCase(leg.getOriginCode()) &&
                destinationCode.equalsIgnoreCase(leg.getDestinationCode());
    }

    /**
     * Ascending by saved list position; positions are list indexes, so they are small and
     * non-negative and the subtraction cannot overflow.
     */
    private static int compareByOrder(CacheEntry entry1, CacheEntry entry2) {
        return CacheEntry.getOrder(entry1) - CacheEntry.getOrder(entry2);
    }

    private void logError(Throwable error) {
        ErrorLogger.log(logTag, error);
    }

    /**
     * True only when the cached keys and the request keys form the same set: every request key
     * must be cached, and count, which starts at the number of cached keys, must reach zero.
     * Cached {a,b,c} with request {a,b} leaves count at 1 and returns false.
     */
    public synchronized boolean hasAllKeys(MultiTripsKey multiTripsKey) {
        Set<String> cachedKeys = getCachedKeys();
        int count = cachedKeys.size();

        for (String key : keyStrings(multiTripsKey)) {
            if (!cachedKeys.contains(key)) {
                return false;
            }
            count--;
        }

        return count == 0;
    }


    /**
     * Deletes every cached key that is not in the request; returns false when the cache is empty
     * or any removal fails, and true otherwise, including when nothing needed removing.
     */
    public synchronized boolean removeUnmatched(MultiTripsKey multiTripsKey) {
        Set<String> requestKeys = keyStrings(multiTripsKey);
        Set<String> cachedKeys = getCachedKeys();

        if (cachedKeys.isEmpty()) {
            return false;
        }

        boolean success = true;

        for (String cachedKey : cachedKeys) {
            if (!requestKeys.contains(cachedKey)) {
                success &= fileCache.remove(cachedKey);
            }
        }

        return success;
    }

    /**
     * Writes each airport mode under its own key and stamps it with the save time, its list index
     * as the order getResponses sorts by, and the enabled flag and label from keyMetas. A null
     * response and a null or empty list return false. keyMetas needs an entry for every response's
     * key, since the meta is dereferenced directly.
     */
    public synchronized boolean saveResponse(MultiTripsResponse response,  Map<AirportModeKey, CacheMeta> keyMetas) {
        if (response == null) {
            return false;
        }

        List<AirportModeResponse> airportModes = response.getAirportModes();
		if(airportModes == null){
			return false;
		}

        if (airportModes.isEmpty()) {
			return false;
        } 
		
		boolean success = true;
        for (int i = 0; i < airportModes.size(); i++) {
            AirportModeResponse airportModeResponse = airportModes.get(i);
            // The top-level refresh intervals are copied onto each response first, because
            // CacheEntry takes its refresh interval from the response.
            airportModeResponse.setAutoRefreshInterval(response.getAutoRefreshInterval());
            airportModeResponse.setManualRefreshInterval(response.getManualRefreshInterval());
            AirportModeKey key = new AirportModeKey(airportModeResponse.getConfirmationNumber(), airportModeResponse.getOriginCode(), airportModeResponse.getDestinationCode());
            CacheMeta entryMeta = keyMetas.get(key);
            Boolean enabled =  entryMeta.getEnabled();
            String label = entryMeta.getLabel();
            // One failed put makes the result false, but the remaining items are still written.
            success &= fileCache.put(key.stringValue(), new CacheEntry(System.currentTimeMillis(), i, airportModeResponse, enabled, label));
        }

        return success;

    }

    /**
     * Removes every cached file except the journal; an empty cache returns false rather than true.
     */
    public synchronized boolean removeAll() {
        Set<String> cachedKeys = getCachedKeys();
        if (cachedKeys.isEmpty()) {
            return false;
        }

        boolean success = true;

        for (String key : cachedKeys) {
            success &= fileCache.remove(key);
        }

        return success;
    }


    public synchronized void updateEnabledFlag(AirportModeKey airportModeKey, Boolean enabledFlag) {
        // Skipped when any part of the key is empty. Otherwise the stored entry is read, removed
        // and put back with the new flag; nothing is created when no entry exists for the key.
        if(StringUtil.isEmpty(airportModeKey.getOrigin()) || StringUtil.isEmpty(airportModeKey.getDestination()) ||
                StringUtil.isEmpty(airportModeKey.getConfirmationNumber())) {
            return;
        }
        String key = airportModeKey.stringValue();
        Optional<CacheEntry> entryOptional = fileCache.get(key, CacheEntry.class);
        if(entryOptional.isPresent()) {
            CacheEntry entry = entryOptional.get();
            fileCache.remove(key);
            entry.setEnabled(enabledFlag);
            fileCache.put(key, entry);
        }
    }

    /**
     * Same remove-then-put rewrite as updateEnabledFlag, but without the empty-key check; a
     * missing entry stays missing.
     */
    public synchronized void updateLabel(AirportModeKey airportModeKey, String label) {
        String key = airportModeKey.stringValue();
        Optional<CacheEntry> entryOptional = fileCache.get(key, CacheEntry.class);
        if(entryOptional.isPresent()) {
            CacheEntry entry = entryOptional.get();
            fileCache.remove(key);
            entry.setLabel(label);
            fileCache.put(key, entry);
        }
    }

    /**
     * The selection is kept only in memory, shared across the process, and read by findFirst.
     */
    public synchronized void selectKey(AirportModeKey key) {
        SelectedKeyHolder.getInstance().setSelectedKey(key);

    }

    /**
     * Removes any cached key that contains the lowercased confirmation number as a substring; the
     * substring test itself is case-sensitive, and removal results are ignored.
     */
    public synchronized void removeMatching(String confirmationNumber) {
        Set<String> cachedKeys = getCachedKeys();
        for (String key : cachedKeys) {
            if (key.contains(confirmationNumber.toLowerCase(Locale.US))) {
                fileCache.remove(key);
            }
        }
    }

    /**
     * Absent when no key is selected; otherwise the first response, in saved order, whose key
     * string equals the selected key's.
     */
    public synchronized Optional<AirportModeResponse> findFirst(final MultiTripsKey multiTripsKey) {

        if (!SelectedKeyHolder.getInstance().hasSelectedKey()) {
            return Optional.absent();
        }


        List<AirportModeResponse> responses = getResponses(multiTripsKey);

        return CollectionHelper.findOptional(response -> matchesSelectedKey(response), responses);
    }

    /**
     * Every file name in the cache directory minus its extension, except the journal; this
     * includes files that readEntries would reject for lacking the prefix.
     */
    public synchronized Set<String> getCachedKeys() {
        Set<String> keys = new HashSet<>();

        File dir;
        try {
            dir = fileCache.getDirectory();
        }
        catch(CacheAbsentException e)
        {
            logError(e);
            return keys;
        }

        String[] entries = dir.list();
        for (String entry : entries) {
            String scrubbedEntry = stripExtension(entry);
            if(!scrubbedEntry.equalsIgnoreCase("journal")) {
                keys.add(scrubbedEntry);
            }
        }

        return keys;
    }

    /**
     * Absent both when there is no entry and when its stored flag is null, so callers cannot tell
     * these cases apart.
     */
    public synchronized Optional<Boolean> getEnabledFlag(AirportModeKey airportModeKey) {
        Optional<CacheEntry> entryOptional =  fileCache.get(airportModeKey.stringValue(), CacheEntry.class);
        if(entryOptional.isPresent()) {
            if(CacheEntry.getEnabled(entryOptional.get()) != null) {
                return Optional.of(CacheEntry.getEnabled(entryOptional.get()));
            }
        }
        return Optional.absent();
    }

    public synchronized Optional<String> getLabel(AirportModeKey airportModeKey) {
        Optional<CacheEntry> entryOptional =  fileCache.get(airportModeKey.stringValue(), CacheEntry.class);
        if(entryOptional.isPresent()) {
            if(CacheEntry.getLabel(entryOptional.get()) != null) {
                return Optional.of(CacheEntry.getLabel(entryOptional.get()));
            }
        }
        return Optional.absent();
    }

    /**
     * First response, in saved order, whose confirmation number matches case-insensitively.
     */
    public synchronized Optional<AirportModeResponse> findByConfirmationNumber(@NonNull MultiTripsKey multiTripsKey, @NonNull final String confirmationNumber) {
        List<AirportModeResponse> responses = getResponses(multiTripsKey);
        return CollectionHelper.findOptional(response -> hasConfirmationNumber(confirmationNumber, response), responses);
    }

    /**
     * Only the first response with that confirmation number is checked. If none of its legs
     * matches both origin and destination (case-insensitive), the result is absent even when a
     * later response would match.
     */
    public synchronized Optional<AirportModeResponse> findByConfirmationAndLeg(@NonNull MultiTripsKey multiTripsKey, @NonNull String confirmationNumber, @NonNull String originCode, @NonNull String destinationCode) {
        Optional<AirportModeResponse> airportModeResponseOptional = findByConfirmationNumber(multiTripsKey, confirmationNumber);
        if (airportModeResponseOptional.isPresent() &&
                CollectionHelper.findOptional(leg -> matchesLeg(originCode, destinationCode, leg), airportModeResponseOptional.get().getLegs()).isPresent())
            return airportModeResponseOptional;

        return Optional.absent();
    }


    /**
     * Reads the matching entries and sorts them by the position they had in the saved list, so
     * responses come back in their original order.
     */
    public synchronized List<AirportModeResponse> getResponses(MultiTripsKey multiTripsKey) {
        List<AirportModeResponse> responses = new ArrayList<>();
        List<CacheEntry> entries = readEntries(multiTripsKey);

        Collections.sort(entries, (entry1, entry2) -> compareByOrder(entry1, entry2));

        for (CacheEntry entry : entries) {
            responses.add(CacheEntry.getResponse(entry));
        }

        return responses;
    }


	/**
	 * Tests freshness of the first matching entry in directory listing order, not the one with the
	 * lowest saved position; the lock covers only the file read, and the time check runs after it
	 * is released.
	 */
	public boolean isCacheValid(MultiTripsKey multiTripsKey){
		Optional<CacheEntry> cacheEntryOptional;
		synchronized (this){
			List<CacheEntry> entries = readEntries(multiTripsKey);
			cacheEntryOptional = Optional.fromNullable(entries.isEmpty() ? null : entries.get(0));
		}

        return cacheEntryOptional.isPresent() && CacheEntry.isRefreshed(cacheEntryOptional.get());
	}

    /**
     * Like isCacheValid, but checks against the caller's age limit in milliseconds instead of the
     * stored refresh interval.
     */
    public boolean isValidWithin(MultiTripsKey multiTripsKey, long millis) {
        Optional<CacheEntry> cacheEntryOptional;
        synchronized (this){
            List<CacheEntry> entries = readEntries(multiTripsKey);
            cacheEntryOptional = Optional.fromNullable(entries.isEmpty() ? null : entries.get(0));
        }

        return cacheEntryOptional.isPresent() && CacheEntry.isWithinInterval(cacheEntryOptional.get(), millis);
    }

    /**
     * Holds the selected key; the nested holder class creates the single instance on first use,
     * and the selection is never written to the file cache.
     */
    private static class SelectedKeyHolder {
        private AirportModeKey selectedKey;

        public static SelectedKeyHolder getInstance() {
            return InstanceHolder.instance;
        }

        public AirportModeKey getSelectedKey() {
            return selectedKey;
        }

        boolean hasSelectedKey() {
            return selectedKey != null;
        }

        public void setSelectedKey(AirportModeKey selectedKey) {
            this.selectedKey = selectedKey;
        }

        private static class InstanceHolder {
            static SelectedKeyHolder instance = new SelectedKeyHolder();
        }
    }


    /**
     * What gets serialized per key: the response plus save time, list position, refresh interval,
     * enabled flag and label.
     */
    private static class CacheEntry {

        private final long savedAt;
        private final AirportModeResponse response;
        private int order;
        private final long refreshInterval;
        private Boolean enabled;
        private String label;
        CacheEntry(long now, int order, AirportModeResponse airportModeResponse, Boolean enabled, String label) {
            this.savedAt = now;
            this.order = order;
            // Taken from the response, so its auto refresh interval must be set before
            // construction, as saveResponse does.
            this.refreshInterval = airportModeResponse.getAutoRefreshInterval();
            this.response = airportModeResponse;
            this.enabled = enabled;
            this.label = label;
        }

        static AirportModeResponse getResponse(CacheEntry entry) {
            return entry.response;
        }

        static int getOrder(CacheEntry entry) {
            return entry.order;
        }

        static Boolean getEnabled(CacheEntry entry) {
            return entry.enabled;
        }

        static String getLabel(CacheEntry entry) {
            return entry.label;
        }

        static boolean isRefreshed(CacheEntry entry) {
            return entry.isWithinRefreshInterval();
        }

        static boolean isWithinInterval(CacheEntry entry, long millis) {
            return entry.isWithin(millis);
        }

        private boolean isWithinRefreshInterval() {
            // Fresh while the elapsed time is at most the interval: saved at 1000 with interval
            // 60000, a check at 50000 gives 49000 <= 60000, true; a check at 62000 gives 61000,
            // false.
            return (System.currentTimeMillis()) - savedAt <= refreshInterval;
        }

        private boolean isWithin(long millis) {
            return (System.currentTimeMillis()) - savedAt <= millis;
        }

        void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
