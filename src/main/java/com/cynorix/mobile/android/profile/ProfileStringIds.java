/*
 * Holds the profile module's resource ids as public static ints, meant for Android APIs such as
 * Context.getString rather than for use as text. There are two unrelated groups: eighty-seven
 * numbered fields set to fixed int literals, and named fields that copy ids from this package's R
 * class when the class initializes. Nothing ties a numbered field to a named one. No field is
 * final, so code anywhere can reassign one, and every later reader sees the new value.
 */
package com.cynorix.mobile.android.profile;

/**
 * String resource ids of the profile module.
 */
public final class ProfileStringIds {

    /**
     * The literals are in strictly ascending order from stringId1 to stringId87, and no value
     * repeats. Because they are written out, they stay the same even if R is regenerated with
     * different values, unlike the named fields below.
     */
    public static int stringId1 = 2131886205;
    public static int stringId2 = 2131886206;
    public static int stringId3 = 2131886207;
    public static int stringId4 = 2131886215;
    public static int stringId5 = 2131886310;
    public static int stringId6 = 2131886637;
    public static int stringId7 = 2131886638;
    public static int stringId8 = 2131886711;
    public static int stringId9 = 2131886712;
    public static int stringId10 = 2131886716;
    /**
     * stringId11 to stringId13 are three consecutive values, 2131887080 through 2131887082.
     */
    public static int stringId11 = 2131887080;
    public static int stringId12 = 2131887081;
    public static int stringId13 = 2131887082;
    public static int stringId14 = 2131887534;
    public static int stringId15 = 2131887578;
    public static int stringId16 = 2131887689;
    public static int stringId17 = 2131887694;
    public static int stringId18 = 2131887828;
    public static int stringId19 = 2131887846;
    public static int stringId20 = 2131887847;
    public static int stringId21 = 2131887855;
    public static int stringId22 = 2131888317;
    public static int stringId23 = 2131889000;
    public static int stringId24 = 2131889072;
    public static int stringId25 = 2131889188;
    public static int stringId26 = 2131889199;
    public static int stringId27 = 2131889593;
    public static int stringId28 = 2131889660;
    public static int stringId29 = 2131889661;
    public static int stringId30 = 2131889662;
    public static int stringId31 = 2131889663;
    public static int stringId32 = 2131889694;
    public static int stringId33 = 2131889805;
    public static int stringId34 = 2131889806;
    public static int stringId35 = 2131889807;
    public static int stringId36 = 2131889816;
    public static int stringId37 = 2131889859;
    public static int stringId38 = 2131889860;
    public static int stringId39 = 2131889861;
    public static int stringId40 = 2131889862;
    public static int stringId41 = 2131889863;
    public static int stringId42 = 2131889867;
    public static int stringId43 = 2131889868;
    public static int stringId44 = 2131889883;
    /**
     * stringId45 through stringId56 form the longest consecutive run in the list: twelve values,
     * each one above the last.
     */
    public static int stringId45 = 2131889932;
    public static int stringId46 = 2131889933;
    public static int stringId47 = 2131889934;
    public static int stringId48 = 2131889935;
    public static int stringId49 = 2131889936;
    public static int stringId50 = 2131889937;
    public static int stringId51 = 2131889938;
    public static int stringId52 = 2131889939;
    public static int stringId53 = 2131889940;
    public static int stringId54 = 2131889941;
    public static int stringId55 = 2131889942;
    public static int stringId56 = 2131889943;
    public static int stringId57 = 2131889964;
    public static int stringId58 = 2131889965;
    public static int stringId59 = 2131889966;
    public static int stringId60 = 2131889986;
    public static int stringId61 = 2131890095;
    public static int stringId62 = 2131890125;
    public static int stringId63 = 2131890259;
    public static int stringId64 = 2131890264;
    public static int stringId65 = 2131890926;
    public static int stringId66 = 2131890957;
    public static int stringId67 = 2131890958;
    public static int stringId68 = 2131890959;
    public static int stringId69 = 2131890960;
    public static int stringId70 = 2131890961;
    public static int stringId71 = 2131890962;
    /**
     * The run breaks here: stringId71 ends at 2131890962 and stringId72 starts at 2131890964, so
     * no field in this class holds 2131890963.
     */
    public static int stringId72 = 2131890964;
    public static int stringId73 = 2131890965;
    public static int stringId74 = 2131890966;
    public static int stringId75 = 2131890967;
    public static int stringId76 = 2131890968;
    public static int stringId77 = 2131890969;
    public static int stringId78 = 2131890970;
    public static int stringId79 = 2131890971;
    public static int stringId80 = 2131890972;
    public static int stringId81 = 2131890973;
    public static int stringId82 = 2131891567;
    public static int stringId83 = 2131891592;
    public static int stringId84 = 2131891598;
    public static int stringId85 = 2131891599;
    public static int stringId86 = 2131891603;
    /**
     * stringId87 is the largest literal, so a new literal appended after it keeps the ascending
     * order only if it is greater than 2131891611.
     */
    public static int stringId87 = 2131891611;

