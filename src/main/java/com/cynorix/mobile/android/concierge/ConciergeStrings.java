package com.cynorix.mobile.android.concierge;

import com.cynorix.mobile.android.R;

/**
 * String resources of the Concierge screens, by the role each plays on them.
 */
public final class ConciergeStrings {

    public static int agreeButton = R.string.concierge_agree_button;
    public static int agreementPrefix = R.string.concierge_agreement_prefix;
    public static int alertMessage = R.string.concierge_alert_message;
    public static int alertTitle = R.string.concierge_alert_title;
    public static int badgeLabel = R.string.concierge_badge_label;
    public static int cancelChat = R.string.concierge_cancel_chat;
    public static int conciergeHeaderTitle = R.string.concierge_header;
    public static int displayNameFormat = R.string.concierge_display_name_format;
    public static int feedbackHeader = R.string.concierge_feedback_header;
    public static int feedbackSubheader = R.string.concierge_feedback_subheader;
    public static int hint_enter_question = R.string.concierge_hint_enter_question;
    public static int loaderMessage = R.string.concierge_loader_message;
    public static int medallionStatusDm = R.string.concierge_medallion_status_dm;
    public static int medallionStatusFf = R.string.concierge_medallion_status_ff;
    public static int medallionStatusFo = R.string.concierge_medallion_status_fo;
    public static int medallionStatusGm = R.string.concierge_medallion_status_gm;
    public static int medallionStatusMessage = R.string.concierge_medallion_status_message;
    public static int medallionStatusPm = R.string.concierge_medallion_status_pm;
    public static int onboardingText = R.string.concierge_onboarding_text;
    public static int passportPrimaryButtonLabel = R.string.concierge_passport_primary_button_label;
    public static int passportSecondaryButtonLabel = R.string.concierge_passport_secondary_button_label;
    public static int stepDescription = R.string.concierge_step_description;
    public static int stepTitle = R.string.concierge_step_title;
    public static int termsLink = R.string.concierge_terms_link;
    public static int viewAirlineSection = R.string.concierge_view_airline_section;
    public static int welcomeGreeting = R.string.concierge_welcome_greeting;
    public static int welcomeGreetingWithName = R.string.concierge_welcome_greeting_with_name;
    public static int welcomeSubtitle = R.string.concierge_welcome_subtitle;

    private ConciergeStrings() {
    }
}
