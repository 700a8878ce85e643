/*
 * Renders a membership card screen from the fragment's argument bundle. onCreateView inflates a
 * data-binding layout, caches its child views in lateinit fields, resolves the reservation phone
 * number, wires the info icon and then calls renderView when arguments exist. renderView picks
 * colours and images from status-keyed maps, draws the barcode, shows the expiry date, applies
 * fonts and raises screen brightness. The info icon opens a dialog with a dialable phone link.
 * onViewCreated creates the analytics object and onDestroyView releases it and the font applier.
 */
package com.cynorix.mobile.android.mydelta.wallet

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds2
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.basemodule.commons.util.BarcodeBitmapEncoder
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.commons.util.ScreenBrightnessController
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

import app.databinding.SkymilesCardBinding
import app.analytics.AnalyticsFacade
import ui.text.FontApplier

import java.util.Date
import java.util.Locale

/**
 * Open, with protected view fields and an open renderView, so a subclass can change how the card
 * is filled in while reusing the view lookup done in onCreateView.
 */
open class SkymilesCardFragment : Hilt_SkymilesCardFragment() {

    /**
     * Created only by setDefaultFont, so it stays null until renderView has run; the info dialog
     * uses it through a safe call and then skips font styling. Nulled again in onDestroyView.
     */
    private var sharedDisplayUtil: FontApplier? = null
    /**
     * Read in onCreateView to choose the reservation number, so it must be assigned before then or
     * the lateinit access throws.
     */
    lateinit var sessionManager: UserSessionManager

    protected lateinit var autoBrightnessUtils: ScreenBrightnessController
    /**
     * Holds the resolved phone number text, set in onCreateView and later put into the info
     * dialog's tel: link.
     */
    protected lateinit var reservationNumber: String
    protected lateinit var parentContainer: LinearLayout
    protected lateinit var smFullName: TextView
    protected lateinit var smNumber: TextView
    protected lateinit var validityTextView: TextView
    private lateinit var barcodeImageView: ImageView
    private lateinit var skyMilesLogo: ImageView
    protected lateinit var deltaLogo: ImageView
    protected lateinit var medallionStatusImageView: ImageView
    private lateinit var milesStatusImageView: ImageView
    protected lateinit var infoIconView: ImageView
    protected lateinit var userInfoContainer: LinearLayout
    protected lateinit var skyMilesStatusSection: LinearLayout

    /**
     * Built in onCreateView from the status argument and handed to the contact-info binding.
     */
    private var skyMilesCardViewModel: MedallionContactViewModel? = null
    private var trackingObject: AnalyticsFacade? = null

    companion object {
        // Resources keyed by medallion status code.
        private val IMAGE_MAP_FOR_MEDALLION_STATUS = mapOf(
            "FF" to ResourceIds4.medallion_status_ff,
            "GM" to ResourceIds4.medallion_status_gm,
            "FO" to ResourceIds4.medallion_status_fo,
            "PM" to ResourceIds4.medallion_status_pm,
            "DM" to ResourceIds4.medallion_status_dm
        )
        private val IMAGE_MAP_FOR_INFO_ICON = mapOf(
            "FF" to ResourceIds4.info_icon_ff,
            "GM" to ResourceIds4.info_icon_gm,
            "FO" to ResourceIds4.info_icon_fo,
            "PM" to ResourceIds4.info_icon_pm,
            "DM" to ResourceIds4.info_icon_dm
        )
        /**
         * GM, PM and DM share one logo resource, while FF and FO each have their own.
         */
        private val IMAGE_MAP_FOR_SKYMILES_LOGO= mapOf(
            "FF" to ResourceIds4.skymiles_logo_ff,
            "GM" to ResourceIds4.skymiles_logo_medallion,
            "FO" to ResourceIds4.skymiles_logo_fo,
            "PM" to ResourceIds4.skymiles_logo_medallion,
            "DM" to ResourceIds4.skymiles_logo_medallion
        )
        /**
         * Read with an indexed get in renderView, so an unknown status leaves the container's
         * layout background in place.
         */
        private val COLOR_MAP_FOR_MEDALLION_STATUS = mapOf(
            "FF" to ColorResources.ColorIds.skymiles_card_ff,
            "GM" to ColorResources.ColorIds.skymiles_card_gm,
            "FO" to ColorResources.ColorIds.skymiles_card_fo,
            "PM" to ColorResources.ColorIds.skymiles_card_pm,
            "DM" to ColorResources.ColorIds.skymiles_card_dm,
        )
        private val COLOR_MAP_FOR_USER_INFO_MEDALLION_STATUS = mapOf(
            "FF" to ColorResources.ColorIds.skymiles_user_info_ff,
            "GM" to ColorResources.ColorIds.skymiles_user_info_gm,
            "FO" to ColorResources.ColorIds.skymiles_user_info_fo,
            "PM" to ColorResources.ColorIds.skymiles_user_info_pm,
            "DM" to ColorResources.ColorIds.skymiles_user_info_dm,
        )

        // Keyed by the number of million miles flown.
        private val IMAGE_MAP_FOR_MILES_STATUS = mapOf(
            1 to ResourceIds4.million_miler_1,
            2 to ResourceIds4.million_miler_2,
            3 to ResourceIds4.million_miler_3,
            4 to ResourceIds4.million_miler_4,
            5 to ResourceIds4.million_miler_5,
            6 to ResourceIds4.million_miler_6,
            7 to ResourceIds4.million_miler_7,
            8 to ResourceIds4.million_miler_8,
            9 to ResourceIds4.million_miler_9,
            10 to ResourceIds4.million_miler_10
        )

    }

