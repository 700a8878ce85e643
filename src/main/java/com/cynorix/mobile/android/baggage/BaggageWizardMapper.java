/*
 * Turns the flat key/value map filled by the baggage report wizard into a ClaimCreate request, and
 * offers steps that tidy that map first. Per-bag values live under keys prefixed with an id, so
 * one map can hold several bags: populateBagFromForm copies the wizard's current unprefixed bag
 * fields under that id and deletes the originals. buildClaimCreate serializes the map once with
 * Gson, reads the claim and its parts from that tree, then groups bags under passengers found by
 * first-name keys. Every public method changes the caller's map in place, so the order of calls
 * decides what the claim sees.
 */
package com.cynorix.mobile.android.baggage;

import android.content.res.Resources;

import com.cynorix.form.builder.model.Form;
import com.cynorix.mobile.android.baggage.model.AddressType;
import com.cynorix.mobile.android.baggage.model.ClaimCreate;
import com.cynorix.mobile.android.baggage.model.DeliveryType;
import com.cynorix.mobile.android.baggage.model.WizardDataKeys;
import com.cynorix.mobile.android.baggage.model.report.Bag;
import com.cynorix.mobile.android.baggage.model.report.DeliveryAddress;
import com.cynorix.mobile.android.baggage.model.report.Description;
import com.cynorix.mobile.android.baggage.model.report.Passenger;
import com.cynorix.mobile.android.baggage.model.report.PaxContact;
import com.cynorix.mobile.android.baggage.model.report.PermanentAddress;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.ListUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import json.GsonProvider;

public class BaggageWizardMapper {
    /**
     * Builds a passenger with only a first and last name, read from keys starting with
     * passengerId; absent keys leave the name null.
     */
    private static Passenger createPassenger(String passengerId, Map<String, String> formData) {
        Passenger selectedPassenger = new Passenger();
        selectedPassenger.setFirstName(formData.get(passengerId + WizardDataKeys.PASSENGER_FIRST_NAME.toString()));
        selectedPassenger.setLastName(formData.get(passengerId + WizardDataKeys.PASSENGER_LAST_NAME.toString()));
        return selectedPassenger;
    }

    /**
     * Replaces each country code value with its ListUtils.normalize form; an absent key stays
     * absent, so no entry is added.
     */
    public static void normalizeCountryCodes(Map<String, String> formData) {
        if (formData.containsKey(WizardDataKeys.ALTERNATE_COUNTRY_CODE.getKeyName())) {
            String alternateCountryCode = formData.get(WizardDataKeys.ALTERNATE_COUNTRY_CODE.getKeyName());
           formData.put(WizardDataKeys.ALTERNATE_COUNTRY_CODE.getKeyName(), ListUtils.normalize(alternateCountryCode));
        }
        if (formData.containsKey(WizardDataKeys.COUNTRY_CODE.getKeyName())) {
            String countryCode = formData.get(WizardDataKeys.COUNTRY_CODE.getKeyName());
            formData.put(WizardDataKeys.COUNTRY_CODE.getKeyName(), ListUtils.normalize(countryCode));
        }
    }

    /**
     * Case-insensitive match of a key against bagId joined to the unique-id key, so "2" matches
     * "2" plus BAG_UNIQUE_ID in any letter case.
     */
    private static boolean isBagUniqueIdKey(String bagId, String k) {
        return k.equalsIgnoreCase(bagId + WizardDataKeys.BAG_UNIQUE_ID);
    }

    /**
     * Removes the entry's key when its value, cast to String, is blank per StringUtils2.
     */
    private static void removeBlankEntry(Map formData, Map.Entry entry) {
        if (StringUtils2.isBlank((String) entry.getValue())) {
            formData.remove(entry.getKey());
        }
    }

    private static boolean isFirstNameKey(String k) {
        return k.endsWith(WizardDataKeys.PASSENGER_FIRST_NAME.toString());
    }

    /**
     * True when the passenger's first name equals the value under key k, ignoring case.
     */
    private static boolean matchesPassenger(Map formData, String k, Passenger pax) {
        return pax.getFirstName().equalsIgnoreCase((String) formData.get(k));
    }

