/*
 * Renders one trip-requirement document card in two dispatch steps. documentView picks a per-type
 * composable from document.documentType, and each of those picks a per-status variant from
 * document.documentStatus. The chosen variant fills TripRequirementDocumentView with a status
 * pill, colours, texts and the click handler. The caller's navigation callbacks are wrapped in
 * click lambdas, and the passport, visa, government-upload and contact-tracing lambdas also send a
 * tracking event. Type or status combinations without a branch render nothing, while
 * EmergencyContactAddedDocumentView builds its own card outside this dispatch.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.triprequirement.DocumentStatus
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.TripRequirementsHelper
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Entry point for a single document card. Every navigation callback defaults to a no-op, so a
 * caller supplies only those for the types it shows. If a needed callback is left out, the card
 * still renders and tracking still fires, but the tap navigates nowhere.
 */
@Composable
fun documentView(
    document: Document,
    navigateToVisaForm: (document: Document) -> Unit = {},
    navigateToReturnOnwardDateForm: (document: Document) -> Unit = {},
    navigateToGovernmentAttestForm: (document: Document) -> Unit = {},
    navigateToGovernmentUploadForm: (document: Document) -> Unit = {},
    navigateToOfacForm: (document: Document) -> Unit = {},
    navigateToDorveVex: (document: Document) -> Unit = {},
    scanPassport: (document: Document) -> Unit = {},
    editPassport: (document: Document) -> Unit = {},
) {
    val context = LocalContext.current

    // The tracker is built from the composition's context and captured by the click lambdas below,
    // so events are sent only when the user taps, not while composing.
    val omniture = TripRequirementsTracker(TrackingContext(context))

    // Replace the title when the helper resolves one for this document
    TripRequirementsHelper.getDocumentTypeTitle(
        context, document
    )?.let {
        // This mutates the passed Document itself. The resolved title therefore stays on the model
        // and is what the passport, government form, self-attested and return date variants read.
        // When the helper returns null, the existing title is kept.
        document.title = it
    }

    // In each tracked lambda, navigation is invoked before the tracking call, and both happen on
    // the same tap.
    val passportClick = {
        scanPassport(document)
        omniture.trackScanPassportTap()
    }

    // The same edit lambda is given to every passport variant as onActionClick, so the edit event
    // is tracked whatever the passport status is.
    val editPassportClick = {
        editPassport(document)
        omniture.trackPassportEditTap()
    }

    // The self-declaration, OFAC and return date clicks only navigate and send no tracking event.
    val selfAttestFormClick = {
        navigateToGovernmentAttestForm(document)
    }

    // The lambda captures the document and reads documentStatus when tapped, not when composed.
    // REQUIRED counts as an add; VERIFIED, PENDING_REVIEW and ACTION_REQUIRED all count as an
    // edit.
    val governmentUploadFormClick = {
        navigateToGovernmentUploadForm(document)
        if (document.documentStatus == DocumentStatus.REQUIRED) {
            omniture.trackGovFormsAddTap()
        } else {
            omniture.trackGovFormsEditTap()
        }
    }

    val ofacFormClick = {
        navigateToOfacForm(document)
    }

    // This uses the same add/edit split. A REQUIRED_NOT_AVAILABLE card is not REQUIRED, so tapping
    // it sends the edit event.
    val dorveVexClick = {
        navigateToDorveVex(document)
        if (document.documentStatus == DocumentStatus.REQUIRED) {
            omniture.trackDorveVexAddTap()
        } else {
            omniture.trackDorveVexEditTap()
        }
    }

    val returnDateClick = {
        navigateToReturnOnwardDateForm(document)
    }

    // Only REQUIRED visas track an add; an ADDED visa, the only other status VisaDocumentView
    // draws, tracks an edit.
    val visaFormClick = {
        navigateToVisaForm(document)
        if (document.documentStatus == DocumentStatus.REQUIRED) {
            omniture.trackVisaAddTap()
        } else {
            omniture.trackVisaEditTap()
        }
    }

    // SELF_DECLARATION_FORM and OFAC_FORM share SelfAttestedDocumentView and differ only in their
    // click lambda and in the added-state details. CONTACT_TRACING is routed to the DorveVex
    // views. INVALID_DOC and any type not listed emit nothing, so no card appears.
    return when (document.documentType) {
        DocumentType.PASSPORT -> {
            PassportDocumentView(
                document = document,
                scanPassport = passportClick,
                onActionClick = editPassportClick,
            )
        }
        DocumentType.VISA -> {
            VisaDocumentView(
                document = document,
                onActionClick = visaFormClick
            )
        }
        DocumentType.GOVERNMENT_HEALTH_FORM -> {
            GovernmentFormDocumentView(
                document = document,
                onActionClick = governmentUploadFormClick
            )
        }
        DocumentType.SELF_DECLARATION_FORM -> {
            SelfAttestedDocumentView(
                document = document,
                onActionClick = selfAttestFormClick
            )
        }
        DocumentType.OFAC_FORM -> {
            SelfAttestedDocumentView(
                document = document,
                onActionClick = ofacFormClick
            )
        }
        DocumentType.CONTACT_TRACING -> {
            DorveVexDocumentView(
                document = document,
                onActionClick = dorveVexClick
            )
        }
        DocumentType.RETURN_DATE -> {
            ReturnDateDocumentView(
                document = document,
                onActionClick = returnDateClick
            )
        }
        // An explicit empty branch, kept separate from else although both draw nothing.
        DocumentType.INVALID_DOC -> {}
        else -> {}
    }
}