    /**
     * The 49 named fields are in alphabetical order by name. 48 of them read the R.string entry of
     * the same name, so renaming or removing that resource stops this line from compiling.
     */
    public static int addAdditionalEmail = R.string.addAdditionalEmail;
    public static int addDeviceLink = R.string.addDeviceLink;
    public static int addEmailAddress = R.string.addEmailAddress;
    public static int businessTravelProgramTitle = R.string.businessTravelProgramTitle;
    public static int cabinUpgradePreferenceCta = R.string.cabinUpgradePreferenceCta;
    public static int cabinUpgradePreferenceTitle = R.string.cabinUpgradePreferenceTitle;
    /**
     * This is the only named field here that reads R.drawable, using the snake_case name
     * communication_preferences_badge, so it holds a drawable id, not a string id.
     */
    public static int communicationPreferencesBadge = R.drawable.communication_preferences_badge;
    public static int communicationPreferencesCta = R.string.communicationPreferencesCta;
    public static int communicationPreferencesIconDescription = R.string.communicationPreferencesIconDescription;
    public static int communicationPreferencesTitle = R.string.communicationPreferencesTitle;
    public static int editDeviceLink = R.string.editDeviceLink;
    public static int editEmailAddress = R.string.editEmailAddress;
    public static int emailAddressLabel = R.string.emailAddressLabel;
    public static int emailAddressListDescription = R.string.emailAddressListDescription;
    public static int emailHoldMessage = R.string.emailHoldMessage;
    public static int emailHoldTitle = R.string.emailHoldTitle;
    public static int emailTypeLabel = R.string.emailTypeLabel;
    public static int emailVerificationType = R.string.emailVerificationType;
    public static int entrySubtitle = R.string.entrySubtitle;
    public static int linkedSkyMilesLabel = R.string.linkedSkyMilesLabel;
    public static int loginInfoSkyMilesLabel = R.string.loginInfoSkyMilesLabel;
    public static int loyaltyEnrollmentLabel = R.string.loyaltyEnrollmentLabel;
    public static int loyaltyEnrollmentTitle = R.string.loyaltyEnrollmentTitle;
    public static int loyaltyProgramAction = R.string.loyaltyProgramAction;
    public static int loyaltyProgramsTitle = R.string.loyaltyProgramsTitle;
    public static int mfaEmailFooterText = R.string.mfaEmailFooterText;
    public static int mfaSectionHeader = R.string.mfaSectionHeader;
    public static int mfaSectionTestTag = R.string.mfaSectionTestTag;
    public static int noDeviceFormat = R.string.noDeviceFormat;
    public static int noPushDeviceMessage = R.string.noPushDeviceMessage;
    public static int preferencesSectionTitle = R.string.preferencesSectionTitle;
    public static int preferredAirportCta = R.string.preferredAirportCta;
    public static int preferredAirportTitle = R.string.preferredAirportTitle;
    public static int primaryEmailBadge = R.string.primaryEmailBadge;
    public static int primaryEmailCheckboxLabel = R.string.primaryEmailCheckboxLabel;
    public static int pushVerificationType = R.string.pushVerificationType;
    public static int removeButtonLabel = R.string.removeButtonLabel;
    public static int saveButtonLabel = R.string.saveButtonLabel;
    public static int seatBackPreferenceCta = R.string.seatBackPreferenceCta;
    public static int seatBackPreferenceIconDescription = R.string.seatBackPreferenceIconDescription;
    public static int seatBackPreferenceTitle = R.string.seatBackPreferenceTitle;
    public static int seatPreferenceBadge = R.string.seatPreferenceBadge;
    public static int seatPreferenceCta = R.string.seatPreferenceCta;
    public static int seatPreferenceTitle = R.string.seatPreferenceTitle;
    public static int smsMessage = R.string.smsMessage;
    public static int smsVerificationType = R.string.smsVerificationType;
    public static int targetUnavailable = R.string.targetUnavailable;
    public static int travelPreferencesIconDescription = R.string.travelPreferencesIconDescription;
    public static int travelPreferencesTitle = R.string.travelPreferencesTitle;
}
