/*
 * Lifecycle observer that closes the speech service each time its owner reaches the stopped state,
 * such as when the screen goes to the background.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.android.chat.speech.SpeechRecognition

internal class SpeechServiceStopObserver(private val recognition: SpeechRecognition) :
    DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        recognition.closeSpeechService()
    }
}
