/*
 * Turns check-in conditions into Validation results by applying specifications from Conditions
 * with satisfiedBy and combining them with and or not. Intent-based checks pass an extra's key to
 * the extraIsTrue specification built for that intent. validateControls folds a list of controls
 * into one Validation, starting from alwaysValid. matchesPassengerResponse instead returns a
 * Matcher2 that compares passenger numbers.
 */
package com.cynorix.mobile.android.checkin;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.foldList;
import static com.cynorix.mobile.android.extras.Conditions.emptyCollection;
import static com.cynorix.mobile.android.extras.Conditions.extraIsTrue;
import static com.cynorix.mobile.android.extras.Conditions.isEqual;
import static com.cynorix.mobile.android.extras.Conditions.isNull;
import static com.cynorix.mobile.android.extras.Conditions.notEqual;
import static com.cynorix.mobile.android.extras.Conditions.onlyOneElement;
import static com.cynorix.mobile.android.extras.spec.validation.Validations.alwaysValid;

import android.content.Intent;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Reducer;
import com.cynorix.mobile.android.extras.spec.Specification;
import com.cynorix.mobile.android.extras.spec.validation.Validation;
import com.cynorix.mobile.android.view.OCIButtonControl;
import com.cynorix.mobile.android.view.OCIControl;
import com.cynorix.mobile.services.bean.internationalcheckin.RetrieveTravelDocumentsResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.Collection;
import java.util.List;

/**
 * Validations for OCI.
 */
public class CheckInValidations {

    public static Validation validateControls(List<OCIControl> ociControlList) {
        // Starts from alwaysValid, so an empty list yields that seed. Each control adds the
        // requirement that its user-select listener is null.
        return foldList(controlValidationJoiner(), alwaysValid(), ociControlList);
    }

    private static Reducer<Validation, OCIControl> controlValidationJoiner() {
        // The reducer receives the control first and the accumulated Validation second, and
        // forwards both to nullListenerAnd.
        return (ociControl, validation) -> nullListenerAnd(ociControl, validation);
    }

    public static Validation validateComponentState(OCIControl control) {
        // Valid only when the component state differs from 561720.
        return notEqual(561720)
                .satisfiedBy(control.getComponentState());
    }

    public static Validation validateButtonState(int buttonState, OCIButtonControl buttonControl) {
        // Both parts must hold: the passed buttonState must equal 12, and the control's own state
        // must not be 8.
        return validateCodeTwelve(buttonState).and(notCode8(buttonControl.getState()));
    }

    private static Validation validateCodeTwelve(int buttonState) {
        return isEqual(12).satisfiedBy(buttonState);
    }

    public static Validation validateSinglePassengerComplete(Intent passengerInfo,
                                                             List<Passenger> passengerList) {
        // The passenger list must hold exactly one element, and the intent's
        // "allPassengersCompleteDocs" extra must satisfy extraIsTrue.
        return onlyOnePassenger(passengerList).and(validateAllPassengersComplete(passengerInfo));
    }

    private static Validation validateAllPassengersComplete(Intent passengerInfo) {
        return intentExtraSpecification(passengerInfo).satisfiedBy(
                "allPassengersCompleteDocs");
    }

    public static Validation validateBackFromPassportForm(Intent passengerInfo) {
        return intentExtraSpecification(passengerInfo).satisfiedBy(
                "hitBackButtonFromPassportForm");
    }

    private static Specification<?, String> intentExtraSpecification(final Intent passengerInfo) {
        return extraIsTrue(passengerInfo);
    }

    public static Matcher2<RetrieveTravelDocumentsResponse> matchesPassengerResponse(final Passenger passenger) {
        // The matcher keeps the passenger it captured and checks each response's passenger number
        // against that passenger's number.
        return argument -> validateRetrieveTravelDocsResponse(passenger, argument);
    }

    public static Validation noPassengers(Collection<Passenger> passengers) {
        return com.cynorix.mobile.android.extras.Conditions.<Passenger>emptyCollection().satisfiedBy(passengers);
    }

    public static Validation passengerNumberMissing(Passenger passenger) {
        // Satisfied when the passenger number is null. Calling this on a null passenger throws
        // NullPointerException.
        return isNull().satisfiedBy(passenger.getPassengerNumber());
    }

    public static Validation onlyOnePassenger(Collection<Passenger> passengers) {
        return onlyOneElement().satisfiedBy(passengers);
    }

    public static Validation isNotCode5189(int statusCode) {
        // Negates the 5189 specification, so any code other than 5189 is valid.
        return statusCode5189Spec().not().satisfiedBy(statusCode);
    }

    public static Validation isCode5193(int statusCode) {
        return isEqual(5193).satisfiedBy(statusCode);
    }

    public static Validation isCode82258(int statusCode) {
        return isEqual(82258).satisfiedBy(statusCode);
    }

    public static Specification<?, String> passengerNumberSpec(Passenger passenger) {
        // Builds an equality specification from the passenger's current number, read once when
        // this is called.
        return isEqual(passenger.getPassengerNumber());
    }

    private static Specification<?, Integer> statusCode5189Spec() {
        return isEqual(5189);
    }

    private static Validation notCode8(int buttonState) {
        return notEqual(8).satisfiedBy(buttonState);
    }

    private static boolean validateRetrieveTravelDocsResponse(Passenger passenger,
                                                              RetrieveTravelDocumentsResponse travelDocsResponse) {

        return passengerNumberSpec(passenger).match(travelDocsResponse.getPassengerNumber());
    }

    private static Validation nullListenerAnd(OCIControl control, Validation idValidation) {
        // The listener-null check is combined with the accumulated Validation through and, so a
        // single control with a listener affects the folded result.
        return isNull().satisfiedBy(control.getUserSelectControlListener()).and(idValidation);
    }

    public static Validation validateRemovePassenger(Intent passengerInfo) {
        return intentExtraSpecification(passengerInfo).satisfiedBy(
                "removePassenger");
    }
}
