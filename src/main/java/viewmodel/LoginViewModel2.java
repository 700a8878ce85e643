package viewmodel;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.core.commons.biometric.Biometric;

/**
 * The form state of the legacy login screens (login_layout's viewModel): the standard screen,
 * the forced login before a check-in purchase and the reshop account verification.
 */
public class LoginViewModel2 extends BaseObservable {

    private static final String FLOW_LOGIN = "LOGIN";
    private static final String FLOW_FORCE_LOGIN = "FORCE_LOGIN";
    private static final String FLOW_RESHOP_VERIFY_ACCOUNT = "RESHOP_VERIFY_ACCOUNT";

    private final boolean reshop;
    private final String linkText;
    @Nullable
    private final Biometric biometric;
    private final boolean ebpEnabled;
    private boolean showLinks;
    private boolean continueAsGuestVisible;
    private int lastNameVisibility = View.GONE;
    private String flowType;

    /**
     * @param resources  the screen's resources (the texts come already resolved)
     * @param reshop     true for the reshop account verification
     * @param showLinks  whether the help links are shown
     * @param linkText   the text of the screen's link (sign in, secret PIN, reset secret PIN)
     * @param biometric  the biometric helper, or null where biometric login is not offered
     * @param ebpEnabled whether the loyalty promo card is offered (minimal_ebp toggle)
     */
    public LoginViewModel2(Resources resources, boolean reshop, boolean showLinks, String linkText,
                           @Nullable Biometric biometric, boolean ebpEnabled) {
        this.reshop = reshop;
        this.showLinks = showLinks;
        this.linkText = linkText;
        this.biometric = biometric;
        this.ebpEnabled = ebpEnabled;
        this.flowType = reshop ? FLOW_RESHOP_VERIFY_ACCOUNT : FLOW_LOGIN;
    }

    public boolean isReshop() {
        return reshop;
    }

    public String getFlowType() {
        return flowType;
    }

    /** The forced login (before a purchase) offers no guest option. */
    public void applyForceLoginState() {
        flowType = FLOW_FORCE_LOGIN;
        setContinueAsGuestVisible(false);
    }

    @Bindable
    public String getLinkText() {
        return linkText;
    }

    @Bindable
    public boolean isShowLinks() {
        return showLinks;
    }

    public void setShowLinks(boolean showLinks) {
        this.showLinks = showLinks;
        notifyChange();
    }

    @Bindable
    public boolean isContinueAsGuestVisible() {
        return continueAsGuestVisible;
    }

    public void setContinueAsGuestVisible(boolean continueAsGuestVisible) {
        this.continueAsGuestVisible = continueAsGuestVisible;
        notifyChange();
    }

    @Bindable
    public int getLastNameVisibility() {
        return lastNameVisibility;
    }

    public void setLastNameVisibility(int lastNameVisibility) {
        this.lastNameVisibility = lastNameVisibility;
        notifyChange();
    }

    /** The loyalty promo card shows on the login screens with the toggle on, not on reshop. */
    public int getPromoCardVisibility() {
        return ebpEnabled && !reshop ? View.VISIBLE : View.GONE;
    }

    /** Biometric login can be offered: a helper is given and the device can authenticate. */
    public boolean isBiometricEligible() {
        return biometric != null && biometric.permissionGranted() && biometric.canAuthenticate();
    }
}
