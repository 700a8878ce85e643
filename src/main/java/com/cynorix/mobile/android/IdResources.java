package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the id resource of the same name.
 */
public final class IdResources {
    public static int addressType = R.id.addressType;
    public static int button_component_holder = R.id.button_component_holder;
    public static int cardVerificationCode = R.id.cardVerificationCode;
    public static int city = R.id.city;
    public static int collectionRowContainer = R.id.collectionRowContainer;
    public static int collectionViewInlineError = R.id.collectionViewInlineError;
    public static int confirmation_text = R.id.confirmation_text;
    public static int country = R.id.country;
    public static int creditCardNumber = R.id.creditCardNumber;
    public static int emailConfirmText = R.id.emailConfirmText;
    public static int emailText = R.id.emailText;
    public static int expirationMonth = R.id.expirationMonth;
    public static int expirationYear = R.id.expirationYear;
    public static int fcmTokenField = R.id.fcmTokenField;
    public static int firstName = R.id.firstName;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int lastName = R.id.lastName;
    public static int linkControl = R.id.linkControl;
    public static int listRowTextView = R.id.listRowTextView;
    public static int loaderView = R.id.loaderView;
    public static int passenger_component_holder = R.id.passenger_component_holder;
    public static int passengers_count_text = R.id.passengers_count_text;
    public static int phone = R.id.phone;
    public static int profileAccountSectionRowTitle = R.id.profileAccountSectionRowTitle;
    public static int refreshContainer = R.id.refreshContainer;
    public static int securityCode = R.id.securityCode;
    public static int singleListRowCheckImage = R.id.singleListRowCheckImage;
    public static int splash_logo = R.id.splash_logo;
    public static int state = R.id.state;
    public static int streetAddress = R.id.streetAddress;
    public static int web_view = R.id.web_view;
    public static int widget_root = R.id.widget_root;
    public static int zip = R.id.zip;
    public static int passengerListComposeView = com.cynorix.mobile.android.R.id.passengerListComposeView;
}