/**
 * This card has no status dispatch. It always shows the added label, a fixed resource title
 * instead of document.title, and the document's added details, with onEditClick wired as the
 * action.
 */
@Composable
fun EmergencyContactAddedDocumentView(
    document: Document,
    onEditClick: () -> Unit,
) {
    // Only the fields passed here are set; every other card property falls back to the defaults of
    // TripRequirementDocumentView.
    return TripRequirementDocumentView(
        documentAddedDetails = document.addedDetails,
        title = stringResource(id = R.string.documents_emergency_contact_title),
        actionText = stringResource(id = R.string.added),
        onActionClick = onEditClick,
    )
}

@Composable
private fun PassportDocumentView(
    document: Document,
    onActionClick: () -> Unit,
    scanPassport: () -> Unit,
) {
    // ACTION_REQUIRED is drawn with the expired variant. Statuses without a branch, such as ADDED
    // or PENDING_REVIEW, fall through to else and render no passport card.
    return when (document.documentStatus) {
        DocumentStatus.VERIFIED -> {
            PassportVerifiedDocumentView(
                document = document,
                onActionClick = onActionClick,
                scanPassport = scanPassport
            )
        }
        DocumentStatus.REQUIRED -> {
            PassportRequiredDocumentView(
                document = document,
                onActionClick = onActionClick,
                scanPassport = scanPassport
            )
        }
        DocumentStatus.ACTION_REQUIRED -> {
            PassportExpiredDocumentView(
                document = document,
                onActionClick = onActionClick,
                scanPassport = scanPassport
            )
        }
        DocumentStatus.NOT_VERIFIED -> {
            PassportNotVerifiedDocumentView(
                document = document,
                onActionClick = onActionClick,
                scanPassport = scanPassport
            )
        }
        else -> {}
    }
}

/**
 * Every passport variant receives both handlers: scanPassport for the scan entry and onActionClick
 * for the edit action.
 */
@Composable
private fun PassportVerifiedDocumentView(
    document: Document,
    onActionClick: () -> Unit,
    scanPassport: () -> Unit,
) {
    // Verified shows the added label and the added details, but no button text or status message.
    return TripRequirementDocumentView(
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.verified_status),
            contentColor = AirlineDimens.colors.verifiedPillContent,
            backgroundColor = AirlineDimens.colors.verifiedPillBackground,
        ),
        title = document.title,
        documentAddedDetails = document.addedDetails,
        borderColor = AirlineDimens.colors.addedBackground,
        onActionClick = onActionClick,
        scanPassport = scanPassport,
        actionText = stringResource(id = R.string.added),
    )
}

/**
 * Nothing is on file yet, so no added details or border are passed. Instead the card shows the
 * required message and an add button.
 */
