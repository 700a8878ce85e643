package com.cynorix.mobile.android.baggage.model;

import com.cynorix.mobile.android.R;

/**
 * Keys of the bag-report wizard's form data, as the wizard's controls name their request
 * parameters. Per-bag and per-passenger keys are prefixed with the bag or passenger id; the TEMP_
 * keys hold the temporary (delivery) address copied from the permanent one.
 */
public enum WizardDataKeys {
    PASSENGERS("passengers"),
    PASSENGER_FIRST_NAME("firstName"),
    PASSENGER_LAST_NAME("lastName"),
    ADDRESS_TYPE("addressType"),
    ADDRESS_LINE_STREET("addressLine1"),
    ADDRESS_LINE_SECONDARY("addressLine2"),
    ADDRESS_LINE_CITY("addressLine4"),
    ADDRESS_LINE_STATE("addressLine7"),
    ADDRESS_LINE_ZIP("addressLine8"),
    ADDRESS_LINE_COUNTRY("addressLine9"),
    LOCATION_TYPE("locationType"),
    LOCATION_NAME("locationName"),
    DELIVERY_INSTRUCTION("deliveryInstruction"),
    DEPARTURE_DATE("departureDate"),
    TEMP_ADDRESS_TYPE("tempAddressType"),
    TEMP_ADDRESS_LINE_STREET("tempAddressLine1"),
    TEMP_ADDRESS_LINE_SECONDARY("tempAddressLine2"),
    TEMP_ADDRESS_LINE_CITY("tempAddressLine4"),
    TEMP_ADDRESS_LINE_STATE("tempAddressLine7"),
    TEMP_ADDRESS_LINE_ZIP("tempAddressLine8"),
    TEMP_ADDRESS_LINE_COUNTRY("tempAddressLine9"),
    TEMP_LOCATION_TYPE("tempLocationType"),
    TEMP_LOCATION_NAME("tempLocationName"),
    TEMP_DELIVERY_INSTRUCTION("tempDeliveryInstruction"),
    TEMP_DEPARTURE_DATE("tempDepartureDate"),
    REQUEST_DELIVERY_TYPE("requestDeliveryType"),
    EMAIL_ADDRESS("emailAddress"),
    ALTERNATE_EMAIL_ADDRESS("alternateEmailAddress"),
    PHONE_NO("phoneNumber"),
    ALTERNATE_PHONE_NO("alternatePhoneNumber"),
    COUNTRY_CODE("phoneCountryCode"),
    ALTERNATE_COUNTRY_CODE("alternatePhoneCountryCode"),
    BAG_UNIQUE_ID("bagUniqueId"),
    BAG_IATA_CODE("bagIataCode"),
    BAG_TYPE("bagType"),
    BAG_COLOR("bagColor", R.string.bagColorLabel),
    BAG_COLOR_NAME("bagColorName"),
    BAG_BRAND_NAME("bagBrand"),
    BAG_OTHER_BRAND_NAME("otherBrandName"),
    OTHER_BRAND_NAME_KEY("otherBrandName"),
    BAG_ADDITIONAL_DESCRIPTION("additionalDescription");

    private final String keyName;
    private final int bodyNameResource;

    WizardDataKeys(String keyName) {
        this(keyName, 0);
    }

    WizardDataKeys(String keyName, int bodyNameResource) {
        this.keyName = keyName;
        this.bodyNameResource = bodyNameResource;
    }

    public String getKeyName() {
        return keyName;
    }

    /**
     * The label of the control that holds this value's display name; the form stores that name
     * under the label's lower-cased text. 0 when the key has none.
     */
    public int getBodyNameResource() {
        return bodyNameResource;
    }

    @Override
    public String toString() {
        return keyName;
    }
}
