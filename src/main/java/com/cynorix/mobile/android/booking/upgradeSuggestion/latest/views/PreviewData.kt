/*
 * Supplies fixed sample content for the upgrade-suggestion views: two compare modals, an upsell
 * image, two lists of fare bullets and one policy badge, all built once when the object is first
 * accessed. Property initializers and the init block run top to bottom in declaration order, so
 * brandColors exists before either bullet list reads it, and policyBadge is assigned last. Every
 * bullet shares the brandColors list as its rawColorStrings and carries its own icons key. The
 * Main Cabin cta value holds a %s placeholder, so a caller has to format it with a value before it
 * is shown.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views

import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.PropertyBulletViewModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.MobileFlexUpsellImage
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.TextWithMarkupFlag
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.UpsellCompareExpModal
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeText
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.MobileBadgeIcon

/**
 * Declared as a Kotlin object, so there is one shared instance whose vals are fixed once
 * initialization ends. The bullet lists are built with listOf and typed as List, which exposes no
 * mutating methods, so callers reading them through these references cannot add, remove or reorder
 * bullets. The same brandColors list object is passed to every bullet rather than a copy per
 * bullet, so all bullets see identical color strings.
 */
object PreviewData {
    // Define your color codes
    val brandColors = listOf("#1B3C77", "#4E67D5")
    /**
     * Second two-entry list of color strings in the same form as brandColors, each a '#' followed
     * by six hex digits.
     */
    val brandColors2 = listOf("#3A4869", "#5E75B1")
    /**
     * Icon key shared by one basic bullet (index 3) and four upsell bullets (indexes 7, 8, 9 and
     * 11), while the other bullets pass their keys as inline literals. Being a private const, its
     * value is inlined at compile time, so its place in the declaration order has no effect on the
     * lists that use it, and it cannot be read from outside this object.
     */
    private const val TICKET_CHANGES_ICONS = "ticket-changes"

    // Create UpsellCompareExpModal instance for Basic Economy
    val basicUpsellCompareExpModal = UpsellCompareExpModal(
        title = TextWithMarkupFlag(
            isHtml = false,
            value = "Save with Basic Economy, but please remember refunds and changes " +
                    "are not available and seats are assigned after check-in."
        ),
        message = TextWithMarkupFlag(
            isHtml = false,
            value = "REVIEW YOUR CHOICE"
        ),
        cta = TextWithMarkupFlag(
            isHtml = false,
            value = "Accept Restrictions"
        )
    )

    // Create MobileFlexUpsellImage instance
    val mobileFlexUpsellImage = MobileFlexUpsellImage(
        altText = "/",
        dimension = "3x",
        url = "//stg-content.acme.example/content/dam/acme-content-api/images/mobile/upsell/3x/promo_upsell_economy.png"
    )

    // Create UpsellCompareExpModal instance for Main Cabin
    val mainUpsellCompareExpModal = UpsellCompareExpModal(
        title = TextWithMarkupFlag(
            isHtml = false,
            value = "More Control in Main Cabin"
        ),
        message = TextWithMarkupFlag(
            isHtml = false,
            value = "YOU HAVE SELECTED A MAIN CABIN FARE"
        ),
        cta = TextWithMarkupFlag(
            isHtml = false,
            value = "Move to Main Cabin for +%s"
        )
    )