    /**
     * Moves the current bag's color, type, brand, other brand and extra description from
     * unprefixed keys to keys prefixed with bagId, then deletes the unprefixed originals.
     */
    private static void copyBagFields(String bagId, Map<String, String> formData, Resources resources) {
        final WizardDataKeys bagColorKey = WizardDataKeys.BAG_COLOR;
        // The color name is looked up under the lowercased localized text of the BAG_COLOR
        // body-name resource, so this key depends on the current resources.
        formData.put(bagId + WizardDataKeys.BAG_COLOR_NAME.getKeyName(),
                formData.get(resources.getString(bagColorKey.getBodyNameResource()).toLowerCase()));
        formData.put(bagId + bagColorKey.getKeyName(), formData.get("colorKey"));

        final WizardDataKeys bagTypeKey = WizardDataKeys.BAG_TYPE;
        formData.put(bagId + bagTypeKey.getKeyName(), formData.get(bagTypeKey.getKeyName()));

        final WizardDataKeys otherBrandNameKey = WizardDataKeys.BAG_OTHER_BRAND_NAME;
        final WizardDataKeys bagBrandNameKey = WizardDataKeys.BAG_BRAND_NAME;
        formData.put(bagId + bagBrandNameKey.getKeyName(), formData.get(bagBrandNameKey.getKeyName()));
        formData.put(bagId + "otherBrandName", formData.get("otherBrandName"));

        final WizardDataKeys additionalDescriptionKey = WizardDataKeys.BAG_ADDITIONAL_DESCRIPTION;
        formData.put(bagId + additionalDescriptionKey.getKeyName(), formData.get(additionalDescriptionKey.getKeyName()));
        // When an other brand was typed, the entry under bagId plus the enum's text becomes the
        // prefixed brand, ": ", then the value under bagId plus the other-brand key name.
        if (!StringUtils2.isBlank(formData.get(otherBrandNameKey.getKeyName()))) {
            formData.put(bagId + bagBrandNameKey, formData.get(bagId + bagBrandNameKey.getKeyName()) + ": "
                    + formData.get(bagId + otherBrandNameKey.getKeyName()));
        }
        // A HOLD request forces the permanent address type.
        if (DeliveryType.HOLD.toString().equalsIgnoreCase(formData.get("SINGLE_REQUEST_PARAM"))) {
            formData.put(WizardDataKeys.ADDRESS_TYPE.toString(), AddressType.PERMANENT.toString());
        }
        // Any brand other than "Other" in any case sets the prefixed other-brand entry to null,
        // keeping the key but dropping the value.
        if (!"Other".equalsIgnoreCase(formData.get(bagId + bagBrandNameKey.getKeyName()))) {
            formData.put(bagId + "otherBrandName", null);
        }
        // Removal comes last because every copy above reads these unprefixed keys.
        formData.remove(bagColorKey.getKeyName());
        formData.remove(bagTypeKey.getKeyName());
        formData.remove(bagBrandNameKey.getKeyName());
        formData.remove(otherBrandNameKey.getKeyName());
        formData.remove(additionalDescriptionKey.getKeyName());
    }

