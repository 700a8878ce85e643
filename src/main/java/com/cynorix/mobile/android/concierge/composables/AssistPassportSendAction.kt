package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.lazy.LazyListState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.core.domain.concierge.request.ActionStatus
import com.cynorix.mobile.android.core.domain.concierge.request.ActionType
import com.cynorix.mobile.android.core.domain.concierge.request.AssistPassportFields
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * Sends scanned passport data back to the conversation as a PASSPORT_SCAN action, then scrolls to
 * chatResponseIndex.
 */
internal class AssistPassportSendAction(
    private val sendUserMessage: (String, Boolean, InputActionInfo) -> Unit,
    private val scanResults: PassportScannable,
    private val lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    private val chatResponseIndex: Int
) : () -> Unit {
    override fun invoke() {
        // The message text is empty and the flag false because the payload travels in
        // InputActionInfo. Nationality fills two fields, passportNumber becomes documentNumber, and
        // the scan carries no issue date. The fields were entered by the traveller, not verified.
        // A default Gson omits null fields from the JSON, which then goes through encodeToBase64.
        sendUserMessage(
            "",
            false,
            InputActionInfo(
                action = ActionType.PASSPORT_SCAN,
                status = ActionStatus.SUCCESSFUL,
                encodedData = encodeToBase64(
                    (Gson()).toJson(
                        AssistPassportFields(
                            firstName = scanResults.firstName,
                            lastName = scanResults.lastName,
                            middleName = scanResults.middleName,
                            birthDate = scanResults.dateOfBirth,
                            gender = scanResults.gender,
                            nationality = scanResults.nationality,
                            countryOfResidence = scanResults.nationality,
                            documentNumber = scanResults.passportNumber,
                            documentType = "PASSPORT",
                            expirationDate = scanResults.expiry,
                            documentIssuedDate = "",
                            issueCountryCode = scanResults.issuingCountry,
                            verified = "False"
                        )
                    )
                )
            )
        )
        // Scrolls only after the send call has returned. The target is chatResponseIndex, not the
        // latest chat index.
        smoothScrollToLastIndex(
            lazyListStateAndScope.second,
            lazyListStateAndScope.first,
            chatResponseIndex
        )
    }

}
