/*
 * Exposes the signed-in member's header data, reading each value live from the session held by
 * sessionManager so every getter reflects the current session. Tier colors, single or as a
 * gradient pair, are picked by the 360 flag first and then by the medallion status code. Badge and
 * image URLs are built from a base web URL read once at construction. Status labels come from a
 * map that callers must fill through populateStatusLabels before reading statusLabel.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.GradientColorIds
import com.cynorix.mobile.android.StringResIds
import com.cynorix.mobile.android.ThemeResIds
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.calculateScreenScaleFactor
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.services.util.ServicesConstants
import java.util.LinkedHashMap

class SkyMilesHeaderViewModel(val sessionManager: UserSessionManager) : ViewModel() {
    /**
     * Read once when the view model is created; a null base URL becomes an empty string, so the
     * URLs built below then begin with their path.
     */
    private val webUrl: String = ServicesConstants.getInstance().webUrl.orEmpty()

    /**
     * Insertion-ordered map keyed by status code; it is empty until populateStatusLabels runs, and
     * calling that again overwrites the same five keys.
     */
    val statusLabels: MutableMap<String, String> = LinkedHashMap()

    val is360Tier: Boolean
        get() = sessionManager.userSession?.is360TierUser ?: false


    /**
     * Reads the session directly, so with no session this returns false even though
     * medallionStatus falls back to "FF".
     */
    fun isGeneralMember(): Boolean {
        return "FF" == sessionManager.userSession?.medallionStatus
    }

    val firstName: String
        get() {
            return sessionManager.userSession?.firstName ?: ""
        }

    val medallionStatus: String
        get() {
            return sessionManager.userSession?.medallionStatus ?: "FF"
        }

    val smBalance: String
        get() {
            return sessionManager.userSession?.smBalance ?: "0"
        }

    /**
     * The 360 flag wins over the status code, so a 360 member with code "GM" still gets tier_360;
     * any code outside the four listed, including "FF" and the no-session default, gets
     * general_member.
     */
    fun getTierColor(context: Context): Int {
        return if (is360Tier) {
            context.getColor(ThemeResIds.Colors.tier_360)
        } else
            when (medallionStatus) {
                "GM" -> context.getColor(ThemeResIds.Colors.gold_medallion)
                "FO" -> context.getColor(ThemeResIds.Colors.silver_medallion)
                "DM" -> context.getColor(ThemeResIds.Colors.diamond_medallion)
                "PM" -> context.getColor(ThemeResIds.Colors.platinum_medallion)
                else -> context.getColor(ThemeResIds.Colors.general_member)
            }
    }

    /**
     * Same selection order as getTierColor, returning the primary color first and the secondary
     * second.
     */
    fun getTierColors(context: Context): Pair<Int, Int> {
        return if (is360Tier) {
            Pair(context.getColor(ThemeResIds.Colors.tier_360_primary), context.getColor(ThemeResIds.Colors.tier_360_secondary))
        } else {
            when (medallionStatus) {
                "GM" -> Pair(
                    context.getColor(
                        GradientColorIds.gold_primary
                    ), context.getColor(GradientColorIds.gold_secondary)
                )

                "FO" -> Pair(
                    context.getColor(
                        GradientColorIds.silver_primary
                    ), context.getColor(GradientColorIds.silver_secondary)
                )

                "DM" -> Pair(
                    context.getColor(
                        GradientColorIds.diamond_primary
                    ), context.getColor(GradientColorIds.diamond_secondary)
                )

                "PM" -> Pair(
                    context.getColor(
                        GradientColorIds.platinum_primary
                    ), context.getColor(GradientColorIds.platinum_secondary)
                )

                else -> Pair(
                    context.getColor(
                        GradientColorIds.member_primary
                    ), context.getColor(GradientColorIds.member_secondary)
                )
            }
        }
    }

    /**
     * Only finds a label after populateStatusLabels has run; the key comes from the
     * medallionStatus getter, so with no session it looks up "FF".
     */
    val statusLabel: String
        get() = statusLabels[medallionStatus].toString()

    fun getMillionMilerBadgeUrl(context: Context): String? {
        // A null tier becomes empty here, so the method returns null both when there is no session
        // and when the tier is empty.
        val millionMilerTier = sessionManager.userSession?.millionMilerTier.orEmpty()
        return if (millionMilerTier.isNotEmpty()) {
            // Passes the base URL, badge folder, tier and suffix as four format arguments; how
            // they join depends on the format resource.
            context.getString(
                StringResIds.million_miler_badge_url_format,
                webUrl,
                "/content/dam/mobile/mm-badges/",
                sessionManager.userSession?.millionMilerTier,
                "-million.png"
            )
        } else {
            null
        }
    }

    /**
     * Unlike the badge URL there is no empty check; the file name is whatever
     * calculateScreenScaleFactor returns for the possibly null tier.
     */
    fun getMillionMilerImageUrl(): String {
        return webUrl + "/content/dam/mobile/orion/millionmiler/" + (calculateScreenScaleFactor(
            sessionManager.userSession?.millionMilerTier
        )) + ".png"
    }

    fun getFullName(context: Context): String {
        return context.getString(StringResIds.member_name_format, sessionManager.userSession?.firstName,sessionManager.userSession?.lastName)
    }

    fun getSmNumberText(context: Context): String {
        return context.getString(StringResIds.skymiles_number_format, sessionManager.userSession?.smNumber)
    }

    /**
     * Needs a Context, so it runs outside the constructor; call it before reading statusLabel.
     */
    fun populateStatusLabels(context: Context) {
        statusLabels["FF"] =
            context.getString(MiriVikResIds.general_member_status)
        statusLabels["GM"] = context.getString(MiriVikResIds.gold_medallion_status)
        statusLabels["FO"] = context.getString(MiriVikResIds.silver_medallion_status)
        statusLabels["PM"] = context.getString(MiriVikResIds.platinum_medallion_status)
        statusLabels["DM"] = context.getString(MiriVikResIds.diamond_medallion_status)
    }

    companion object
}
