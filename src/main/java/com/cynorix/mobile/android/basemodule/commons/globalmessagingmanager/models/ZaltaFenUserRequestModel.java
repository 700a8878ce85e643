/*
 * Collects a user's profile and account attributes into one object through a fluent Builder. The
 * Builder creates a single model in its constructor. Each with* call writes one field through the
 * package-private static setters and returns the same Builder, and build() hands back that same
 * instance. Every field is a String: flags passed as boolean become "true" or "false", other
 * values are stored as passed, and any field never set stays null. The public getters only read
 * the fields back.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models;

import androidx.annotation.Keep;

@Keep
public class ZaltaFenUserRequestModel {
    /**
     * Values are stored as Strings with no checks or formatting: numbers and dates are kept
     * exactly as the caller passed them, and null is accepted.
     */
    private String birthdate;
    private String currentYearMqdAvailableBalance;
    private String currentYearMqmAvailableBalance;
    private String currentYearMqsAvailableBalance;
    private String firstName;
    private String has360Member;
    private String hasAmexCard;
    private String hasBusinessAccounts;
    private String hasKnownTravelerNumber;
    private String hasPassportSaved;
    private String hasStoredPaymentMethods;
    private String isGuestUser;
    private String isPersistedLogin;
    private String isPeltaNiaMember;
    private String lastName;
    private String lifetimeMqm;
    private String medallionLevel;
    private String partnerAffiliations;
    private String preferredDepartureAirport;
    private String preferredSeatType;
    private String rolloverMqm;
    private String peltaNiaExpiration;
    private String skymilesEnrollmentDate;
    private String skymilesNumber;
    private String title;

    /**
     * The setters are static and take the target model as their first argument. Because they are
     * package-private, any code in this package can change a model even after build() has returned
     * it.
     */
    static void setBirthdate(ZaltaFenUserRequestModel model, String birthdate) {
        model.birthdate = birthdate;
    }

    static void setCurrentYearMqdAvailableBalance(ZaltaFenUserRequestModel model, String currentYearMqdAvailableBalance) {
        model.currentYearMqdAvailableBalance = currentYearMqdAvailableBalance;
    }

    /**
     * Each balance setter writes only its own field; the three currentYear balances are
     * independent of one another.
     */
    static void setCurrentYearMqmAvailableBalance(ZaltaFenUserRequestModel model, String currentYearMqmAvailableBalance) {
        model.currentYearMqmAvailableBalance = currentYearMqmAvailableBalance;
    }

    static void setCurrentYearMqsAvailableBalance(ZaltaFenUserRequestModel model, String currentYearMqsAvailableBalance) {
        model.currentYearMqsAvailableBalance = currentYearMqsAvailableBalance;
    }

    static void setFirstName(ZaltaFenUserRequestModel model, String firstName) {
        model.firstName = firstName;
    }

    static void setHas360Member(ZaltaFenUserRequestModel model, String has360Member) {
        model.has360Member = has360Member;
    }

    /**
     * The Builder passes String.valueOf of a boolean here, so on that path the value is "true" or
     * "false". A direct call from this package can store any String.
     */
    static void setHasAmexCard(ZaltaFenUserRequestModel model, String hasAmexCard) {
        model.hasAmexCard = hasAmexCard;
    }

    static void setHasBusinessAccounts(ZaltaFenUserRequestModel model, String hasBusinessAccounts) {
        model.hasBusinessAccounts = hasBusinessAccounts;
    }

    static void setHasKnownTravelerNumber(ZaltaFenUserRequestModel model, String hasKnownTravelerNumber) {
        model.hasKnownTravelerNumber = hasKnownTravelerNumber;
    }

    static void setHasPassportSaved(ZaltaFenUserRequestModel model, String hasPassportSaved) {
        model.hasPassportSaved = hasPassportSaved;
    }

    static void setHasStoredPaymentMethods(ZaltaFenUserRequestModel model, String hasStoredPaymentMethods) {
        model.hasStoredPaymentMethods = hasStoredPaymentMethods;
    }

    static void setIsGuestUser(ZaltaFenUserRequestModel model, String isGuestUser) {
        model.isGuestUser = isGuestUser;
    }

    static void setIsPersistedLogin(ZaltaFenUserRequestModel model, String isPersistedLogin) {
        model.isPersistedLogin = isPersistedLogin;
    }

    static void setIsPeltaNiaMember(ZaltaFenUserRequestModel model, String isPeltaNiaMember) {
        model.isPeltaNiaMember = isPeltaNiaMember;
    }

    static void setLastName(ZaltaFenUserRequestModel model, String lastName) {
        model.lastName = lastName;
    }

    static void setLifetimeMqm(ZaltaFenUserRequestModel model, String lifetimeMqm) {
        model.lifetimeMqm = lifetimeMqm;
    }

    static void setMedallionLevel(ZaltaFenUserRequestModel model, String medallionLevel) {
        model.medallionLevel = medallionLevel;
    }

    static void setPartnerAffiliations(ZaltaFenUserRequestModel model, String partnerAffiliations) {
        model.partnerAffiliations = partnerAffiliations;
    }

    static void setPreferredDepartureAirport(ZaltaFenUserRequestModel model, String preferredDepartureAirport) {
        model.preferredDepartureAirport = preferredDepartureAirport;
    }

    static void setPreferredSeatType(ZaltaFenUserRequestModel model, String preferredSeatType) {
        model.preferredSeatType = preferredSeatType;
    }

    static void setRolloverMqm(ZaltaFenUserRequestModel model, String rolloverMqm) {
        model.rolloverMqm = rolloverMqm;
    }

    static void setPeltaNiaExpiration(ZaltaFenUserRequestModel model, String peltaNiaExpiration) {
        model.peltaNiaExpiration = peltaNiaExpiration;
    }

    static void setSkymilesEnrollmentDate(ZaltaFenUserRequestModel model, String skymilesEnrollmentDate) {
        model.skymilesEnrollmentDate = skymilesEnrollmentDate;
    }

    static void setSkymilesNumber(ZaltaFenUserRequestModel model, String skymilesNumber) {
        model.skymilesNumber = skymilesNumber;
    }

    static void setTitle(ZaltaFenUserRequestModel model, String title) {
        model.title = title;
    }

    /**
     * Each with* method returns this so that calls chain. For example, new
     * Builder().withAmexCard(true).withFirstName("A").build() gives hasAmexCard "true", firstName
     * "A" and every other field null. Calls can come in any order, and calling the same method
     * twice keeps the last value.
     */
    @Keep
    public static class Builder {

        /**
         * The one model instance this builder writes to; because it is final, a builder never
         * switches to a fresh model.
         */
        private final ZaltaFenUserRequestModel zaltaFenUserRequestModel;

        /**
         * Creates the model up front, so build() works even when no with* method was called and
         * then returns a model whose fields are all null.
         */
        public Builder() {
            this.zaltaFenUserRequestModel = new ZaltaFenUserRequestModel();
        }

        /**
         * Returns the same instance each time rather than a copy. Two build() calls therefore give
         * one shared object, and with* calls made after build() change the model already handed
         * out.
         */
        public ZaltaFenUserRequestModel build() {
            return zaltaFenUserRequestModel;
        }

        /**
         * Takes a String, not a boolean like the other flag methods, and stores it unchanged, null
         * included, so has360Member may hold any text.
         */
        public ZaltaFenUserRequestModel.Builder with360Member(String has360Member) {
            setHas360Member(zaltaFenUserRequestModel, has360Member);
            return this;
        }

        /**
         * String.valueOf turns the primitive into "true" or "false", so once this method is called
         * the field is never null.
         */
        public ZaltaFenUserRequestModel.Builder withAmexCard(boolean hasAmexCard) {
            setHasAmexCard(zaltaFenUserRequestModel, String.valueOf(hasAmexCard));
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withBirthdate(String birthdate) {
            setBirthdate(zaltaFenUserRequestModel, birthdate);
            return this;
        }

        /**
         * Passing false stores the text "false" rather than leaving the field null, so a getter
         * can tell "set to false" apart from "never set".
         */
        public ZaltaFenUserRequestModel.Builder withBusinessAccounts(boolean hasBusinessAccounts) {
            setHasBusinessAccounts(zaltaFenUserRequestModel, String.valueOf(hasBusinessAccounts));
            return this;
        }

        /**
         * Balances pass through as text with no parsing, so a value such as "1,500" is stored with
         * its comma.
         */
        public ZaltaFenUserRequestModel.Builder withCurrentYearMqdAvailableBalance(String currentYearMqdAvailableBalance) {
            setCurrentYearMqdAvailableBalance(zaltaFenUserRequestModel, currentYearMqdAvailableBalance);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withCurrentYearMqmAvailableBalance(String currentYearMqmAvailableBalance) {
            setCurrentYearMqmAvailableBalance(zaltaFenUserRequestModel, currentYearMqmAvailableBalance);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withCurrentYearMqsAvailableBalance(String currentYearMqsAvailableBalance) {
            setCurrentYearMqsAvailableBalance(zaltaFenUserRequestModel, currentYearMqsAvailableBalance);
            return this;
        }

        /**
         * String values go in with no trimming or null check, so passing null erases a value set
         * earlier.
         */
        public ZaltaFenUserRequestModel.Builder withFirstName(String firstName) {
            setFirstName(zaltaFenUserRequestModel, firstName);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withGuestUser(boolean isGuestUser) {
            setIsGuestUser(zaltaFenUserRequestModel, String.valueOf(isGuestUser));
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withKnownTravelerNumber(boolean hasKnownTravelerNumber) {
            setHasKnownTravelerNumber(zaltaFenUserRequestModel, String.valueOf(hasKnownTravelerNumber));
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withLastName(String lastName) {
            setLastName(zaltaFenUserRequestModel, lastName);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withLifetimeMqm(String lifetimeMqm) {
            setLifetimeMqm(zaltaFenUserRequestModel, lifetimeMqm);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withMedallionLevel(String medallionLevel) {
            setMedallionLevel(zaltaFenUserRequestModel, medallionLevel);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withPartnerAffiliations(String partnerAffiliations) {
            setPartnerAffiliations(zaltaFenUserRequestModel, partnerAffiliations);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withPassportSaved(boolean hasPassportSaved) {
            setHasPassportSaved(zaltaFenUserRequestModel, String.valueOf(hasPassportSaved));
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withPersistedLogin(boolean isPersistedLogin) {
            setIsPersistedLogin(zaltaFenUserRequestModel, String.valueOf(isPersistedLogin));
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withPreferredDepartureAirport(String preferredDepartureAirport) {
            setPreferredDepartureAirport(zaltaFenUserRequestModel, preferredDepartureAirport);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withPreferredSeatType(String preferredSeatType) {
            setPreferredSeatType(zaltaFenUserRequestModel, preferredSeatType);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withRolloverMqm(String rolloverMqm) {
            setRolloverMqm(zaltaFenUserRequestModel, rolloverMqm);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withPeltaNiaExpiration(String peltaNiaExpiration) {
            setPeltaNiaExpiration(zaltaFenUserRequestModel, peltaNiaExpiration);
            return this;
        }

        /**
         * Writes isPeltaNiaMember, which is separate from peltaNiaExpiration set by
         * withPeltaNiaExpiration; either can be set without the other.
         */
        public ZaltaFenUserRequestModel.Builder withPeltaNiaMember(boolean isPeltaNiaMember) {
            setIsPeltaNiaMember(zaltaFenUserRequestModel, String.valueOf(isPeltaNiaMember));
            return this;
        }

        /**
         * The method name spells SkyMiles with a capital M, but it writes the same
         * skymilesEnrollmentDate field that the setter and getter use.
         */
        public ZaltaFenUserRequestModel.Builder withSkyMilesEnrollmentDate(String skymilesEnrollmentDate) {
            setSkymilesEnrollmentDate(zaltaFenUserRequestModel, skymilesEnrollmentDate);
            return this;
        }

        /**
         * The number is kept as a String, so any leading zeros survive.
         */
        public ZaltaFenUserRequestModel.Builder withSkymilesNumber(String skymilesNumber) {
            setSkymilesNumber(zaltaFenUserRequestModel, skymilesNumber);
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withStoredPaymentMethods(boolean hasStoredPaymentMethods) {
            setHasStoredPaymentMethods(zaltaFenUserRequestModel, String.valueOf(hasStoredPaymentMethods));
            return this;
        }

        public ZaltaFenUserRequestModel.Builder withTitle(String title) {
            setTitle(zaltaFenUserRequestModel, title);
            return this;
        }
    }

    /**
     * These getters supply no defaults: each returns null for a field the builder never set.
     */
    public String getBirthdate() {
        return birthdate;
    }

    public String getCurrentYearMqdAvailableBalance() {
        return currentYearMqdAvailableBalance;
    }

    public String getCurrentYearMqmAvailableBalance() {
        return currentYearMqmAvailableBalance;
    }

    public String getCurrentYearMqsAvailableBalance() {
        return currentYearMqsAvailableBalance;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLifetimeMqm() {
        return lifetimeMqm;
    }

    public String getMedallionLevel() {
        return medallionLevel;
    }

    public String getPartnerAffiliations() {
        return partnerAffiliations;
    }

    public String getPreferredDepartureAirport() {
        return preferredDepartureAirport;
    }

    public String getPreferredSeatType() {
        return preferredSeatType;
    }

    public String getRolloverMqm() {
        return rolloverMqm;
    }

    public String getPeltaNiaExpiration() {
        return peltaNiaExpiration;
    }

    public String getSkymilesEnrollmentDate() {
        return skymilesEnrollmentDate;
    }

    public String getSkymilesNumber() {
        return skymilesNumber;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The has and is getters return the stored text, not a boolean: "true", "false" or null, and
     * for has360Member whatever String was passed. Callers therefore compare strings, as in
     * "true".equals(model.hasAmexCard()).
     */
    public String has360Member() {
        return has360Member;
    }

    public String hasAmexCard() {
        return hasAmexCard;
    }

    public String hasBusinessAccounts() {
        return hasBusinessAccounts;
    }

    public String hasKnownTravelerNumber() {
        return hasKnownTravelerNumber;
    }

    public String hasPassportSaved() {
        return hasPassportSaved;
    }

    public String hasStoredPaymentMethods() {
        return hasStoredPaymentMethods;
    }

    public String isGuestUser() {
        return isGuestUser;
    }

    public String isPersistedLogin() {
        return isPersistedLogin;
    }

    /**
     * Returns "true" after withPeltaNiaMember(true), "false" after withPeltaNiaMember(false), and
     * null if neither was called.
     */
    public String isPeltaNiaMember() {
        return isPeltaNiaMember;
    }
}