    // Create PropertyBulletViewModel instances
    val basicProperties = listOf(
        PropertyBulletViewModel(
            text = "No seat(s) assigned until after check-in, not together",
            icons = "restrictions",
            displayDefault = "y",
            footer = "Your seat will be assigned after check-in (within 24 hours of departure) and assigned seats may not be together. Seat selection, when available, can be purchased 7 days to 24 hours prior to departure. Check the seat map on acme.example or the Fly Acme app for seat availability.",
            rawColorStrings = brandColors,
            indexInTerms = 1
        ),
        PropertyBulletViewModel(
            text = "No changes allowed",
            icons = "restrictions",
            displayDefault = "y",
            footer = "You will not be able to change or refund your ticket after the 24-hour Risk-Free Cancellation period.  Exceptions apply when flying out of some countries in Europe and Africa. Fare difference will apply when changing a Main Cabin ticket.",
            rawColorStrings = brandColors,
            indexInTerms = 2
        ),
        PropertyBulletViewModel(
            text = "Cancel for partial eCredit (ticket minus $99/person)",
            icons = TICKET_CHANGES_ICONS,
            displayDefault = "n",
            footer = "Basic Economy tickets are non-refundable and non-changeable in most cases. For Basic Economy, if cancellation charge exceeds the ticket price, eCredit will not be issued. Any remaining value is issued as an eCredit. Cancelled award ticket miles will be credited back to the SkyMiles account. If cancellation charge exceeds the mileage amount, miles will not be redeposited.  Fees may fluctuate based on currency conversion.  Cancellation charge for travel within the domestic US and Canada and from the US/Canada to Mexico, Central America or the Caribbean is $99, and all other international travel originating from the US/Canada is $199.  Excludes tickets issued for travel originating in Mexico, which cannot be canceled or changed. For tickets issued for travel originating in Korea, tickets will be refunded to original form of payment after deducting the cancellation charge. For tickets issued for travel originating in Europe, the cancellation charge is €150.  For tickets issued for travel originating in Africa, Middle East and India, the cancellation charge is $199. However, Acme has extended its 2021 Basic Economy Changeability Waiver for travel originating in Europe, Africa, Middle East, and India departing until January 31, 2022, so that affected customers may change or cancel their flight without incurring a cancellation charge. Please see <a href=\"https://www.acme.example/us/en/baggage/overview\">Travel Changes</a> for more details. For Main Cabin paid fares, you will receive an eCredit for the unflown portion of your ticket, which may be applied toward the purchase of a new flight; award travel miles will be redeposited into SkyMiles account. For international Main Cabin tickets for travel originating outside of North America, a change fee of $200 to $500 will apply.",
            rawColorStrings = brandColors,
            indexInTerms = 3
        ),
        PropertyBulletViewModel(
            text = "Last to board & not eligible for upgrades",
            icons = "restrictions",
            displayDefault = "y",
            footer = "You will be last to board and overhead bins may be full. If bin space is not available, you may be required to gate check your carry-on bag. Checked luggage fees do not apply for gate checked carry-on bags. Medallion members, Sky Priority® customers, and Acme SkyMiles® Gold, Platinum and Reserve Card members retain their boarding priority.  You will not be eligible for paid or complimentary upgrades to premium seats, like Acme Comfort+ or Preferred Seats and you are not eligible for paid access to Priority Boarding. Exceptions may apply when flying on non-Acme operated flights.",
            rawColorStrings = brandColors,
            indexInTerms = 4
        ),
        PropertyBulletViewModel(
            text = "No miles earned; no credit toward SkyMiles Medallion Status",
            icons = "restrictions",
            displayDefault = "y",
            footer = "<a href=\"https://www.acme.example/us/en/skymiles/program-resources/program-rules.html\">SkyMiles Program Rules</a> apply: No miles are earned on Award Travel.",
            rawColorStrings = brandColors,
            indexInTerms = 5
        ),
    )

