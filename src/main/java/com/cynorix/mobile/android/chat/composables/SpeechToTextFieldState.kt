package com.cynorix.mobile.android.chat.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.android.chat.speech.SpeechRecognition
import com.cynorix.mobile.android.chat.speech.SpeechRecordStatus
import com.cynorix.mobile.library.compose.composables.SemanticsProperties
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

/**
 * Everything the speech-to-text field shows and reports: the typed or spoken [message], its
 * placeholder, the keyboard action, and the callbacks for text changes, the microphone button and
 * the listening state.
 */
class SpeechToTextFieldState(
    val controlState: ControlState = ControlState.NORMAL,
    val onDone: () -> Unit = {},
    val imeAction: ImeAction = ImeAction.Default,
    val message: String = "",
    val placeholder: String = "",
    val onMessageChange: (String) -> Unit = {},
    val onSpeechListeningStatusChange: (SpeechRecordStatus) -> Unit = {},
    val onListening: (Boolean) -> Unit = {},
    val fragmentLifecycleOwner: LifecycleOwner,
    // The field's keyboard Done (and its clear icon) call onClear; callers that give onDone mean it for that.
    val onClear: () -> Unit = onDone,
    val semanticsData: SemanticsProperties? = null,
    val singleLine: Boolean = false,
    val maxLines: Int = Int.MAX_VALUE
) {
    val text: String get() = message
    val hintText: String get() = placeholder
    val lifecycleOwner: LifecycleOwner get() = fragmentLifecycleOwner

    fun onValueChange(value: String) = onMessageChange(value)

    fun onSpeechListeningChange(isListening: Boolean) = onListening(isListening)

    /** Told the microphone button's status before the click acts on it. */
    fun onSpeechRecordClick(): (SpeechRecordStatus) -> Unit = onSpeechListeningStatusChange

    /** The spoken text is final: listening stops, the text is handed on and the done action runs. */
    fun onImeDone(speechRecognition: SpeechRecognition, textState: MutableState<TextFieldValue>) {
        speechRecognition.stopListening()
        onMessageChange(textState.value.text)
        onDone()
    }
}