    /**
     * Marks the address types as permanent and temporary, then copies each permanent address line,
     * the state key, location, delivery instruction and departure date into the temporary keys;
     * absent sources are copied as null.
     */
    public static void setTemporaryAddressFromPermanent(Map<String, String> formData) {
        formData.put(WizardDataKeys.ADDRESS_TYPE.toString(), AddressType.PERMANENT.toString());
        formData.put(WizardDataKeys.TEMP_ADDRESS_TYPE.toString(), AddressType.TEMPORARY.toString());

        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_STREET.getKeyName(), formData.get(WizardDataKeys.ADDRESS_LINE_STREET.getKeyName()));
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_SECONDARY.getKeyName(), formData.get(WizardDataKeys.ADDRESS_LINE_SECONDARY.getKeyName()));
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_CITY.getKeyName(), formData.get(WizardDataKeys.ADDRESS_LINE_CITY.getKeyName()));
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_STATE.getKeyName(), formData.get(WizardDataKeys.ADDRESS_LINE_STATE.getKeyName()));
        formData.put("tempStateKey", formData.get("stateKey"));

        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_COUNTRY.getKeyName(), formData.get(WizardDataKeys.ADDRESS_LINE_COUNTRY.getKeyName()));
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_ZIP.getKeyName(), formData.get(WizardDataKeys.ADDRESS_LINE_ZIP.getKeyName()));

        formData.put(WizardDataKeys.TEMP_LOCATION_TYPE.toString(), formData.get(WizardDataKeys.LOCATION_TYPE.toString()));
        formData.put(WizardDataKeys.TEMP_LOCATION_NAME.toString(), formData.get(WizardDataKeys.LOCATION_NAME.toString()));
        formData.put(WizardDataKeys.TEMP_DELIVERY_INSTRUCTION.toString(), formData.get(WizardDataKeys.DELIVERY_INSTRUCTION.toString()));
        formData.put(WizardDataKeys.TEMP_DEPARTURE_DATE.toString(), formData.get(WizardDataKeys.DEPARTURE_DATE.toString()));
    }

    /**
     * Appends one Bag to p, built from keys prefixed with id; the tag number is the value stored
     * under the bare id, where populateBagFromForm writes it, and p is returned so callers can add
     * it to a list.
     */
    private static Passenger addBagToPassenger(String id, Passenger p, Map<String, String> formData) {
        Bag b = new Bag();
        b.setBagId(id);
        b.setBagTagNum(formData.get(id));
        // Every key is scanned case-insensitively; when several match, the first one returned
        // wins.
        List<String> ids = CollectionUtils2.filterIterable((k) -> isBagUniqueIdKey(id, k), formData.keySet());
        if (!ids.isEmpty()) {
            b.setBagUniqueId(formData.get(ids.get(0)));
        }
        // A Description is made only if the bag has none, so the setters below always have a
        // target.
        if (b.getDescription() == null) {
            b.setDescription(new Description());
        }
        b.getDescription().setAdditionalDescription(formData.get(id + WizardDataKeys.BAG_ADDITIONAL_DESCRIPTION.toString()));
        b.getDescription().setBagType(formData.get(id + WizardDataKeys.BAG_TYPE.toString()));
        b.getDescription().setBrandName(formData.get(id + WizardDataKeys.BAG_BRAND_NAME.toString()));
        b.getDescription().setIataCode(formData.get(id + WizardDataKeys.BAG_IATA_CODE.toString()));
        b.getDescription().setColor(formData.get(id + WizardDataKeys.BAG_COLOR.toString()));
        if (p.getBags() == null) {
            p.setBags(new ArrayList<>());
        }
        p.getBags().add(b);
        return p;
    }

    /**
     * Uses the delivery address Gson already put on the claim, refilled from formData, or builds a
     * new one from the map when there is none.
     */
    private static DeliveryAddress buildDeliveryAddress(ClaimCreate claim,
                                                        Map<String, String> formData) {
        if (claim.getDeliveryAddress() == null) {
            return new DeliveryAddress(formData);
        }
        return claim.getDeliveryAddress().populateFromMap(formData);
    }

    public static void removeBlankValues(Map<String, String> formData) {
        CollectionUtils2.forEachEntry(e -> removeBlankEntry(formData, e), formData);
    }

    /**
     * Deletes only the six permanent address line keys; temporary lines, "stateKey" and all other
     * entries stay.
     */
    public static void removeAddressLines(Map<String, String> formData) {
        formData.remove(WizardDataKeys.ADDRESS_LINE_STREET.getKeyName());
        formData.remove(WizardDataKeys.ADDRESS_LINE_SECONDARY.getKeyName());
        formData.remove(WizardDataKeys.ADDRESS_LINE_CITY.getKeyName());
        formData.remove(WizardDataKeys.ADDRESS_LINE_STATE.getKeyName());
        formData.remove(WizardDataKeys.ADDRESS_LINE_COUNTRY.getKeyName());
        formData.remove(WizardDataKeys.ADDRESS_LINE_ZIP.getKeyName());
    }

    /**
     * Sets the temporary address and location keys, plus the plain location, delivery instruction
     * and departure date keys, to null; the keys stay in the map with null values.
     */
    public static void clearTemporaryFields(Map<String, String> formData) {
        formData.put(WizardDataKeys.TEMP_ADDRESS_TYPE.toString(), null);
        formData.put(WizardDataKeys.LOCATION_NAME.toString(), null);
        formData.put(WizardDataKeys.LOCATION_TYPE.toString(), null);
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_STREET.getKeyName(), null);
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_SECONDARY.getKeyName(), null);
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_CITY.getKeyName(), null);
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_STATE.getKeyName(), null);
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_COUNTRY.getKeyName(), null);
        formData.put(WizardDataKeys.TEMP_ADDRESS_LINE_ZIP.getKeyName(), null);
        formData.put(WizardDataKeys.TEMP_LOCATION_TYPE.toString(), null);
        formData.put(WizardDataKeys.TEMP_LOCATION_NAME.toString(), null);
        formData.put(WizardDataKeys.TEMP_DELIVERY_INSTRUCTION.toString(), null);
        formData.put(WizardDataKeys.DELIVERY_INSTRUCTION.toString(), null);
        formData.put(WizardDataKeys.TEMP_DEPARTURE_DATE.toString(), null);
        formData.put(WizardDataKeys.DEPARTURE_DATE.toString(), null);
    }

    /**
     * Bag id is the text after the last underscore of the form id: "bag_2" gives "2", and an id
     * with no underscore is used whole. Call this while the map still holds this form's unprefixed
     * fields, since copyBagFields moves and then deletes them.
     */
    public static void populateBagFromForm(Form form, Map<String, String> formData, Resources resources, String iataCode) {
        String formId = form.getId();
        String bagId = formId.substring(formId.lastIndexOf("_") + 1);
        if (form.getBag() != null) {
            String bagTagNumber = form.getBag().getTagNumber();
            String bagUniqueId = form.getBag().getUniqueId();
            formData.put(bagId, bagTagNumber);
            formData.put(bagId + WizardDataKeys.BAG_UNIQUE_ID.toString(), bagUniqueId);
        }
        formData.put(bagId + WizardDataKeys.BAG_IATA_CODE.toString(), iataCode);
        copyBagFields(bagId, formData, resources);
    }

    /**
     * The passengers entry is removed and country codes are normalized before serialization, so
     * the JSON tree sees the cleaned map.
     */
    public static ClaimCreate buildClaimCreate(Map<String, String> formData, String confirmationNumber) {
        formData.remove(WizardDataKeys.PASSENGERS.toString());
        normalizeCountryCodes(formData);

        // One JSON tree is read as the claim, contact info and permanent address, each taking the
        // fields whose names it knows.
        Gson gson = GsonProvider.getGson();
        JsonElement el = gson.toJsonTree(formData);
        ClaimCreate claim = gson.fromJson(el, ClaimCreate.class);
        claim.setContactInfo(gson.fromJson(el, PaxContact.class));
        claim.setPermanentAddress(gson.fromJson(el, PermanentAddress.class));
        claim.setDeliveryType(formData.get(WizardDataKeys.REQUEST_DELIVERY_TYPE.toString()));
        // DELIVER sets a delivery address only when a temporary departure date exists; HOLD keeps
        // what Gson read into the claim; any other value, null included, reads the address from
        // the tree.
        if (DeliveryType.DELIVER.toString().equalsIgnoreCase(formData.get("SINGLE_REQUEST_PARAM"))) {
            if (formData.get(WizardDataKeys.TEMP_DEPARTURE_DATE.toString()) != null) {
                claim.setDeliveryAddress(buildDeliveryAddress(claim, formData));
            }
        } else if (!DeliveryType.HOLD.toString().equalsIgnoreCase(formData.get("SINGLE_REQUEST_PARAM"))) {
            claim.setDeliveryAddress(gson.fromJson(el, DeliveryAddress.class));
        }

        claim.setConfirmationNumber(confirmationNumber);

        // Each first-name key adds one bag: key "1" plus the suffix gives passengerId "1", which
        // is also the bag id whose tag number sits under "1".
        for (String k : CollectionUtils2.filterIterable(BaggageWizardMapper::isFirstNameKey, formData.keySet())) {
            String passengerId = k.substring(0, k.indexOf(WizardDataKeys.PASSENGER_FIRST_NAME.toString()));
            List<Passenger> paxs;
            // With no passenger list yet a new passenger is made; otherwise matches by first name
            // are reused, so "Ann" under "1" and "ann" under "2" yield one passenger holding bags
            // 1 and 2.
            if (claim.getPassengers() == null) {
                paxs = new ArrayList<>();
            } else {
                paxs = CollectionUtils2.filterList((p) -> matchesPassenger(formData, k, p), claim.getPassengers());
            }
            if (!paxs.isEmpty()) {
                for (Passenger p : paxs) {
                    addBagToPassenger(passengerId, p, formData);
                }
            } else {
                if (claim.getPassengers() == null) {
                    claim.setPassengers(new ArrayList<>());
                }
                Passenger p = addBagToPassenger(passengerId, createPassenger(passengerId, formData), formData);
                claim.getPassengers().add(p);
            }
        }

        return claim;
    }
}
