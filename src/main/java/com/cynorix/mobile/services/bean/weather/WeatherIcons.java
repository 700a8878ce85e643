/*
 * Maps numeric weather codes to drawable resource ids, with one enum constant per code named ICON_
 * followed by the code. Callers pass the code as a string. Both static lookups build the constant
 * name from the ICON prefix, resolve it with valueOf and return one of the stored ids. When no
 * constant matches, the exception is logged and NO_ICON (0) is returned. Several codes share
 * artwork: for example, ICON_1 to ICON_4, ICON_17 and ICON_35 reuse the icon-0 set, and ICON_44
 * reuses ICON_25's.
 */
package com.cynorix.mobile.services.bean.weather;

import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.mirivik.DrawableResources;

import logging.Logger2;

/**
 * Enumeration of the weather icons mapped to the app's drawable ids.
 */
public enum WeatherIcons {
	ICON_0(ResourceIds4.whiteIcon0, ResourceIds4.whiteShadowIcon0, ResourceIds4.colouredIcon0),
	ICON_1(ResourceIds4.whiteIcon0, ResourceIds4.whiteShadowIcon0, ResourceIds4.colouredIcon0),
	ICON_2(ResourceIds4.whiteIcon0, ResourceIds4.whiteShadowIcon0, ResourceIds4.colouredIcon0),
	ICON_3(ResourceIds4.whiteIcon0, ResourceIds4.whiteShadowIcon0, ResourceIds4.colouredIcon0),
	ICON_4(ResourceIds4.whiteIcon0, ResourceIds4.whiteShadowIcon0, ResourceIds4.colouredIcon0),
	/**
	 * A coloured id of 0 here, and for ICON_25, ICON_40 and ICON_44, equals NO_ICON.
	 * getColouredWeatherIcon therefore returns the same value for these codes as for an unknown
	 * one.
	 */
	ICON_5(ResourceIds4.whiteIcon5, ResourceIds4.whiteShadowIcon5, 0),
	ICON_6(ResourceIds4.whiteIcon6, ResourceIds4.whiteShadowIcon6, ResourceIds4.colouredIcon6),
	ICON_7(ResourceIds4.whiteIcon7, ResourceIds4.whiteShadowIcon7, ResourceIds4.colouredIcon7),
	ICON_8(ResourceIds4.whiteIcon8, ResourceIds4.whiteShadowIcon8, ResourceIds4.colouredIcon8),
	ICON_9(ResourceIds4.whiteIcon9, ResourceIds4.whiteShadowIcon9, ResourceIds4.colouredIcon9),
	ICON_10(ResourceIds4.whiteIcon10, ResourceIds4.whiteShadowIcon10, ResourceIds4.colouredIcon10),
	ICON_11(ResourceIds4.whiteIcon11, ResourceIds4.whiteShadowIcon11, ResourceIds4.colouredIcon11),
	ICON_12(ResourceIds4.whiteIcon12, ResourceIds4.whiteShadowIcon12, ResourceIds4.colouredIcon12),
	ICON_13(ResourceIds4.whiteIcon13, ResourceIds4.whiteShadowIcon13, ResourceIds4.colouredIcon13),
	ICON_14(ResourceIds4.whiteIcon14, ResourceIds4.whiteShadowIcon14, ResourceIds4.colouredIcon14),
	ICON_15(ResourceIds4.whiteIcon15, ResourceIds4.whiteShadowIcon15, ResourceIds4.colouredIcon15),
	ICON_16(ResourceIds4.whiteIcon16, ResourceIds4.whiteShadowIcon16, ResourceIds4.colouredIcon16),
	ICON_17(ResourceIds4.whiteIcon0, ResourceIds4.whiteShadowIcon0, ResourceIds4.colouredIcon0),
	ICON_18(ResourceIds4.whiteIcon18, ResourceIds4.whiteShadowIcon18, ResourceIds4.colouredIcon18),
	ICON_19(ResourceIds4.whiteIcon19, ResourceIds4.whiteShadowIcon19, ResourceIds4.colouredIcon19),
	ICON_20(ResourceIds4.whiteIcon20, ResourceIds4.whiteShadowIcon20, ResourceIds4.colouredIcon20),
	ICON_21(ResourceIds4.whiteIcon21, ResourceIds4.whiteShadowIcon21, ResourceIds4.colouredIcon21),
	ICON_22(ResourceIds4.whiteIcon19, ResourceIds4.whiteShadowIcon19, ResourceIds4.colouredIcon19),
	ICON_23(ResourceIds4.whiteIcon23, ResourceIds4.whiteShadowIcon23, ResourceIds4.colouredIcon23),
	ICON_24(ResourceIds4.whiteIcon23, ResourceIds4.whiteShadowIcon23, ResourceIds4.colouredIcon23),
	ICON_25(ResourceIds4.whiteIcon25, DrawableResources.whiteShadowIcon25, 0),
	ICON_26(ResourceIds4.whiteIcon26, ResourceIds4.whiteShadowIcon26, ResourceIds4.colouredIcon26),
	ICON_27(ResourceIds4.whiteIcon27, ResourceIds4.whiteShadowIcon27, ResourceIds4.colouredIcon27),
	ICON_28(ResourceIds4.whiteIcon28, ResourceIds4.whiteShadowIcon28, ResourceIds4.colouredIcon28),
	ICON_29(ResourceIds4.whiteIcon29, ResourceIds4.whiteShadowIcon29, ResourceIds4.colouredIcon29),
	ICON_30(ResourceIds4.whiteIcon30, ResourceIds4.whiteShadowIcon30, ResourceIds4.colouredIcon30),
	ICON_31(ResourceIds4.whiteIcon31, ResourceIds4.whiteShadowIcon31, ResourceIds4.colouredIcon31),
	ICON_32(ResourceIds4.whiteIcon32, ResourceIds4.whiteShadowIcon32, ResourceIds4.colouredIcon32),
	ICON_33(ResourceIds4.whiteIcon33, ResourceIds4.whiteShadowIcon33, ResourceIds4.colouredIcon33),
	ICON_34(ResourceIds4.whiteIcon34, ResourceIds4.whiteShadowIcon34, ResourceIds4.colouredIcon34),
	ICON_35(ResourceIds4.whiteIcon0, ResourceIds4.whiteShadowIcon0, ResourceIds4.colouredIcon0),
	ICON_36(ResourceIds4.whiteIcon32, ResourceIds4.whiteShadowIcon32, ResourceIds4.colouredIcon32),
	ICON_37(ResourceIds4.whiteIcon37, ResourceIds4.whiteShadowIcon37, ResourceIds4.colouredIcon37),
	ICON_38(ResourceIds4.whiteIcon37, ResourceIds4.whiteShadowIcon37, ResourceIds4.colouredIcon37),
	ICON_39(ResourceIds4.whiteIcon39, ResourceIds4.whiteShadowIcon39, ResourceIds4.colouredIcon39),
	ICON_40(ResourceIds4.whiteIcon40, ResourceIds4.whiteShadowIcon40, 0),
	ICON_41(ResourceIds4.whiteIcon41, ResourceIds4.whiteShadowIcon41, ResourceIds4.colouredIcon41),
	ICON_42(ResourceIds4.whiteIcon42, ResourceIds4.whiteShadowIcon42, ResourceIds4.colouredIcon42),
	ICON_43(ResourceIds4.whiteIcon43, DrawableResources.whiteShadowIcon43, ResourceIds4.colouredIcon43),
	ICON_44(ResourceIds4.whiteIcon25, DrawableResources.whiteShadowIcon25, 0),
	ICON_45(ResourceIds4.whiteIcon45, ResourceIds4.whiteShadowIcon45, ResourceIds4.colouredIcon45),
	ICON_46(ResourceIds4.whiteIcon46, ResourceIds4.whiteShadowIcon46, ResourceIds4.colouredIcon46),
	ICON_47(ResourceIds4.whiteIcon47, ResourceIds4.whiteShadowIcon47, ResourceIds4.colouredIcon47);

