package strings;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int IN_POLICY_LABEL = R.string.IN_POLICY_LABEL;
    public static int OK = R.string.OK;
    public static int OUT_POLICY_LABEL = R.string.OUT_POLICY_LABEL;
    public static int PROFILE_PROGRESS_TEXT_ID = R.string.PROFILE_PROGRESS_TEXT_ID;
    public static int address_limit_dialog_message = R.string.address_limit_dialog_message;
    public static int alertButton = R.string.alertButton;
    public static int alertTitle = R.string.alertTitle;
    public static int alert_title = R.string.alert_title;
    public static int boardingText = R.string.boardingText;
    public static int cancel = R.string.cancel;
    public static int connection_error_message = R.string.connection_error_message;
    public static int consent_checkbox_label = R.string.consent_checkbox_label;
    public static int consent_link_prefix = R.string.consent_link_prefix;
    public static int consent_link_text = R.string.consent_link_text;
    public static int continueText = R.string.continueText;
    public static int defaultRecommendedTag = R.string.defaultRecommendedTag;
    public static int genericErrorMessage = R.string.genericErrorMessage;
    public static int genericErrorTitle = R.string.genericErrorTitle;
    public static int irop_request_error_title = R.string.irop_request_error_title;
    public static int locationPermissionMessage = R.string.locationPermissionMessage;
    public static int mboxPropertyConfigKey = R.string.mboxPropertyConfigKey;
    public static int noInternetConnection = R.string.noInternetConnection;
    public static int no_error_message = R.string.no_error_message;
    public static int recoverableErrorTitle = R.string.recoverableErrorTitle;
    public static int reshop_title = R.string.reshop_title;
    public static int settingsTitle = R.string.settingsTitle;
    public static int unable_to_open_link = R.string.unable_to_open_link;
}
