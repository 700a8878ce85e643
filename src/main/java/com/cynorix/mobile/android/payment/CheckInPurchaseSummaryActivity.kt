package com.cynorix.mobile.android.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import cart.CartHelper
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.scanner.model.CreditCardScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.cardScan.CreditCard
import com.cynorix.mobile.android.checkin.CheckInTerms
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.login.legacy.ForceLoginActivity
import com.cynorix.mobile.android.mydelta.wallet.MyWalletActivity
import com.cynorix.mobile.android.payment.composables.CheckInPurchaseSummaryView
import com.cynorix.mobile.android.payment.viewmodel.CheckInPurchaseSummaryViewModel
import com.cynorix.mobile.android.profile.apiclient.ManageProfileAddressClient
import com.cynorix.mobile.android.util.CardType
import com.cynorix.mobile.services.bean.profile.Email
import com.cynorix.mobile.services.bean.profile.Phone
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.manager.ProfileManager
import ui.contract.DialogView
import ui.contract.ProfileContactView

/**
 * Check-in purchase summary (Compose), opened by CheckInPolaris for the bags (302) or the upgrade
 * (307) with request code 8000. It shows what each passenger buys, takes the card (a saved one for
 * a member), the billing address and the contact, or miles when the bag miles offer is on, and
 * hands the result back: with the bag offer the view model returns 9029 (card details, or none for
 * miles); without it the card is stored on the check-in and, once the carts are saved, the screen
 * returns 8000 with the flow code, card and contact.
 */
