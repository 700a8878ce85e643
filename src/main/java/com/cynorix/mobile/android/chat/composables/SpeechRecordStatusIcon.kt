/*
 * Composable that picks the speech control's icon from the shared record status; reading the
 * state's value inside composition makes the icon recompose whenever the status changes.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.chat.ChatDrawables
import com.cynorix.mobile.android.chat.speech.SpeechRecordStatus
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem

internal class SpeechRecordStatusIcon(private val speechRecordStatus: MutableState<SpeechRecordStatus>){
    @Composable
    operator fun invoke(){
        when (speechRecordStatus.value) {
            // READY and BEGINNING share the recording icon, and every icon here uses an empty
            // content description.
            SpeechRecordStatus.READY, SpeechRecordStatus.BEGINNING -> PrimaryImage(
                IconItem(
                    drawableRes = ChatDrawables.speechRecordingIcon,
                    contentDescription = ""
                )
            )

            SpeechRecordStatus.END -> {
                PrimaryImage(
                    IconItem(
                        drawableRes = ChatDrawables.speechEndedIcon,
                        contentDescription = ""
                    )
                )
            }

            // DEFAULT is the idle state, so it shows the idle icon.
            SpeechRecordStatus.DEFAULT -> PrimaryImage(
                model = IconItem(
                    drawableRes = ChatDrawables.speechIdleIcon,
                    contentDescription = ""
                )
            )

            // INACTIVE and any other status draw nothing, so the control shows no icon in those
            // states.
            SpeechRecordStatus.INACTIVE -> {}

            else -> {}
        }
    }
}
