/*
 * Supplies two ready-made composable lambdas that each render TermsAndConditionsSectionView with
 * the same fixed list of two TermsAndConditionsSectionUiState entries, all hard-coded English
 * text. Nothing is read from state or resources, so both lambdas always draw identical content.
 * The first entry is the general purchase terms and the second is the basic economy seat terms.
 * Each body string is built from literal pieces joined with "+", with paragraphs separated by a
 * blank line. To change the wording, edit both lambdas, because each holds its own copy of the
 * text rather than sharing a constant.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.TermsAndConditionsSectionUiState

@Suppress("ktlint")
internal val termsAndConditionsLambda1: @Composable () -> Unit = {
    TermsAndConditionsSectionView(
        listOf(
            TermsAndConditionsSectionUiState(
                "Terms & Conditions",
                "GENERAL CONDITIONS OF PURCHASE",
                "NORTHWIND & NORTHWIND-CONNECTION OPERATED FLIGHTS",
                "If a customer voluntarily changes or cancels their flight after purchasing a seat (including an upgrade or a preferred seat), they may receive an eCredit or miles redeposit for the value of the purchased seat upgrade and apply it toward future travel, unless the change is made during the check-in window (24 hours before your flight departs). Changeability and refundability are based on the <_link>http://airline.example/us/en/booking-information/fare-classes-and-tickets/ticket-rules-restrictions|fare rules</_link> of the original booked ticket. Most fares are non-refundable.  We reserve the right to assign or reassign your upgraded seat at any time, even after boarding the aircraft, for operational, safety or security reasons. The final decision resides with the ground staff and the operating crew on the day of the flight. Refunds will be issued to any reassigned customer if the customer is not moved to a comparable or better seat. \n" + "\n" + "The advertised price is not an offer and is subject to change. No contract exists until you receive confirmation that payment was received and processed. Upgrades and Preferred Seats may only be purchased for Northwind-, Northwind- Connection, and select partner-operated flights and are not available for Award tickets and certain discounted and exception fares. These upgrades and seats are subject to availability, and additional eligibility restrictions may apply at Northwind’s sole discretion. All passengers within the confirmation number must be upgraded to Northwind Comfort +, Northwind Premium Select, or First/Northwind One fare classes. <_link>http://airline.example/us/en/booking-information/fare-classes-and-tickets/ticket-rules-restrictions|Fare rules</_link> of your initial reservation will apply regardless of whether rules that would otherwise apply to the fare class of your upgraded ticket are less restrictive. Upgraded tickets are eligible for additional mileage and MQD accruals due to the selection of Northwind Comfort +, Northwind Premium Select, or First/Northwind One and associated fare classes, and the increase in base fare or carrier-imposed surcharges paid in connection with your upgrade. \n" + "\n" + "All SkyMiles program rules apply to SkyMiles program membership, miles, offers, mile accrual, mile redemption and travel benefits, respectively. To review the rules, please visit <_link>https://www.airline.example/us/en/skymiles/program-resources/program-rules|Membership Guide & Program Rules</_link>. For details on Preferred seating as a Medallion Benefit and complete terms and conditions, visit the SkyMiles Medallion Program page on airline.example. If you purchased trip insurance when purchasing your original ticket, your benefits under the trip insurance policy are limited to those applicable under your original ticket. Prices, offers, rules, and benefits are subject to change. Offers void where prohibited by law."
            ),
            TermsAndConditionsSectionUiState(
                subHeader = "BASIC ECONOMY SEAT ASSIGNMENTS FOR PURCHASE",
                body = "The seat selection fee is per seat, per flight segment and is subject to availability. Aircraft and seat features differ according to flight type/destination/aircraft. Please note that any fees paid for a seat assignment are non-refundable, non-transferable, and are limited to “select seats”.\n" + "\n" + "With the Basic Economy fare, you are not guaranteed a seat next to traveling companions, including family members or groups. If you are traveling with children under the age of 13 and need to request a seat assignment adjacent to a parent or guardian, please contact Northwind Reservations for assistance. We reserve the right to assign or reassign a Basic Economy seat at any time, even after boarding the aircraft, for operational, safety, or security reasons. The final decision resides with the ground staff and operating crew on the day of the flight. Refunds will be issued to any reassigned customer if the customer is not moved to a comparable or better seat.\n" + "\n" + "You will not be able to change or refund your ticket after the Risk-Free Cancellation period. Passengers are not eligible for earning miles in the SkyMiles Program, earning credit towards Medallion Status, paid or complimentary access or upgrades to premium seats or products from Basic Economy, including to Northwind Comfort+ or Preferred Seats; and no paid access to Priority Boarding.  Exceptions may apply when flying Light or Economy Light on non-Northwind operated flights. Miles and MQDs will not be awarded for Basic Economy seat selection fees."
            )
        )
    )
}

/**
 * Builds exactly the same two-entry list as termsAndConditionsLambda1: same four positional
 * strings, same named subHeader and body, and the same embedded link tags and blank-line breaks. A
 * wording change made in only one of the two lambdas will make them render differently.
 */