class CheckInPurchaseSummaryActivity : Hilt_CheckInPurchaseSummaryActivity(), ui.contract.ActivityNavigator, DialogView,
    ProfileContactView {

    /** Set by CheckInPurchaseSummaryMembersInjector. */
    lateinit var environmentsManager: ToggleManager

    /** Set by CheckInPurchaseSummaryMembersInjector. */
    lateinit var sessionManager: UserSessionManager

    private lateinit var checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel

    /** 302 bags, 307 upgrade: handed back as fromPurchaseSummary. */
    private var toPurchaseSummary = 0
    private var isBaggageOfferEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreInstances(savedInstanceState)
        supportActionBar?.let {
            it.title = getString(R.string.checkin_purchase_summary_title)
            it.setDisplayHomeAsUpEnabled(true)
        }

        toPurchaseSummary = intent.getIntExtra("toPurchaseSummary", 0)
        isBaggageOfferEnabled = intent.getBooleanExtra("baggageOfferEnabled", false)
        // The carts stay stored, so a recreated screen reads them again; a purchase saves them
        // back with the card.
        val viewModel = CheckInPurchaseSummaryViewModel(
            this,
            intent.getStringExtra("currency") ?: "",
            CartHelper.getCarts(this, false),
            isBaggageOfferEnabled,
            intent.getBooleanExtra(SHOW_MILES_OFFER_INFO, false),
            this,
            sessionManager
        )
        checkInPurchaseSummaryViewModel = viewModel
        viewModel.setCartManager(CartSaveManager(this, this))
        viewModel.setProfileManager(
            PurchaseSummaryProfileManager(
                ManageProfileAddressClient(this),
                ProfileManager.create(this),
                this,
                viewModel.getSmNumber()
            )
        )
        viewModel.getRefreshRequestedLive().observe(this) { refresh -> if (refresh == true) loadProfile() }
        // A tap on the terms text opens the check-in terms.
        viewModel.getSuccessRequestedLive().observe(this) { requested ->
            if (requested == true) startActivity(Intent(this, CheckInTerms::class.java))
        }
        loadProfile()

        setContent {
            CheckInPurchaseSummaryView(viewModel, onPurchase = { viewModel.submit() })
        }
    }

    /**
     * A member's profile fills the saved cards, emails and phones; a guest gets the blank forms.
     */
    private fun loadProfile() {
        val viewModel = checkInPurchaseSummaryViewModel
        viewModel.getUserSessionAvailableState().value = viewModel.isUserLoggedIn()
        viewModel.updateProfileSmNumber()
        if (!viewModel.clearProfileData()) {
            viewModel.loadProfile()
            viewModel.loadCustomerProfile()
        }
    }

    override fun onBackPressed() {
        // With the bag offer the caller goes back to its bag selection (334).
        if (isBaggageOfferEnabled) {
            setResult(8000, Intent().putExtra("fromPurchaseSummary", 334))
            finish()
            return
        }
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            LOGIN_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    checkInPurchaseSummaryViewModel.requestRefresh()
                } else {
                    // No session: back to paying with money.
                    checkInPurchaseSummaryViewModel.getToggleSelectedState().value = 0
                }
            }
            MY_WALLET_REQUEST_CODE -> checkInPurchaseSummaryViewModel.requestRefresh()
            SCAN_CARD_REQUEST_CODE -> {
                val scannable = data?.getParcelableExtra<Parcelable>(ScannerActivity.EXTRA_SCANNABLE)
                if (resultCode == Activity.RESULT_OK && scannable is CreditCardScannable) {
                    val cardType = CardType.detect(scannable.number, AcceptedCardTypes().cardTypes)
                    checkInPurchaseSummaryViewModel.onCardScanned(CreditCard(null, scannable.number, cardType))
                    checkInPurchaseSummaryViewModel.onCardNumberChanged(scannable.number)
                }
            }
        }
    }

    // ActivityNavigator

    override fun activityFinish() {
        finish()
    }

    override fun launchLoginActivity() {
        startActivityForResult(Intent(this, ForceLoginActivity::class.java), LOGIN_REQUEST_CODE)
    }

    override fun launchMyWalletActivity() {
        startActivityForResult(Intent(this, MyWalletActivity::class.java), MY_WALLET_REQUEST_CODE)
    }

    override fun launchScanCreditCardActivity() {
        val intent = Intent(this, ScannerActivity::class.java)
        intent.putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.CREDIT_CARD.extraValue)
        startActivityForResult(intent, SCAN_CARD_REQUEST_CODE)
    }

    override fun launchEmbeddedWebPageDisplay(webLink: Int) {
        startActivity(Intent(this, DeltaEmbeddedWeb::class.java).putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, webLink))
    }

    override fun setActivityResult(resultCode: Int, intent: Intent) {
        setResult(resultCode, intent)
    }

    override fun displayErrorDialog() {
        showMessage(R.string.default_error_title, getString(R.string.default_error_message))
    }

    override fun showInvalidExpirationDateDialog() {
        showMessage(R.string.default_error_title, getString(R.string.error_message_invalid_expiration_date))
    }

    private fun showMessage(titleId: Int, message: String) {
        if (!isUIAlive) return
        TitleCaseAlertDialog.Builder(this)
            .setTitle(titleId)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    // DialogView (CartSaveManager)

    override fun displayProgressDialog(message: String) {
        CustomProgress.show(this, message, false)
    }

    /**
     * 257: the carts are saved with the card. Without the bag offer the purchase goes back to
     * check-in with the card and the contact (with the offer the view model has already finished).
     */
    override fun displayDialogBox(type: Int) {
        if (type != CARTS_SAVED || isBaggageOfferEnabled || isFinishing) return
        val viewModel = checkInPurchaseSummaryViewModel
        val creditCardInfo = viewModel.getCreditCardInfo()
        val result = Intent()
        result.putExtra("fromPurchaseSummary", toPurchaseSummary)
        result.putExtra("cardNo", creditCardInfo.cardNo)
        result.putExtra("cardHolderName", viewModel.getCardHolderName())
        result.putExtra("last4Digits", viewModel.getMaskedCardNumber())
        result.putExtra("email", viewModel.getContactEmailState().value)
        // Country code, area code and number joined as the bag offer's result joins them.
        result.putExtra(
            "completePhoneNumber",
            (viewModel.getCountryCodePhone()?.countryCode ?: "") + viewModel.getAreaCodeState().value +
                viewModel.getContactPhoneState().value
        )
        setResult(8000, result)
        finish()
    }

    // ProfileContactView (PurchaseSummaryProfileManager)

    override fun displayProgressDialog(messageId: Int) {
        CustomProgress.show(this, getString(messageId), false)
    }

    override fun populateContactsControls() {
        checkInPurchaseSummaryViewModel.loadProfile()
    }

    override fun populateFOPControl() {
        checkInPurchaseSummaryViewModel.loadCustomerProfile()
    }

    override fun dismissProgressDialog() {
        CustomProgress.dismiss()
    }

    override fun setHasIOException(hasIOException: Boolean) {
        super.setHasIOException(hasIOException)
    }

    override fun setPhoneDataProvider(phoneList: List<Phone>) {
        checkInPurchaseSummaryViewModel.setPhones(phoneList)
    }

    override fun setEmailDataProvider(emailList: List<Email>) {
        checkInPurchaseSummaryViewModel.setEmails(emailList)
    }

    companion object {
        private const val SHOW_MILES_OFFER_INFO = "com.cynorix.mobile.android.baggage.showMilesOfferInfo"
        private const val LOGIN_REQUEST_CODE = 123
        private const val MY_WALLET_REQUEST_CODE = 124
        private const val SCAN_CARD_REQUEST_CODE = 125
        private const val CARTS_SAVED = 257
    }
}
