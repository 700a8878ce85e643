/*
 * Handles a tap on the speech record control: it first reports the current status through the
 * field state's callback, then acts on the status.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.cynorix.mobile.android.chat.speech.SpeechRecognition
import com.cynorix.mobile.android.chat.speech.SpeechRecordStatus

internal class SpeechRecordClickAction(
    private val speechToTextFieldState: SpeechToTextFieldState,
    private val speechRecordStatus: MutableState<SpeechRecordStatus>,
    private val speechRecognition: SpeechRecognition,
    private val textState: MutableState<TextFieldValue>
) {
    operator fun invoke() {
        speechToTextFieldState.onSpeechRecordClick().invoke(speechRecordStatus.value)
        // The status is read again after the callback, so the branch follows whatever it holds
        // then: DEFAULT starts recognition, END finishes through onImeDone, and any other status
        // stops listening.
        when (speechRecordStatus.value) {
            SpeechRecordStatus.DEFAULT -> speechRecognition.beginSpeechToText()
            SpeechRecordStatus.END -> speechToTextFieldState.onImeDone(
                speechRecognition,
                textState
            )

            else -> speechRecognition.stopListening()
        }
    }
}
