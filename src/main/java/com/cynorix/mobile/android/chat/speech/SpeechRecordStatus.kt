/*
 * Recording states that SpeechRecognition sets as speech recognition progresses.
 */
package com.cynorix.mobile.android.chat.speech

enum class SpeechRecordStatus {
    READY,
    BEGINNING,
    END,
    DEFAULT,
    INACTIVE
}