@Suppress("ktlint")
internal val termsAndConditionsLambda2: @Composable () -> Unit = {
    TermsAndConditionsSectionView(
        listOf(
            TermsAndConditionsSectionUiState(
                "Terms & Conditions",
                "GENERAL CONDITIONS OF PURCHASE",
                "NORTHWIND & NORTHWIND-CONNECTION OPERATED FLIGHTS",
                "If a customer voluntarily changes or cancels their flight after purchasing a seat (including an upgrade or a preferred seat), they may receive an eCredit or miles redeposit for the value of the purchased seat upgrade and apply it toward future travel, unless the change is made during the check-in window (24 hours before your flight departs). Changeability and refundability are based on the <_link>http://airline.example/us/en/booking-information/fare-classes-and-tickets/ticket-rules-restrictions|fare rules</_link> of the original booked ticket. Most fares are non-refundable.  We reserve the right to assign or reassign your upgraded seat at any time, even after boarding the aircraft, for operational, safety or security reasons. The final decision resides with the ground staff and the operating crew on the day of the flight. Refunds will be issued to any reassigned customer if the customer is not moved to a comparable or better seat. \n" + "\n" + "The advertised price is not an offer and is subject to change. No contract exists until you receive confirmation that payment was received and processed. Upgrades and Preferred Seats may only be purchased for Northwind-, Northwind- Connection, and select partner-operated flights and are not available for Award tickets and certain discounted and exception fares. These upgrades and seats are subject to availability, and additional eligibility restrictions may apply at Northwind’s sole discretion. All passengers within the confirmation number must be upgraded to Northwind Comfort +, Northwind Premium Select, or First/Northwind One fare classes. <_link>http://airline.example/us/en/booking-information/fare-classes-and-tickets/ticket-rules-restrictions|Fare rules</_link> of your initial reservation will apply regardless of whether rules that would otherwise apply to the fare class of your upgraded ticket are less restrictive. Upgraded tickets are eligible for additional mileage and MQD accruals due to the selection of Northwind Comfort +, Northwind Premium Select, or First/Northwind One and associated fare classes, and the increase in base fare or carrier-imposed surcharges paid in connection with your upgrade. \n" + "\n" + "All SkyMiles program rules apply to SkyMiles program membership, miles, offers, mile accrual, mile redemption and travel benefits, respectively. To review the rules, please visit <_link>https://www.airline.example/us/en/skymiles/program-resources/program-rules|Membership Guide & Program Rules</_link>. For details on Preferred seating as a Medallion Benefit and complete terms and conditions, visit the SkyMiles Medallion Program page on airline.example. If you purchased trip insurance when purchasing your original ticket, your benefits under the trip insurance policy are limited to those applicable under your original ticket. Prices, offers, rules, and benefits are subject to change. Offers void where prohibited by law."
            ),
            TermsAndConditionsSectionUiState(
                subHeader = "BASIC ECONOMY SEAT ASSIGNMENTS FOR PURCHASE",
                body = "The seat selection fee is per seat, per flight segment and is subject to availability. Aircraft and seat features differ according to flight type/destination/aircraft. Please note that any fees paid for a seat assignment are non-refundable, non-transferable, and are limited to “select seats”.\n" + "\n" + "With the Basic Economy fare, you are not guaranteed a seat next to traveling companions, including family members or groups. If you are traveling with children under the age of 13 and need to request a seat assignment adjacent to a parent or guardian, please contact Northwind Reservations for assistance. We reserve the right to assign or reassign a Basic Economy seat at any time, even after boarding the aircraft, for operational, safety, or security reasons. The final decision resides with the ground staff and operating crew on the day of the flight. Refunds will be issued to any reassigned customer if the customer is not moved to a comparable or better seat.\n" + "\n" + "You will not be able to change or refund your ticket after the Risk-Free Cancellation period. Passengers are not eligible for earning miles in the SkyMiles Program, earning credit towards Medallion Status, paid or complimentary access or upgrades to premium seats or products from Basic Economy, including to Northwind Comfort+ or Preferred Seats; and no paid access to Priority Boarding.  Exceptions may apply when flying Light or Economy Light on non-Northwind operated flights. Miles and MQDs will not be awarded for Basic Economy seat selection fees."
            )
        )
    )
}
