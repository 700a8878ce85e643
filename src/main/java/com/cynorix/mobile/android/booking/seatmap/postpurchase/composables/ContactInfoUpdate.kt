/*
 * Adapts the checkout view model's contact-info update into a plain (ContactFormState) -> Unit
 * function, so a contact form can report each changed state without holding the view model itself.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel
import contact.form.ContactFormState

internal class ContactInfoUpdate(
    private val viewModel: TripsSeatMapCheckoutViewModel
) : (ContactFormState) -> Unit {
    override fun invoke(contactInfoSectionUiState: ContactFormState) {
        viewModel.updateContactInfoUI(contactInfoSectionUiState)
    }
}
