package com.cynorix.mobile.android.chat.speech

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.basemodule.commons.util.getComponentActivity
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.RunTimePermission

class SpeechRecognition(
    val context: Context,
    val speechToTextResult: MutableState<String>,
    val speechRecordStatus: MutableState<SpeechRecordStatus>,
    val isSpeechListening: MutableState<Boolean>,
    val appPermissionChecker: AppPermissionChecker
): RecognitionListener {
    @VisibleForTesting
    lateinit var speechRecognizer: SpeechRecognizer
    @VisibleForTesting
    var previousPartialResult = ""
    @VisibleForTesting
    var initializedSpeechRecognizer = false

    override fun onReadyForSpeech(bundle: Bundle?) {
        speechRecordStatus.value = SpeechRecordStatus.READY
    }

    override fun onBeginningOfSpeech() {
        speechRecordStatus.value = SpeechRecordStatus.BEGINNING
    }

    override fun onRmsChanged(rmsdB: Float) {
        // This method is part of the RecognitionListener interface,
        // but we don't need it for now. So, we can leave it empty.
    }

    override fun onBufferReceived(buffer: ByteArray?) {
        // This method is part of the RecognitionListener interface,
        // but we don't need it for now. So, we can leave it empty.
    }

    override fun onEndOfSpeech() {
        // This method is part of the RecognitionListener interface.
        // Clean the speech to text result when speech ends.
        clearSpeechToTextResult()
    }

    /**
     * Only no-match resets the session. Other error codes leave the flags and status unchanged.
     */
    override fun onError(error: Int) {
        //ERROR_NO_MATCH 7
        if (error == SpeechRecognizer.ERROR_NO_MATCH) {
            resetTextFieldState()
        }
    }

    /**
     * An empty or missing final result restarts listening while the flag is still set. Only
     * non-empty text ends the session.
     */
    override fun onResults(results: Bundle?) {
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            ?.toList()
            ?.firstOrNull()
            ?.takeIf { it.isNotEmpty() }?.let {
                addSpeechToTextResults(it)
                isSpeechListening.value = false
            }
            ?: run {
                if (isSpeechListening.value)
                    startListening()
            }
    }

    /**
     * Publishes only the text added since the last partial result. The previous text is matched
     * literally and its first match is cut out. Example: previous "book a", new "book a flight",
     * published "flight". With an empty previous value the empty match removes nothing, and the
     * whole text is trimmed.
     */
    override fun onPartialResults(partialResults: Bundle?) {
        partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            ?.toList()
            ?.firstOrNull()
            ?.takeIf { it.isNotEmpty() }?.let { text ->
                Regex.fromLiteral(previousPartialResult).find(text)?.range.let { range ->
                    if (range == null) {
                        addSpeechToTextResults(text)
                    } else {
                        text.removeRange(range).toString().trim().also { addSpeechToTextResults(it) }
                    }
                }
                previousPartialResult = text
            }
            ?: run {
                // A missing or empty partial result resets the baseline, so the next partial
                // result is published in full.
                previousPartialResult = ""
            }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
        // This method is part of the RecognitionListener interface,
        // but we don't need it for now. So, we can leave it empty.
    }

    private fun addSpeechToTextResults(text: String) {
        speechToTextResult.value = text
    }

    @VisibleForTesting
    fun setUpRecognitionListener() = checkSpeechRecognitionIsAvailable().takeIf { it }?.run {
        createSpeechRecognizer()
        speechRecognizer.setRecognitionListener(this@SpeechRecognition)
    }

    @VisibleForTesting
    fun startListening() {
        // Without RECORD_AUDIO this does nothing and the listening flag is left unchanged.
        if (appPermissionChecker.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                // Partial results are what drive onPartialResults.
                putExtra(
                    RecognizerIntent.EXTRA_PARTIAL_RESULTS, true
                )
                putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 30000)
            }.also {
                speechRecognizer.startListening(it)
                isSpeechListening.value = true
            }
        }
    }

    private fun checkRecordAudioPermissions() {
        appPermissionChecker.requestPermission(
            RunTimePermission(
                RunTimePermission.Permission.RECORD_AUDIO,
                9,
                "",
                object : AppPermissionChecker.PermissionResultCallback {
                    override fun permissionGranted() {
                        setUpRecognitionListener()?.also {
                            startListening()
                        }
                    }

                    override fun permissionDenied() {
                        // Do nothing
                    }
                },
                false
            )
        )
    }

    @VisibleForTesting
    fun createSpeechRecognizer() {
        // The flag guards the lateinit field. Cancel and destroy reset it, so a new recognizer is
        // created afterwards.
        if (!initializedSpeechRecognizer) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            initializedSpeechRecognizer = true
        }
    }

    /**
     * The status is chosen before the result is cleared: END if text was captured, DEFAULT
     * otherwise. Clearing the flag after cancel makes the next setup create a fresh recognizer.
     */
    private fun resetTextFieldState() {
        if (initializedSpeechRecognizer) {
            speechRecognizer.cancel()
            initializedSpeechRecognizer = false
        }
        isSpeechListening.value = false
        if (speechToTextResult.value.isNotBlank()) {
            setSpeechRecordStatus(SpeechRecordStatus.END)
        } else {
            setSpeechRecordStatus(SpeechRecordStatus.DEFAULT)
        }
        clearSpeechToTextResult()
    }

    fun closeSpeechService() {
        if (initializedSpeechRecognizer) {
            speechRecognizer.destroy()
            initializedSpeechRecognizer = false
        }
    }

    fun clearSpeechToTextResult() {
        speechToTextResult.value = ""
    }

    @VisibleForTesting
    fun checkSpeechRecognitionIsAvailable() =
        context.getComponentActivity()?.let {
            SpeechRecognizer.isRecognitionAvailable(it)
        } ?: false

    /**
     * This function will initialize the speech recording flow.
     * In addition, check if the permissions are granted for the app.
     */
    fun beginSpeechToText() {
        appPermissionChecker.crashlytics = false

        checkRecordAudioPermissions()
    }

    fun setSpeechRecordStatus(status: SpeechRecordStatus) {
        speechRecordStatus.value = status
    }

    fun stopListening() {
        resetTextFieldState()
    }
}
