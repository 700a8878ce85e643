package com.cynorix.mobile.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.util.Flavor;
import com.cynorix.mobile.util.FlavorConstants;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Small shared helpers: empty checks, number, money and name formatting, image URLs (relative
 * paths are resolved against the current environment), device capability checks.
 */
public final class ListUtils {

    private static final double EARTH_RADIUS_MILES = 3958.8;
    private static final String[] DATE_POSITIONS = {"Yesterday", "Today", "Tomorrow"};

    private ListUtils() {
    }

    // ---- empty checks and defaults

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return isEmpty(items);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isNullOrEmpty(text);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    public static String stringValueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** A text number, or defaultValue when it is missing or no number. */
    public static BigDecimal valueOrDefault(String value, BigDecimal defaultValue) {
        try {
            return value == null ? defaultValue : new BigDecimal(value.trim());
        } catch (NumberFormatException notANumber) {
            return defaultValue;
        }
    }

    public static <K, V> V getValueOrDefault(Map<K, V> map, K key, V defaultValue) {
        V value = map == null ? null : map.get(key);
        return value == null ? defaultValue : value;
    }

    // ---- text

    public static String formatName(String name) {
        return StringUtils2.convertToTitleCase(normalize(name));
    }

    /** "On Time" becomes "ON_TIME". */
    public static String toStatusKey(String description) {
        return normalize(description).toUpperCase(Locale.US).replaceAll("[^A-Z0-9]+", "_");
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(nullToEmpty(text), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException impossible) {
            return nullToEmpty(text);
        }
    }

    /** The label of a position of the day spinner: Yesterday, Today, Tomorrow. */
    public static String getDateStringForPosition(int position) {
        return position >= 0 && position < DATE_POSITIONS.length ? DATE_POSITIONS[position] : DATE_POSITIONS[1];
    }

    // ---- numbers and money

    private static String grouped(BigDecimal value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }

    private static BigDecimal parse(String value) {
        return valueOrDefault(value == null ? null : value.replace(",", ""), BigDecimal.ZERO);
    }

    /** "12345" becomes "12,345"; text that is no number becomes "0". */
    public static String formatNumber(String value) {
        return grouped(parse(value));
    }

    public static String formatNumber(Number value) {
        return value == null ? "0" : grouped(new BigDecimal(value.toString()));
    }

    public static String formatMiles(String miles) {
        return formatNumber(miles);
    }

    public static String formatNonDecimalNumber(String value) {
        return grouped(parse(value).setScale(0, BigDecimal.ROUND_DOWN));
    }

    public static String formatSmBalance(String balance) {
        return balance == null ? null : formatNonDecimalNumber(balance);
    }

    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    /** A distance in miles, grouped: "1,234". */
    public static String formatDistance(Number distance) {
        return distance == null ? "" : formatNonDecimalNumber(distance.toString());
    }

    public static String formatDistance(String distance) {
        return StringUtils2.isBlank(distance) ? "" : formatNonDecimalNumber(distance);
    }

    /** An amount with the digits of the currency, without its symbol: "1,234.50". */
    public static String formatCurrency(String currencyCode, double amount) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        int digits = 2;
        try {
            digits = Math.max(0, Currency.getInstance(currencyCode).getDefaultFractionDigits());
        } catch (RuntimeException unknownCurrency) {
            // keep two digits
        }
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(amount);
    }

    public static String formatPrice(String currencyCode, double amount) {
        return formatCurrency(currencyCode, amount);
    }

    public static String formatPrice(String currencyCode, String amount) {
        return formatCurrency(currencyCode, parse(amount).doubleValue());
    }

    /** Miles are whole numbers; a money code keeps the currency's digits. */
    public static String formatAmount(String code, Double amount) {
        double value = amount == null ? 0 : amount;
        return "MILES".equalsIgnoreCase(code) || StringUtils2.isBlank(code)
                ? grouped(BigDecimal.valueOf(value).setScale(0, BigDecimal.ROUND_DOWN))
                : formatCurrency(code, value);
    }

    // ---- distance and time

    /** The great-circle distance in miles. */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return EARTH_RADIUS_MILES * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static long millisBetween(Date first, Date second) {
        return second.getTime() - first.getTime();
    }

    // ---- image URLs

    /** An absolute URL stays; a relative path is resolved against the current environment. */
    public static String resolveUrl(String url) {
        if (StringUtils2.isBlank(url)) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return trimmed;
        }
        ToggleManager environments = DeltaApplication.getEnvironmentsManager();
        return environments == null ? trimmed : environments.resolveUrl(trimmed);
    }

    // ---- device

    public static Flavor getFlavor() {
        return "VS".equals(FlavorConstants.AIRLINE_CODE) ? Flavor.VIRGIN : Flavor.DELTA;
    }

    /** Google Play services are present and current. */
    public static boolean isAvailable(Context context) {
        return context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    public static boolean canUsePushMessaging(Context context) {
        return isAvailable(context);
    }

    public static boolean isMapSupported(Context context) {
        return isAvailable(context);
    }

    public static boolean hasCamera(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && Camera.getNumberOfCameras() > 0;
    }

    public static boolean isScannerSupported(Context context) {
        return hasCamera(context);
    }

    public static boolean isCardScanSupported(Context context) {
        return hasCamera(context);
    }

    public static boolean isCreditCardScanEnabled(Context context) {
        return hasCamera(context);
    }

    /** Submitting is allowed while the screen is alive. */
    public static boolean getSubmitState(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static boolean hasLocationPermission(Context context) {
        return context != null
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isLocationAllowed(Context context) {
        return hasLocationPermission(context);
    }

    public static void enableComponent(Context context, Class<?> component) {
        setComponentState(context, component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public static void disableComponent(Context context, Class<?> component) {
        setComponentState(context, component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    private static void setComponentState(Context context, Class<?> component, int state) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component), state,
                PackageManager.DONT_KILL_APP);
    }
}