@Composable
private fun PassportRequiredDocumentView(
    document: Document,
    onActionClick: () -> Unit,
    scanPassport: () -> Unit,
) {
    return TripRequirementDocumentView(
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.required_status),
            contentColor = AirlineDimens.colors.requiredPillContent,
            backgroundColor = AirlineDimens.colors.requiredPillBackground,
        ),
        title = document.title,
        statusMessaging = stringResource(id = R.string.passport_required_details),
        onActionClick = onActionClick,
        buttonText = stringResource(id = R.string.add),
        scanPassport = scanPassport,
    )
}

/**
 * The pending pill colours are reused for the not-verified state. The added border and the details
 * stay visible because a passport exists but is unconfirmed.
 */
@Composable
private fun PassportNotVerifiedDocumentView(
    document: Document,
    onActionClick: () -> Unit,
    scanPassport: () -> Unit,
) {
    return TripRequirementDocumentView(
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.not_verified_status),
            contentColor = AirlineDimens.colors.pendingPillContent,
            backgroundColor = AirlineDimens.colors.pendingPillBackground,
        ),
        title = document.title,
        documentAddedDetails = document.addedDetails,
        statusMessaging = stringResource(id = R.string.pending_verification),
        buttonText = stringResource(id = R.string.passport_edit_sub),
        onActionClick = onActionClick,
        scanPassport = scanPassport,
        borderColor = AirlineDimens.colors.addedBackground
    )
}

/**
 * This variant is reached for ACTION_REQUIRED. It is the only passport card whose status text can
 * come from the document.
 */
@Composable
private fun PassportExpiredDocumentView(
    document: Document,
    onActionClick: () -> Unit,
    scanPassport: () -> Unit,
) {
    return TripRequirementDocumentView(
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.action_required_status),
            contentColor = AirlineDimens.colors.actionRequiredPillContent,
            backgroundColor = AirlineDimens.colors.actionRequiredPillBackground,
        ),
        title = document.title,
        statusMessaging = document.secondaryDetails.ifEmpty {
            stringResource(id = R.string.passport_expired)
        },
        buttonText = stringResource(id = R.string.passport_disconnect_anyway),
        onActionClick = onActionClick,
        scanPassport = scanPassport,
    )
}

@Composable
private fun VisaDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    // Visas draw only ADDED and REQUIRED; every other status renders nothing.
    return when (document.documentStatus) {
        DocumentStatus.ADDED -> {
            VisaAddedDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        DocumentStatus.REQUIRED -> {
            VisaRequiredDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        else -> {}
    }
}

@Composable
private fun GovernmentFormDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    // ACTION_REQUIRED maps to the not-verified variant. ADDED has no branch here, unlike the visa,
    // self-attested and return date cards.
    return when (document.documentStatus) {
        DocumentStatus.VERIFIED -> {
            GovernmentFormVerifiedDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        DocumentStatus.REQUIRED -> {
            GovernmentFormRequiredDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        DocumentStatus.PENDING_REVIEW -> {
            GovernmentFormPendingDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        DocumentStatus.ACTION_REQUIRED -> {
            GovernmentFormNotVerifiedDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        else -> {}
    }
}

/**
 * The verified form shows no pill; only the added border marks its state.
 */
@Composable
private fun GovernmentFormVerifiedDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        borderColor = AirlineDimens.colors.addedBackground,
        title = document.title,
        onActionClick = onActionClick,
        documentAddedDetails = stringResource(
            id = R.string.documents_set_up_notification,
            document.addedDetails
        ),
    )
}

/**
 * The required form has no border or details, only the required pill and the added_later action
 * text.
 */
@Composable
private fun GovernmentFormRequiredDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.required_status),
            contentColor = AirlineDimens.colors.requiredPillContent,
            backgroundColor = AirlineDimens.colors.requiredPillBackground,
        ),
        actionText = stringResource(id = R.string.added_later),
        title = document.title,
        onActionClick = onActionClick,
    )
}

