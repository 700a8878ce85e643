/*
 * Turns a finished passport scan into a user message carrying structured action data, then scrolls
 * the chat. The scanned fields are copied into AssistPassportFields and serialized with Gson. The
 * resulting JSON is passed through encodeBase64 and attached as a PASSPORT_SCAN action marked
 * SUCCESSFUL.
 */
package com.cynorix.mobile.android.assist.composables

import androidx.compose.foundation.lazy.LazyListState
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.core.domain.concierge.request.ActionStatus
import com.cynorix.mobile.android.core.domain.concierge.request.ActionType
import com.cynorix.mobile.android.core.domain.concierge.request.AssistPassportFields
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

internal class AssistPassportDisplaySendAction(
    private val sendUserMessage: (String, Boolean, InputActionInfo?) -> Unit,
    private val scanResults: PassportScannable,
    private val lazyListStateAndScope: Pair<LazyListState, CoroutineScope>,
    private val chatResponseIndex: Int
) : () -> Unit {
    /**
     * Some scan values are sent twice under different keys: dateOfBirth fills both dateOfBirth and
     * dob, and nationality fills both nationality and citizenship. The type and result fields are
     * fixed strings, "PASSPORT" and "True", whatever was scanned.
     */
    override fun invoke() {
        // The scanned passport is sent as a silent (non-displayed) message with a JSON payload
        sendUserMessage(
            "",
            false,
            InputActionInfo(
                actionType = ActionType.PASSPORT_SCAN,
                actionStatus = ActionStatus.SUCCESSFUL,
                actionResponseInBase64 = encodeBase64(
                    Gson().toJson(
                        AssistPassportFields(
                            firstName = scanResults.firstName,
                            lastName = scanResults.lastName,
                            middleName = scanResults.middleName,
                            dateOfBirth = scanResults.dateOfBirth,
                            gender = scanResults.gender,
                            nationality = scanResults.nationality,
                            issuingCountry = scanResults.issuingCountry,
                            passportNo = scanResults.passportNumber,
                            type = "PASSPORT",
                            dob = scanResults.dateOfBirth,
                            expiry = scanResults.expiry,
                            citizenship = scanResults.nationality,
                            result = "True"
                        )
                    )
                )
            )
        )
        // The scroll goes to the captured chatResponseIndex, not to the conversation's last
        // response index as the other send actions do.
        smoothScrollToLastIndex(
            lazyListStateAndScope.second,
            lazyListStateAndScope.first,
            chatResponseIndex
        )
    }
}
