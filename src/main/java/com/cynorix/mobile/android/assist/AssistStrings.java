package com.cynorix.mobile.android.assist;

import com.cynorix.mobile.android.R;

/**
 * String (and dimension) resources of the Assist screens, by the role each plays on them.
 */
public final class AssistStrings {

    public static int agreementText = R.string.assist_agreement_text;
    public static int badgeText = R.string.assist_badge_text;
    public static int checkingConnection = R.string.assist_checking_connection;
    public static int displayNameFormat = R.string.assist_display_name_format;
    public static int medallionLevelDm = R.string.assist_medallion_level_dm;
    public static int medallionLevelFf = R.string.assist_medallion_level_ff;
    public static int medallionLevelFo = R.string.assist_medallion_level_fo;
    public static int medallionLevelGm = R.string.assist_medallion_level_gm;
    public static int medallionLevelPm = R.string.assist_medallion_level_pm;
    public static int medallionStatusMessage = R.string.assist_medallion_status_message;
    public static int messageInputHint = R.string.assist_message_input_hint;
    public static int onboardingButtonText = R.string.assist_onboarding_button_text;
    public static int onboardingTitle = R.string.assist_onboarding_title;
    public static int reconnecting = R.string.assist_reconnecting;
    public static int stepDescriptionBody = R.string.assist_step_description_body;
    public static int stepDescriptionTitle = R.string.assist_step_description_title;
    public static int termsLinkText = R.string.assist_terms_link_text;
    public static int welcomeGreeting = R.string.assist_welcome_greeting;
    public static int welcomeMessage = R.string.assist_welcome_message;

    public static int icon_size = R.dimen.assist_icon_size;

    private AssistStrings() {
    }
}