    /**
     * Bullets for the upsell fare, numbered by indexInTerms from 6 to 11, so together with
     * basicProperties, which runs from 1 to 5, the two lists cover 1 to 11 with no index used
     * twice. displayDefault is a string flag rather than a Boolean: here 'y' on five entries and
     * 'n' only on the full eCredit bullet at index 9, while in basicProperties 'n' appears only on
     * the partial eCredit bullet at index 3. PropertyBulletViewModel takes no markup flag, unlike
     * the TextWithMarkupFlag values above, so footers such as the one at index 11 carry anchor
     * tags as raw characters inside a plain String.
     */
    val upsellProperties = listOf(
        PropertyBulletViewModel(
            text = "Select & change seats at any time",
            icons = "seats",
            displayDefault = "y",
            footer = "Basic Economy seats will be assigned after check-in (within 24 hours of departure) and assigned seats may not be together. Seat selection, when available, can be purchased 7 days to 24 hours prior to departure. Check the seat map on acme.example or the Fly Acme app for seat availability.",
            rawColorStrings = brandColors,
            indexInTerms = 6
        ),
        PropertyBulletViewModel(
            text = "Changes allowed with no change fees",
            icons = TICKET_CHANGES_ICONS,
            displayDefault = "y",
            footer = "Basic Economy will not be able to change or refund your ticket after the 24-hour Risk-Free Cancellation period. Exceptions apply when flying out of some countries in Europe and Africa. Fare difference will apply when changing a Main Cabin ticket.",
            rawColorStrings = brandColors,
            indexInTerms = 7
        ),
        PropertyBulletViewModel(
            text = "Changes allowed with no change fees",
            icons = TICKET_CHANGES_ICONS,
            displayDefault = "y",
            footer = "Basic Economy will not be able to change or refund your ticket after the 24-hour Risk-Free Cancellation period. Exceptions apply when flying out of some countries in Europe and Africa. Fare difference will apply when changing a Main Cabin ticket.",
            rawColorStrings = brandColors,
            indexInTerms = 8
        ),
       PropertyBulletViewModel(
            text = "Cancel for full eCredit",
            icons = TICKET_CHANGES_ICONS,
            displayDefault = "n",
            footer = "Basic Economy tickets are non-refundable and non-changeable in most cases. For Basic Economy, if cancellation charge exceeds the ticket price, eCredit will not be issued. Any remaining value is issued as an eCredit. Cancelled award ticket miles will be credited back to the SkyMiles account. If cancellation charge exceeds the mileage amount, miles will not be redeposited.  Fees may fluctuate based on currency conversion.  Cancellation charge for travel within the domestic US and Canada and from the US/Canada to Mexico, Central America or the Caribbean is $99, and all other international travel originating from the US/Canada is $199.  Excludes tickets issued for travel originating in Mexico, which cannot be canceled or changed. For tickets issued for travel originating in Korea, tickets will be refunded to original form of payment after deducting the cancellation charge. For tickets issued for travel originating in Europe, the cancellation charge is €150.  For tickets issued for travel originating in Africa, Middle East and India, the cancellation charge is $199. However, Acme has extended its 2021 Basic Economy Changeability Waiver for travel originating in Europe, Africa, Middle East, and India departing until January 31, 2022, so that affected customers may change or cancel their flight without incurring a cancellation charge. Please see <a href=\"https://www.acme.example/us/en/baggage/overview\">Travel Changes</a> for more details. For Main Cabin paid fares, you will receive an eCredit for the unflown portion of your ticket, which may be applied toward the purchase of a new flight; award travel miles will be redeposited into SkyMiles account. For international Main Cabin tickets for travel originating outside of North America, a change fee of $200 to $500 will apply.",
            rawColorStrings = brandColors,
            indexInTerms = 9
        ),
       PropertyBulletViewModel(
            text = "Earlier access to overhead bins & eligible to purchase upgrades",
            icons = "earlier-access",
            displayDefault = "y",
            footer = "Basic Economy will be last to board and overhead bins may be full. If bin space is not available, you may be required to gate check your carry-on bag. Checked luggage fees do not apply for gate checked carry-on bags. Medallion members, Sky Priority® customers, and Acme SkyMiles® Gold, Platinum and Reserve Card. Basic Economy will not be eligible for paid or complimentary upgrades to premium seats, like Acme Comfort+ or Preferred Seats and are not eligible for paid access to Priority Boarding. Exceptions may apply when flying on non-Acme operated flights.",
            rawColorStrings = brandColors,
            indexInTerms = 10
        ),
        PropertyBulletViewModel(
            text = "Miles & credit for SkyMiles Medallion Status on paid tickets",
            icons = TICKET_CHANGES_ICONS,
            displayDefault = "y",
            footer = "Main Cabin tickets can earn miles and toward Medallion Status. <a title=\"https://www.acme.example/us/en/skymiles/program-resources/program-rules\" href=\"https://www.acme.example/us/en/skymiles/program-resources/program-rules\">SkyMiles Program Rules</a> apply.",
            rawColorStrings = brandColors,
            indexInTerms = 11
        ),

    )

    /**
     * Declared without an initializer, so Kotlin requires it to be definitely assigned exactly
     * once in the init block below before initialization of the object completes; it remains a val
     * afterwards.
     */
    val policyBadge: BadgeInfo
    /**
     * Runs after every property initializer above, because object initialization follows
     * declaration order. The badgeText and mobileBadgeIcon locals built here exist only inside
     * this block and reach callers solely as parts of policyBadge.
     */
    init {
        // hasMarkup is false, so the label is marked as plain text and not meant to be parsed for
        // tags.
        val badgeText = BadgeText(
            hasMarkup = false,
            text = "In Policy"
        )

        // Mobile image variant pairing a type label with an absolute image location; it is kept
        // separate from the badgeIcon string passed to BadgeInfo, so the badge carries two
        // distinct icon sources.
        val mobileBadgeIcon = MobileBadgeIcon(
            type = "2x",
            url = "https://stg-content.acme.example/content/dam/acme-content-api/images/InPolicy3x.png"
        )


        // badgeIndicator and id hold the same identifier string, while badgePriorityIndicator is
        // the string "2" rather than an Int. badgeBackgroundColor uses the same '#' plus six hex
        // digits form as the brand color lists.
        policyBadge = BadgeInfo(
            badgeBackgroundColor = "#008001",
            badgeIndicator = "IN_POLICY",
            badgePriorityIndicator = "2",
            badgeText = badgeText,
            id = "IN_POLICY",
            badgeIcon = "//qat3-content.acme.example/content/dam/acme-content-api/images/covidTestFlight/listCheckmark.svg",
            mobileBadgeIcon = mobileBadgeIcon
        )
    }
}