@Composable
private fun GovernmentFormPendingDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    // Pending review shows the same formatted set-up details as verified, plus a fixed
    // under-review message.
    return TripRequirementDocumentView(
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.pending_review_status),
            contentColor = AirlineDimens.colors.pendingPillContent,
            backgroundColor = AirlineDimens.colors.pendingPillBackground,
        ),
        documentAddedDetails = stringResource(
            id = R.string.documents_set_up_notification,
            document.addedDetails
        ),
        statusMessaging = stringResource(id = R.string.documents_under_review_health_details),
        title = document.title,
        onActionClick = onActionClick,
    )
}

/**
 * This variant combines the most properties of any card: action-required pill and border,
 * formatted added details, a status message with an icon tinted in the action-required colour, and
 * the added label.
 */
@Composable
private fun GovernmentFormNotVerifiedDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.action_required_status),
            contentColor = AirlineDimens.colors.actionRequiredPillContent,
            backgroundColor = AirlineDimens.colors.actionRequiredPillBackground,
        ),
        borderColor = AirlineDimens.colors.actionRequiredBackground,
        title = document.title,
        actionText = stringResource(id = R.string.added),
        onActionClick = onActionClick,
        documentAddedDetails = stringResource(
            id = R.string.documents_set_up_notification,
            document.addedDetails
        ),
        statusMessaging = document.secondaryDetails.ifEmpty {
            stringResource(id = R.string.documents_government_form_not_verified_details)
        },
        statusMessagingIcon = R.drawable.action_required_icon,
        statusIconTint = AirlineDimens.colors.actionRequiredIconColor
    )
}

@Composable
private fun DorveVexDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    // REQUIRED and REQUIRED_NOT_AVAILABLE are given no document, so those cards depend on nothing
    // from the model. All three variants use the contact_tracing resource as title.
    return when (document.documentStatus) {
        DocumentStatus.REQUIRED -> {
            DorveVexRequiredDocumentView(
                onActionClick = onActionClick
            )
        }
        DocumentStatus.ADDED -> {
            DorveVexAddedDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        DocumentStatus.REQUIRED_NOT_AVAILABLE -> {
            DorveVexNotAvailableDocumentView(
                onActionClick = onActionClick
            )
        }
        else -> {}
    }
}

@Composable
private fun SelfAttestedDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    // Serves both self-declaration and OFAC forms; only REQUIRED and ADDED are drawn.
    return when (document.documentStatus) {
        DocumentStatus.REQUIRED -> {
            SelfAttestedRequiredDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        DocumentStatus.ADDED -> {
            SelfAttestedAddedDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        else -> {}
    }
}

@Composable
private fun ReturnDateDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    // The return date card has three states; ACTION_REQUIRED is drawn by the error variant.
    return when (document.documentStatus) {
        DocumentStatus.REQUIRED -> {
            ReturnDateRequiredDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        DocumentStatus.ACTION_REQUIRED -> {
            ReturnDateErrorDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        DocumentStatus.ADDED -> {
            ReturnDateAddedDocumentView(
                document = document,
                onActionClick = onActionClick
            )
        }
        else -> {}
    }
}

/**
 * A required pill with added_later action text; no details, because the document is not consulted.
 */
@Composable
private fun DorveVexRequiredDocumentView(
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        title = stringResource(id = R.string.contact_tracing),
        onActionClick = onActionClick,
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.required_status),
            contentColor = AirlineDimens.colors.requiredPillContent,
            backgroundColor = AirlineDimens.colors.requiredPillBackground,
        ),
        actionText = stringResource(id = R.string.added_later),
    )
}

/**
 * Here secondaryDetails becomes contactDetails rather than a status message, and addedDetails is
 * shown unchanged.
 */
@Composable
private fun DorveVexAddedDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        borderColor = AirlineDimens.colors.addedBackground,
        title = stringResource(id = R.string.contact_tracing),
        onActionClick = onActionClick,
        documentAddedDetails = document.addedDetails,
        contactDetails = document.secondaryDetails,
        actionText = stringResource(id = R.string.added),
    )
}

/**
 * Shares the required pill with the required variant but replaces the action text with a
 * not-eligible status message, so no added_later label is set.
 */
