/*
 * Restyles the inherited SkymilesCardFragment card for Delta 360 members. In onCreateView,
 * super.onCreateView runs first, ahead of every use of the inherited views. The arguments bundle
 * then goes to renderView, which paints a white background, Delta 360 logos, the barcode, the
 * uppercased name, the number and an M/yy validity line.
 */
package com.cynorix.mobile.android.mydelta.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import java.util.Locale
import resources.ColorResources

class Delta360MembershipCardFragment: SkymilesCardFragment() {

    /**
     * Leaves validityTextView unchanged when the string is null or parseDate returns null for
     * pattern yyyy-MM-dd-HH:mm. Otherwise it shows the validity label followed by month and
     * two-digit year, so a March expiry in a year ending 25 reads 3/25.
     */
    @SuppressLint("SimpleDateFormat")
    private fun setExpiryDate(delta360MembershipCardExpiryDate: String?) {
        delta360MembershipCardExpiryDate?.let {
            val parsedDate =
                DateUtil.parseDate(delta360MembershipCardExpiryDate, "yyyy-MM-dd-HH:mm")
            parsedDate?.let { date ->
                val formattedExpiryDate = DateFormatter.formatDatePattern(date, "M/yy")
                validityTextView.text =
                    "${getString(R.string.delta_360_card_validity_text)} $formattedExpiryDate"
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view this call returns is discarded; the root view of the inherited parentContainer
        // is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // Replaces the inherited reservationNumber with the Delta 360 string resource before
        // rendering.
        reservationNumber = getString(R.string.delta360CardReservationNumber)
        arguments?.let { extras -> renderView(extras) }
        return parentContainer.rootView
    }

    override fun renderView(extras: Bundle) {
        // Any key absent from the bundle reads as null here.
        val smNumber = extras.getString("skymilesNumber")
        val firstName = extras.getString("com.cynorix.mobile.android.firstName")
        val lastName = extras.getString("com.cynorix.mobile.android.lastName")
        val encodedBarcode = extras.getString("encodedBarcode")
        val smContent = extras.getString("smContent")
        val expiryDate = extras.getString("delta360MembershipCardExpiryDate")

        deltaLogo.setImageResource(R.drawable.delta_360_delta_logo)
        parentContainer.setBackgroundColor(
            ContextCompat.getColor(requireContext(), ColorResources.WHITE)
        )
        userInfoContainer.setBackgroundColor(
            ContextCompat.getColor(requireContext(), ColorResources.WHITE)
        )
        skyMilesStatusSection.visibility = View.VISIBLE
        displayBarcode(encodedBarcode, smContent)
        medallionStatusImageView.setImageResource(R.drawable.delta_360_membership_logo)
        infoIconView.setImageResource(R.drawable.delta_icon)
        val name = "$firstName $lastName"
        // Locale.ROOT keeps the uppercasing independent of the device language.
        smFullName.text = name.uppercase(Locale.ROOT)
        this.smNumber.text = smNumber
        setExpiryDate(expiryDate)
        setDefaultFont()
        autoBrightnessUtils.raiseBrightness()
    }
}
