/*
 * Classifies one PassportData into an expiry state and derives the profile screen's view
 * visibilities and message from it. The constructor picks the state once through selectStatus and
 * never changes it. The state is one of: no data, expired, expiring or valid for verified data,
 * and expired, expiring, valid or unknown for unverified data. Each state holds a visible flag, a
 * warning flag and a message resource id. The public getters combine those flags with the
 * "new_passport_info" feature flag, and the message is formatted with the remaining day count.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.view.View;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.util.StringResource;
import com.cynorix.mobile.services.bean.passengerinfo.PassportData;

import resources.StringIds;

public class PassportExpiryStatus {

    /**
     * Never null once constructed, because the constructor replaces a null selection with
     * NoExpiryState.
     */
    private final ExpiryState status;
    /**
     * Zero when the passport reports no remaining days; passed as the format argument of the
     * expiry message.
     */
    private final Integer remainingDaysToExpiry;

    /**
     * Same result as createDefault: both build from a freshly constructed PassportData.
     */
    public static PassportExpiryStatus createEmpty() {
        return new PassportExpiryStatus();
    }

    /**
     * Same result as createFor; both delegate to the PassportData constructor.
     */
    public static PassportExpiryStatus createFromData(PassportData passport) {
        return new PassportExpiryStatus(passport);
    }

    public static PassportExpiryStatus createDefault() {
        return new PassportExpiryStatus();
    }

    public static PassportExpiryStatus createFor(PassportData passport) {
        return new PassportExpiryStatus(passport);
    }

    /**
     * Returns null when no passport data is present, which the constructor turns into
     * NoExpiryState, the only state whose visible flag is false.
     */
    private ExpiryState selectStatus(PassportData passport) {
        if (!passport.isPassportDataPresent()) {
            return null;
        }

        return passport.isPassportDataVerified() ?
                selectVerifiedStatus(passport) :
                selectUnverifiedStatus(passport);
    }

    /**
     * Expired is tested before expiring, so data for which both predicates hold is reported as
     * expired.
     */
    private ExpiryState selectVerifiedStatus(PassportData passport) {
        if (passport.isExpired()) {
            return new ExpiredVerifiedState();
        }

        if (passport.isGettingExpired()) {
            return new ExpiringVerifiedState();
        }

        return new ValidVerifiedState();
    }

    /**
     * Unverified data gets a fourth outcome: if none of the expired, expiring or not-expired
     * predicates holds, the state is UnknownUnverifiedState, which carries no message.
     */
    private ExpiryState selectUnverifiedStatus(PassportData passport) {
        if (passport.isExpired()) {
            return new ExpiredUnverifiedState();
        }

        if (passport.isGettingExpired()) {
            return new ExpiringUnverifiedState();
        }

        if (passport.isNotExpired()) {
            return new ValidUnverifiedState();
        }

        return new UnknownUnverifiedState();
    }

    /**
     * Always the inverse of getWarningVisibility. Verified states set the warning flag, so for
     * them this row is GONE while the warning row is VISIBLE; unverified and no-data states show
     * this row.
     */
    public int getExpiryVisibility() {
        return isExpiryWarningShown() ?
                View.GONE :
                View.VISIBLE;
    }

    /**
     * False for ValidVerified, UnknownUnverified and NoExpiry states, because their message id is
     * DEFAULT_TEXT; false for every state while the feature flag is off.
     */
    public boolean isPassportInfoEditable() {
        return isNewPassportInfoEnabled() && status.hasMessage();
    }

    public int getActionVisibility() {
        // With the feature flag on, the action shows for every state except NoExpiryState, so it
        // shows whenever passport data was present.
        return isNewPassportInfoEnabled() && ExpiryState.isVisibleOf(status) ?
                View.VISIBLE :
                View.GONE;
    }

    public int getWarningVisibility() {
        return isExpiryWarningShown() ?
                View.VISIBLE :
                View.GONE;
    }

    /**
     * For example, an expiring verified passport with 30 remaining days yields
     * VERIFIED_EXPIRING_MESSAGE with 30 as its argument.
     */
    public StringResource getExpiryMessage() {
        return new StringResource(
                ExpiryState.getMessageResIdOf(status),
                remainingDaysToExpiry);
    }

    public int getEditVisibility() {
        return isNewPassportInfoEnabled() && status.hasMessage() ?
                View.VISIBLE :
                View.GONE;
    }

    private boolean isNewPassportInfoEnabled() {
        // Read on every call, so a flag change takes effect on the next getter call without
        // rebuilding this object.
        return DeltaApplication.environmentsManager.isFeatureEnabled("new_passport_info");
    }

    public boolean isExpiryWarningShown() {
        return ExpiryState.isWarningOf(status);
    }

    private PassportExpiryStatus() {
        this(new PassportData());
    }

    private PassportExpiryStatus(PassportData passport) {
        // Selection happens once here; later changes to the passport object do not update this
        // instance.
        ExpiryState status = selectStatus(passport);
        this.status = status != null ? status : new NoExpiryState();
        this.remainingDaysToExpiry = passport.remainingDaysToExpiry() == null ?
                0 :
                passport.remainingDaysToExpiry();
    }

    /**
     * The static accessors let the outer class read a state's private flags; hasMessage treats
     * DEFAULT_TEXT as meaning no message.
     */
    private abstract class ExpiryState {
        private final boolean visible;
        private final boolean warning;
        @StringRes
        private final int messageResId;

        ExpiryState(boolean visible, boolean warning, @StringRes int expiryMessage) {
            this.visible = visible;
            this.warning = warning;
            messageResId = expiryMessage;
        }

        static boolean isWarningOf(ExpiryState state) {
            return state.warning;
        }

        static int getMessageResIdOf(ExpiryState state) {
            return state.messageResId;
        }

        static boolean isVisibleOf(ExpiryState state) {
            return state.isVisible();
        }

        private boolean isVisible() {
            return visible;
        }

        boolean hasMessage() {
            return messageResId != StringIds.DEFAULT_TEXT;
        }
    }

    private class NoExpiryState extends ExpiryState {
        NoExpiryState() {
            super(false, false, StringIds.DEFAULT_TEXT);
        }
    }

    /**
     * Verified states pass warning true and unverified states pass false, which decides between
     * the warning row and the expiry row.
     */
    private class ExpiredVerifiedState extends ExpiryState {
        ExpiredVerifiedState() {
            super(true, true, ResourceIds3.VERIFIED_EXPIRED_MESSAGE);
        }
    }

    private class ExpiringVerifiedState extends ExpiryState {
        ExpiringVerifiedState() {
            super(true, true, ResourceIds3.VERIFIED_EXPIRING_MESSAGE);
        }
    }

    private class ValidVerifiedState extends ExpiryState {
        ValidVerifiedState() {
            super(true, true, StringIds.DEFAULT_TEXT);
        }
    }

    private class ExpiredUnverifiedState extends ExpiryState {
        ExpiredUnverifiedState() {
            super(true, false, ResourceIds3.EXPIRED_MESSAGE);
        }
    }

    private class ExpiringUnverifiedState extends ExpiryState {
        ExpiringUnverifiedState() {
            super(true, false, ResourceIds3.EXPIRING_MESSAGE);
        }
    }

    private class ValidUnverifiedState extends ExpiryState {
        ValidUnverifiedState() {
            super(true, false, ResourceIds3.VALID_MESSAGE);
        }
    }

    private class UnknownUnverifiedState extends ExpiryState {
        UnknownUnverifiedState() {
            super(true, false, StringIds.DEFAULT_TEXT);
        }
    }
}