@Composable
private fun DorveVexNotAvailableDocumentView(
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        title = stringResource(id = R.string.contact_tracing),
        onActionClick = onActionClick,
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.required_status),
            contentColor = AirlineDimens.colors.requiredPillContent,
            backgroundColor = AirlineDimens.colors.requiredPillBackground,
        ),
        statusMessaging = stringResource(id = R.string.documents_not_eligible_details)
    )
}

/**
 * Same layout as the required return date and contact-tracing cards, but titled from
 * document.title.
 */
@Composable
private fun SelfAttestedRequiredDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        title = document.title,
        onActionClick = onActionClick,
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.required_status),
            contentColor = AirlineDimens.colors.requiredPillContent,
            backgroundColor = AirlineDimens.colors.requiredPillBackground,
        ),
        actionText = stringResource(id = R.string.added_later),
    )
}

@Composable
private fun SelfAttestedAddedDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    // Which text appears below the title depends on the document type, because this variant serves
    // both self-attested types.
    return TripRequirementDocumentView(
        borderColor = AirlineDimens.colors.addedBackground,
        title = document.title,
        onActionClick = onActionClick,
        // OFAC forms show no details once added
        documentAddedDetails = if (document.documentType == DocumentType.OFAC_FORM) {
            null
        } else {
            // Self-declaration forms show a fixed resource rather than the document's own
            // addedDetails.
            stringResource(id = R.string.document_added_details)
        },
    )
}

/**
 * The required return date card has only a pill, title and action text.
 */
@Composable
private fun ReturnDateRequiredDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        title = document.title,
        onActionClick = onActionClick,
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.required_status),
            contentColor = AirlineDimens.colors.requiredPillContent,
            backgroundColor = AirlineDimens.colors.requiredPillBackground,
        ),
        actionText = stringResource(id = R.string.added_later),
    )
}

/**
 * The error state shows the action-required pill, border and tinted icon with fixed resource
 * texts; nothing from the document is shown except its title.
 */
@Composable
private fun ReturnDateErrorDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        borderColor = AirlineDimens.colors.actionRequiredBackground,
        title = document.title,
        onActionClick = onActionClick,
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.action_required_status),
            contentColor = AirlineDimens.colors.actionRequiredPillContent,
            backgroundColor = AirlineDimens.colors.actionRequiredPillBackground,
        ),
        actionText = stringResource(id = R.string.added),
        documentAddedDetails = stringResource(id = R.string.documents_return_when_within_itinerary),
        statusMessaging = stringResource(id = R.string.documents_preferences_returning_to_usa_details),
        statusMessagingIcon = R.drawable.action_required_icon,
        statusIconTint = AirlineDimens.colors.actionRequiredIconColor
    )
}

/**
 * The added return date card uses the added border and label, with the document's addedDetails
 * shown unchanged.
 */
@Composable
private fun ReturnDateAddedDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        borderColor = AirlineDimens.colors.addedBackground,
        title = document.title,
        onActionClick = onActionClick,
        actionText = stringResource(id = R.string.added),
        documentAddedDetails = document.addedDetails,
    )
}

/**
 * Required visa card with the required pill and added_later action text.
 */
@Composable
private fun VisaRequiredDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        pillViewModel = PillViewModel(
            text = stringResource(id = R.string.required_status),
            contentColor = AirlineDimens.colors.requiredPillContent,
            backgroundColor = AirlineDimens.colors.requiredPillBackground,
        ),
        title = TripRequirementsHelper.getDocumentTitle(
            document = document,
            context = LocalContext.current,
        ),
        actionText = stringResource(id = R.string.added_later),
        onActionClick = onActionClick
    )
}

/**
 * The added visa card shows no pill, only the added border. Its details are a fixed resource, not
 * the document's addedDetails.
 */
@Composable
private fun VisaAddedDocumentView(
    document: Document,
    onActionClick: () -> Unit,
) {
    return TripRequirementDocumentView(
        borderColor = AirlineDimens.colors.addedBackground,
        title = TripRequirementsHelper.getDocumentTitle(
            document = document,
            context = LocalContext.current,
        ),
        documentAddedDetails = stringResource(id = R.string.document_added_details),
        onActionClick = onActionClick
    )
}
