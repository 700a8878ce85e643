package com.cynorix.mobile.android.boardingpass.constants;

/**
 * Keys, flag names and fixed values shared by the boarding pass services and the intents they
 * read.
 */
public class BoardingPassConstants {
    //Zone Value as Retrieved From JSON
    public static final String TSA_GREEN = "TSA GREEN";
    public static final String TSA_GRAY = "TSA GRAY";
    public static final String TSA_PRECHECK = "TSA PRECHK";

    //Boarding Pass Service Constants
    /**
     * Intent extra holding the boarding pass object.
     */
    public static final String EXTRA_EBP_DATA = "ebp_data";

    /**
     * Identifier for parcelable data for the boarding pass.
     */
    public static final String EXTRA_EBP_DATA_PARCEL = "ebp_data_parcel";

    /**
     * Param name for parcelable boarding pass object.
     */
    public static final String EXTRA_EBP_DATA_OBJECT_IN_PARCEL = "ebp_data_object_in_parcel";

    /**
     * A single item path prefix for the boarding pass to store on the data layer.
     */
    public static final String BP_DATA_ITEM_PATH_PREFIX = "/dlebp/";

    // Constants for the Image Data in Boarding Pass Json
    public static final String SKY_PRIORITY_IMAGE_START = "src=\"data:image/png;base64,iVBORw0" +
            "KGgoAAAANSUhEUgAAAoAAAAA+CAYAAAC7kqoPAAAYZklEQVR42u2dCXwV1b3H" +
            "QwJhSci";

    /**
     * Each START and END pair is the opening and closing fragment of an inline base64 PNG src
     * attribute: START begins with src=" and END ends with the closing quote.
     */
    public static final String SKY_PRIORITY_IMAGE_END = "AEAAAQAAAAAABBAAAAAAAEAAAQAAAADAv4MAisMKAAAAAABOK3Dg" +
            "wIEDBw4cOHCcTsffAJJcPv6pXc7wAAAAAElFTkSuQmCC\"";

    /**
     * Concatenated, this is the same text as PRE_CHECK_IMAGE_START, so only the END constant tells
     * these two images apart.
     */
    public static final String SKY_PRIORITY_AND_PRE_CHECK_IMAGE_START = "src=\"data:image/png;base" +
            "64,iVBORw0KGgoAAAANSUhEUgAAAoAAAAA+CAYAAAC7kqoPAAAAGX" +
            "RFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAA7dpVFh0WE1MOmNvb" +
            "S5hZG9iZS54bXAAAAAAADw";

    public static final String SKY_PRIORITY_AND_PRE_CHECK_IMAGE_END = "RNH6hfwYROv1VUUUVVVRRxWyIjfpnaTUMVVTxJB6aYnu" +
            "YKqqooooqqpg1kxhRNQhVVPF7xP8TYACh9NhapxQCiAAAAABJRU5ErkJggg==\"";

    public static final String PRE_CHECK_IMAGE_START = "src=\"data:image" +
            "/png;base64,iVBORw0KGgoAAAANSUhEUgAAAoAAAAA+CAYAAAC7kqoPAAAAGX" +
            "RFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAA7dpVFh0WE1MOmNvb" +
            "S5hZG9iZS54bXAAAAAAADw";

    public static final String PRE_CHECK_IMAGE_END = "MZCQc1hBSyOtSVoj" +
            "QGjgVrbTvIl1hxcLiSRxsKRjYjGHf9mNGzdu3Lhx48aN/yY+W8A/7224cePGjR" +
            "s3btz4f+KPAAMAaIRFRF/y6+cAAAAASUVORK5CYII=\"";

    /**
     * Holds the whole attribute including its quotes, not just the alt text.
     */
    public static final String SKY_PRIORITY_ALT_TAG = "alt=\"Sky Priority Logo\"";

    public static final String BP_URI = "bpUri";
    public static final String ENCODED_BAR_CODE_DATA = "encodedBarCodeData";

    // Strings to validate are not in Json from server
    public static final String TSA_PRE_CHECK_FLAG = "tsaPrecheckFlag";
    public static final String SKY_PRIORITY_FLAG = "skyPriorityFlag";

    // Strings Validated against our injected variables into the Json string
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String FLIGHT_NUMBER = "flightNumber";
    public static final String ZONE = "zone";
    public static final String SEAT_NUMBER = "seatNumber";

    // Strings validated against existing Json values
    public static final String ORIGIN = "origin";
    public static final String DESTINATION = "destination";
    public static final String BOARDING_TIME = "boardingTime";

    public static final String ACTION_SEND_EBP = "com.mobile.delta.android.SEND_EBP";

    public static final int NOTIFICATION_ID = 0;

    /**
     * Kept different from NOTIFICATION_ID because posting a notification with an id already on
     * screen replaces that notification.
     */
    public static final int EBP_NOTIFICATION_ID = 1;
    public static final String EBP_ACTION_RABBIT = "EBP_ACTION_RABBIT";
    public static final int NOTIFICATION_IMAGE_HEIGHT = 280;
    public static final int NOTIFICATION_IMAGE_WIDTH = 280;
}