    /**
     * Drops references that were created from the fragment's context so they do not outlive the
     * view; the lateinit view fields are not cleared.
     */
    private fun cleanUpMemberLevelObjectsWithContext() {
        sharedDisplayUtil = null
        trackingObject = null
    }

    /**
     * Returns 0 for any status not in the map, and setImageResource(0) leaves the image view
     * without a drawable.
     */
    private fun getImageDrawableForMedallionStatus(status: String): Int {
        return IMAGE_MAP_FOR_MEDALLION_STATUS.getOrDefault(status, 0)
    }

    private fun getImageForInfoIcon(status: String): Int {
        return IMAGE_MAP_FOR_INFO_ICON.getOrDefault(status, 0)
    }

    private fun getImageForSkymilesLogo(status: String): Int {
        return IMAGE_MAP_FOR_SKYMILES_LOGO.getOrDefault(status, 0)
    }
    /**
     * Counts outside 1..10 give 0. This includes the case where the "millionMiles" extra is
     * missing, because Bundle.getInt then returns 0, so the milestone image is left empty.
     */
    private fun getImageResourceForMilesStatus(millionMiles: Int): Int {
        return IMAGE_MAP_FOR_MILES_STATUS.getOrDefault(millionMiles, 0)
    }

    /**
     * The Long millisecond difference is divided by 86,400,000 with integer division, which
     * truncates whole days. For example, 1825 days ahead passes and 1826 fails. A date already in
     * the past gives zero or negative days, so it also passes.
     */
    private fun isExpiryWithinFiveYears(expirationDate: Date): Boolean {
        val millisecondsPerDay = 24 * 60 * 60 * 1000
        val daysBetweenDates = (expirationDate.time - Date().time) / millisecondsPerDay
        val days = daysBetweenDates.toDouble()
        return days <= 365 * 5
    }

    /**
     * Parses with the pattern yyyy-MM-dd-HH:mm. A string such as 2027-03-05-00:00 is shown as
     * 3/05/2027 after the localized prefix. If parsing yields null or the date is more than five
     * years away, the validity text keeps its layout value.
     */
    private fun setExpiryDate(skymilesExpiryDate: String?){
        skymilesExpiryDate?.let {
            val dateToBeParsed = DateUtil.parseDate(skymilesExpiryDate, "yyyy-MM-dd-HH:mm")
            if(dateToBeParsed!=null && isExpiryWithinFiveYears(dateToBeParsed)){
                val formattedDate = DateFormatter.formatDatePattern(dateToBeParsed, "M/dd/yyyy")
                validityTextView.text = "${getString(ResourceIds3.skymiles_card_valid_thru)} $formattedDate"
            }
        }

    }