	/**
	 * Prefix joined with the raw code to form a constant name, so "31" becomes "ICON_31". The code
	 * must match exactly: "031" or " 31" is not found.
	 */
	public static final String ICON = "ICON_";
    public static final int NO_ICON = 0;
    /**
     * Code value that getColouredWeatherIcon replaces with the caller's default before the lookup.
     */
    private static final String DO_NOT_USE_RESPONSE_VALUE = "*";
    private static final String TAG = WeatherIcons.class.getSimpleName();
	private int whiteWeatherIcon;
    private int whiteWeatherShadowIcon;
	private final int colouredWeatherIcon;

	/**
	 * Arguments come in the order white, white-with-shadow, coloured, as written in each constant
	 * above.
	 */
	WeatherIcons(int whiteIcon, int whiteWeatherShadowIcon, int colouredIcon) {
		this.whiteWeatherIcon = whiteIcon;
        this.whiteWeatherShadowIcon = whiteWeatherShadowIcon;
		this.colouredWeatherIcon = colouredIcon;
	}

	/**
	 * Returns the coloured drawable id for weatherCode, substituting defaultWeatherCode when the
	 * code is "*". A null code, or a null default used after substitution, becomes the name
	 * "ICON_null" through string concatenation. valueOf rejects that name, so the result is
	 * NO_ICON rather than an escaping exception.
	 */
	public static int getColouredWeatherIcon(String weatherCode, String defaultWeatherCode) {
        weatherCode = DO_NOT_USE_RESPONSE_VALUE.equalsIgnoreCase(weatherCode) ?
                defaultWeatherCode : weatherCode;
        try {
            return WeatherIcons.valueOf(ICON + weatherCode).colouredWeatherIcon;
        } catch (IllegalArgumentException e) {
            // Only the IllegalArgumentException from valueOf is caught. It is logged, and control
            // falls through to return NO_ICON.
            Logger2.log(TAG, e, 6);
        }
        return NO_ICON;
	}

	/**
	 * Returns the white-with-shadow drawable id for weatherCode. Unlike the coloured lookup, it
	 * does not substitute for "*", so "*" forms "ICON_*", fails valueOf and yields NO_ICON after
	 * logging.
	 */
	public static int getWhiteWeatherIconWithShadow(String weatherCode) {
        try {
            return WeatherIcons.valueOf(ICON + weatherCode).whiteWeatherShadowIcon;
        } catch (IllegalArgumentException e) {
            Logger2.log(TAG, e, 6);
        }
        return NO_ICON;
	}
}