    // Shows the back of the card with the reservation phone number.
    private fun showSkyMilesCardBackInfo() {
        // A new dialog is built on each tap of the info icon.
        val infoDialog = Dialog(requireContext())
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        infoDialog.setContentView(ResourceIds2.skymiles_card_back_info)
        val reservationNumberView = infoDialog.findViewById<TextView>(AppResourceIds.card_back_info_text)
        val learnMore = infoDialog.findViewById<TextView>(AppResourceIds.learn_more_link)
        val callUsMessage = getString(ResourceIds3.skymiles_card_call_us_prefix)
        // Both the link target and its visible label get a leading 1- before the stored number.
        val formattedNumber = "<a href='tel:1-$reservationNumber'>1-$reservationNumber</a>"
        reservationNumberView.text =
            "$callUsMessage ${Html.fromHtml(formattedNumber, Html.FROM_HTML_MODE_LEGACY)} ${
                getString(
                    ResourceIds3.skymiles_card_call_us_suffix
                )
            }"
        val color: Int = ContextCompat.getColor(
            requireContext(),
            DeltaApplication.getAppThemeManager().colorResources.linkColor
        )
        reservationNumberView.setLinkTextColor(color)
        // Linkify scans the final text for phone numbers, and LinkMovementMethod below is what
        // makes those links respond to taps.
        Linkify.addLinks(reservationNumberView, Linkify.PHONE_NUMBERS)
        reservationNumberView.movementMethod = LinkMovementMethod.getInstance()
        learnMore.setOnClickListener {
            val intent = Intent(context, DeltaEmbeddedWeb::class.java)
            // Starts the embedded web screen with a fixed URL-type extra.
            intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 32)
            startActivity(intent)
        }
        val relativeLayout = infoDialog.findViewById<RelativeLayout>(AppResourceIds.skymiles_card_back_layout)
        // Fonts are applied only if setDefaultFont has already created the applier.
        sharedDisplayUtil?.applyFonts(relativeLayout)
        infoDialog.show()
        // The OK button lookup works after show because setContentView has already inflated the
        // dialog's layout.
        val okButton = infoDialog.findViewById<Button>(AppResourceIds.sm_card_back_ok_button)
        okButton.setOnClickListener { DialogHelper.dismissDialog(infoDialog) }
    }


    /**
     * A non-empty content code wins and is rendered as a 1500x1000 PDF417 barcode. Otherwise the
     * pre-encoded image string is decoded. If both are absent, nothing is drawn and the result is
     * null.
     */
    protected fun displayBarcode(encodedBarcode: String?, barcodeSmContentCode: String?): Unit? {
        return if (barcodeSmContentCode.isNullOrEmpty()) {
            encodedBarcode?.let {
                val bitmap = DeltaAndroidUIUtils.decodeBitmap(encodedBarcode)
                barcodeImageView.setImageBitmap(bitmap)
            }
        } else {
            val barcodeBitmapEncoder = BarcodeBitmapEncoder()
            val bitmap = barcodeBitmapEncoder.encodePdf417(barcodeSmContentCode, 1500, 1000)
            barcodeImageView.setImageBitmap(bitmap)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The generic inflate result is cast to SkymilesCardBinding, so the layout must generate
        // that binding or the cast throws.
        val view =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                ResourceIds2.skymiles_card,
                container,
                false,
            ) as SkymilesCardBinding

        // Three views come straight from binding properties; the rest are found by id on the root,
        // and each must exist in the layout or later use fails.
        parentContainer = view.parentContainer
        smFullName = view.cardHolderName
        smNumber = view.smNumber
        validityTextView = view.root.findViewById(AppResourceIds.sm_validity_text)
        barcodeImageView = view.root.findViewById(AppResourceIds.barcode_image)
        skyMilesLogo = view.root.findViewById(AppResourceIds.card_logo)
        deltaLogo = view.root.findViewById(AppResourceIds.delta_logo)
        medallionStatusImageView = view.root.findViewById(AppResourceIds.medallion_status)
        milesStatusImageView = view.root.findViewById(AppResourceIds.miles_status)
        infoIconView = view.root.findViewById(AppResourceIds.image_i)
        userInfoContainer = view.root.findViewById(AppResourceIds.user_info_section)
        skyMilesStatusSection = view.root.findViewById(AppResourceIds.skymiles_status)
        deltaLogo.setImageResource(ResourceIds4.delta_logo)
        autoBrightnessUtils = ScreenBrightnessController(activity)
        // The string resource for the number depends on the current session, so the number is
        // fixed when the view is created.
        val resId = DeltaAndroidUIUtils.getDomesticReservationNumber(sessionManager)
        reservationNumber = getString(resId)
        infoIconView.setOnClickListener { showSkyMilesCardBackInfo() }

        // The same medallionStatus argument is read again in renderView; here it only feeds the
        // contact-info view model.
        val status = arguments?.getString("medallionStatus")
        val medallionStatus = MedallionStatus.get(status)
        skyMilesCardViewModel = MedallionContactViewModel(medallionStatus)
        view.medallionContactInfo.setViewModel(skyMilesCardViewModel)

        // Without arguments renderView is skipped, so the card shows layout defaults, fonts are
        // not applied and brightness is not raised.
        arguments?.let {
            renderView(it)
        }
        // The top bar's back action pops the navigation back stack.
        updateTopAppBarState(ResourceIds3.skymiles_card_title) {
            appStateViewModel.navController.popBackStack()
        }
        return view.root
    }

    /**
     * Only the context-derived helpers are released; cached view references remain until the
     * fragment is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cleanUpMemberLevelObjectsWithContext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page-view event is tracked each time the view is created, including after returning
        // from the back stack.
        trackingObject = AnalyticsFacade(requireContext())
        trackingObject!!.trackSkymilesCardPage()
    }

    /**
     * Reads every value from the bundle by string key. A missing medallionStatus becomes an empty
     * string, which matches no map entry.
     */
    open fun renderView(extras: Bundle) {
        val skymilesNumber = extras.getString("skymilesNumber")
        val firstName = extras.getString("com.cynorix.mobile.android.firstName")
        val lastName = extras.getString("com.cynorix.mobile.android.lastName")
        // Plain concatenation is used, so a missing name part appears in the text as it is
        // converted by string interpolation.
        val fullName = firstName + " " + lastName
        val medallionStatus = extras.getString("medallionStatus").orEmpty()
        // Despite its name, this holds the million-mile count used to pick the milestone image.
        val name = extras.getInt("millionMiles")
        val encodedBarcodeImage = extras.getString("encodedBarcode")
        val barcodeSmContentCode = extras.getString("smContent")
        val skymilesExpiryDate = extras.getString("skymilesCardExpiryDate")

        COLOR_MAP_FOR_MEDALLION_STATUS[medallionStatus]?.let {
            parentContainer.setBackgroundColor(ContextCompat.getColor(this.requireContext(), it))
        }
        COLOR_MAP_FOR_USER_INFO_MEDALLION_STATUS[medallionStatus]?.let {
            userInfoContainer.setBackgroundColor(ContextCompat.getColor(this.requireContext(), it))
        }
        skyMilesStatusSection.isVisible = true

        displayBarcode(encodedBarcodeImage, barcodeSmContentCode)
        medallionStatusImageView.setImageResource(getImageDrawableForMedallionStatus(medallionStatus))
        skyMilesLogo.setImageResource(getImageForSkymilesLogo(medallionStatus))
        infoIconView.setImageResource(getImageForInfoIcon(medallionStatus))
        // Upper-casing with Locale.ROOT keeps the result independent of the device language.
        smFullName.text = fullName.uppercase(Locale.ROOT)
        smNumber.text = skymilesNumber
        milesStatusImageView.setImageResource(getImageResourceForMilesStatus(name))
        // The check skips parsing for empty strings; setExpiryDate itself only guards against
        // null.
        if (!skymilesExpiryDate.isNullOrEmpty()) {
            setExpiryDate(skymilesExpiryDate)
        }
        // Fonts are applied after all texts are set, over the whole parentContainer subtree.
        setDefaultFont()
        autoBrightnessUtils.raiseBrightness()
    }


    /**
     * Each call replaces the previous applier, so the dialog uses whichever instance was created
     * last.
     */
    protected fun setDefaultFont() {
        sharedDisplayUtil = FontApplier(requireContext())
        sharedDisplayUtil!!.applyFonts(parentContainer)
    }
}
