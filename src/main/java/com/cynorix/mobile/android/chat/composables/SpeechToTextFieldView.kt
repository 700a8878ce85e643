/*
 * Shows a rounded text field that takes typed text or speech recognition results and reports the
 * text, listening changes and clears to the callbacks of a `SpeechToTextFieldState`.
 * `SpeechToTextField` holds the remembered state and creates one `SpeechRecognition`, handing it
 * the mutable result, record status and listening states. `SpeechToTextHandler` passes those
 * states to `SetSpeechToTextResults`, which joins results into the field and then lets
 * `ResetTextFieldValue` move the record status between DEFAULT and END. The trailing icon starts
 * listening, or when the status is END clears everything through `resetSpeechInput`.
 * `ManageSpeechRecognitionService` stops listening whenever the lifecycle owner reaches ON_STOP.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cynorix.mobile.android.basemodule.commons.util.getComponentActivity
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.chat.R
import com.cynorix.mobile.android.chat.speech.SpeechRecognition
import com.cynorix.mobile.android.chat.speech.SpeechRecordStatus
import com.cynorix.mobile.android.flydeltaui.common.composables.conciergeGradient
import com.cynorix.mobile.android.flydeltaui.common.composables.conciergeGradientShaderBrush
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
private fun HandleTextFieldControlState(controlState: ControlState,isEnabled:MutableState<Boolean>,isError:MutableState<Boolean>){
    // Keyed on controlState, so it runs only when the state changes. DISABLED gives enabled false,
    // ERROR gives error true, and any other state gives an enabled field with no error.
    LaunchedEffect(controlState){
        isEnabled.value = controlState != ControlState.DISABLED
        isError.value = controlState == ControlState.ERROR
    }
}

@Composable
private fun HintText(speechToTextFieldState:SpeechToTextFieldState){
    // The hint colour follows the control state, so an error or disabled state also changes the
    // label colour.
    Text(speechToTextFieldState.hintText, color = ControlState.textColor(speechToTextFieldState.controlState))
}

@Composable
private fun ManageSpeechRecognitionService(lifecycleOwner:LifecycleOwner,speechRecognition:SpeechRecognition,){
    // Keyed on the lifecycle owner, so a new owner disposes the old observer before one is added
    // to the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                speechRecognition.stopListening()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps the lifecycle from holding the recognition object
        // after the field leaves composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

// Keeps the record status in step with what the field currently shows.
@Composable
private fun ResetTextFieldValue(speechToTextResult:String,textState:String,speechRecognition:SpeechRecognition,speechIsListening:Boolean){
    // Holds the field text seen on the last run, which is how a field that just became empty is
    // told apart from one that was always empty.
    val previousDisplayText = remember { mutableStateOf("") }
    // The key is a new list on each composition, but lists compare by content, so the effect
    // restarts only when one of the four values changes.
    LaunchedEffect(
        listOf(
            speechIsListening, speechToTextResult,
            textState, previousDisplayText.value
        )
    ) {
        // The field was just cleared, with no pending result and no active listening. For example,
        // "hello" followed by "" sets DEFAULT, so the icon turns back into the microphone.
        if (!speechIsListening && speechToTextResult.isEmpty() && textState.isEmpty() && previousDisplayText.value.isNotEmpty()) {
            speechRecognition.setSpeechRecordStatus(SpeechRecordStatus.DEFAULT)
            previousDisplayText.value = ""
        } else if (!speechIsListening && speechToTextResult.isEmpty() && !textState.isBlank()) {
            // Listening has ended, no result is pending and the field has text, so END is set and
            // the icon becomes Close.
            speechRecognition.setSpeechRecordStatus(SpeechRecordStatus.END)
            previousDisplayText.value = textState
        } else if (!speechIsListening && speechToTextResult.isNotEmpty() && !textState.isBlank() && previousDisplayText.value == speechToTextResult) {
            // A result still pending whose text matches what the field last held is cleared. The
            // next run then reaches the END branch.
            speechRecognition.clearSpeechToTextResult()
        } else {
            // In every other case, including while listening, only the current text is tracked.
            previousDisplayText.value = textState
        }
    }
}

@Composable
private fun SetSpeechToTextResults(
    speechToTextResult: String, textState: MutableState<TextFieldValue>,
    speechRecognition: SpeechRecognition, speechIsListening: Boolean,
    rememberedSpeechToTextResult: SnapshotStateList<String>,
    textValueChange: (String) -> Unit
) {
    // Holds the joined text of all results gathered in the current listening session.
    val fullTextToDisplay = remember {
        mutableStateOf("")
    }
    // Results are accumulated while listening and joined into a single line.
    LaunchedEffect(speechToTextResult) {
        // When a result arrives after listening has stopped, the list is emptied first, so that
        // result replaces earlier ones instead of being appended.
        if (!speechIsListening) {
            rememberedSpeechToTextResult.clear()
        }

        // Blank results are not added, so they never add extra spaces.
        if (speechToTextResult.isNotBlank()) {
            rememberedSpeechToTextResult.add(speechToTextResult)
            // For example, ["book a", " flight"] becomes "book a  flight". Splitting and rejoining
            // on single spaces keeps the double space, which the whitespace regex below collapses.
            fullTextToDisplay.value =
                rememberedSpeechToTextResult.joinToString(" ").split(" ")
                    .joinToString(" ").trim()
        }
    }

    // The effect updates fullTextToDisplay only after composition, so the field is written again
    // on the recomposition that follows. The write repeats on every composition while a result is
    // pending.
    if (speechToTextResult.isNotBlank()) {
        val normalizedText = fullTextToDisplay.value.replace("\\s+".toRegex(), " ")
        updateTextFieldValue(normalizedText,textState,textValueChange)
    }

    // Runs after the text has been written, so it sees the field as the result left it.
    ResetTextFieldValue(speechToTextResult,textState.value.text,speechRecognition,speechIsListening)
}

@Composable
internal fun SpeechToTextField(
    speechToTextFieldState: SpeechToTextFieldState,
    isAgent: Boolean = false
) {
    val context = LocalContext.current

    val hasFocus = remember {
        mutableStateOf(false)
    }
    // The remember call has no key, so the initial text is read once, and later `text` values from
    // the state object are not picked up.
    val textState =
        remember {
            mutableStateOf(
                TextFieldValue(
                    speechToTextFieldState.text
                )
            )
        }
    val isError = remember {
        mutableStateOf(speechToTextFieldState.controlState == ControlState.ERROR)
    }
    // Starts enabled, and `HandleTextFieldControlState` sets the real value on its first run.
    val isEnabled = remember {
        mutableStateOf(true)
    }
    val speechToTextResult = remember {
        mutableStateOf("")
    }
    val speechRecordStatus = remember {
        mutableStateOf(SpeechRecordStatus.DEFAULT)
    }
    val speechIsListening = remember {
        mutableStateOf(false)
    }
    // Both sizes start at noMargin until the field is first positioned. The height then sizes the
    // background canvas to match the field.
    val textFieldHeight = remember {
        mutableStateOf(AirlineDimens.noMargin)
    }
    val textFieldWidth = remember {
        mutableStateOf(AirlineDimens.noMargin)
    }
    val gradient = conciergeGradient(
        alpha = (1f)
    )
    val density = LocalDensity.current
    // Shared between result joining and the backspace handler, which empties it.
    val rememberedSpeechToTextResult = remember {
        mutableStateListOf<String>()
    }
    val permissionChecker = remember { AppPermissionChecker(context.getComponentActivity()) }

    // Created once per composition lifetime, so the same instance writes into the three remembered
    // states for as long as the field stays composed.
    val speechRecognition = remember {
        SpeechRecognition(
            context, speechToTextResult, speechRecordStatus, speechIsListening,
            permissionChecker
        )
    }

    // With derivedStateOf, the effect below restarts only when the listening flag actually flips.
    // It also runs once at first composition with false.
    val speechIsListeningState = remember {
        derivedStateOf {
            speechIsListening.value
        }
    }

    LaunchedEffect(speechIsListeningState.value) {
        speechToTextFieldState.onSpeechListeningChange(speechIsListening.value)
    }

    // Composed before the field, so a pending result is already written into textState before the
    // TextField below reads it.
    SpeechToTextHandler(
        speechToTextFieldState, speechRecognition, speechToTextResult,
        textState, speechIsListening, rememberedSpeechToTextResult
    )

    HandleTextFieldControlState(
        speechToTextFieldState.controlState, isEnabled,
        isError
    )

    Box(contentAlignment = Alignment.Center) {
        // The canvas sits under the field in the centred Box. Its measured height makes the 10%
        // gradient fill line up with the field's 28dp corners.
        Canvas(
            modifier = Modifier
                .height(textFieldHeight.value)
                .fillMaxWidth()
                .conciergeBorderBlur(
                    isAgent = isAgent,
                    isEnabled = isEnabled.value
                )
        ) {
            drawRoundRect(
                brush = gradient,
                cornerRadius = CornerRadius(28.dp.toPx()), alpha = .1f
            )
        }
        // Typing clears any pending result, so `SetSpeechToTextResults` stops overwriting what the
        // user types.
        TextField(value = textState.value,
            onValueChange = {
                speechRecognition.clearSpeechToTextResult()
                textState.value = it
                speechToTextFieldState.onValueChange(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    hasFocus.value = it.isFocused
                }
                .onKeyEvent {
                    // Backspace drops both the pending result and the gathered list, so later
                    // speech starts a new line of text. Returning true marks the key as handled,
                    // and other keys return false.
                    if (it.key == Key.Backspace) {
                        speechRecognition.clearSpeechToTextResult()
                        rememberedSpeechToTextResult.clear()
                        true
                    } else {
                        false
                    }
                }
                .conciergeBorder(
                    isAgent = isAgent,
                    isEnabled = isEnabled.value
                )
                .onGloballyPositioned { coordinates ->
                    with(density) {
                        // Pixel sizes are converted to dp with the current density before they are
                        // stored.
                        textFieldWidth.value = coordinates.size.width.toDp()
                        textFieldHeight.value = coordinates.size.height.toDp()
                    }
                }
                .semantics {
                    // Nothing is added without semanticsData. The test tag and the voice-over text
                    // are each set only when present.
                    speechToTextFieldState.semanticsData?.let { semanticsData ->
                        semanticsData.testTag?.let { testTag = it }
                        semanticsData.semanticsVoiceOverText?.let { editableText = AnnotatedString(it) }
                    }
                },
            enabled = isEnabled.value,
            textStyle = AirlineDimens.getFonts().body,
            label = if (speechToTextFieldState.hintText.isNotEmpty()) {
                {
                    HintText(speechToTextFieldState)
                }
            } else {
                // With no label slot, no hint is shown when hintText is empty.
                null
            },
            trailingIcon = {
                IconButton(
                    onClick = {
                        if (speechRecordStatus.value == SpeechRecordStatus.END) {
                            // In the END state the button clears the field and stops recognition.
                            // In any other state it starts listening.
                            resetSpeechInput(speechToTextFieldState, speechRecognition, textState)
                        } else {
                            speechRecognition.startListening()
                        }
                    }
                ) {
                    // The icon follows the same test as the click, Close for END and Mic
                    // otherwise. It has no content description.
                    Icon(
                        imageVector = if (speechRecordStatus.value == SpeechRecordStatus.END) Icons.Filled.Close else Icons.Filled.Mic,
                        contentDescription = null
                    )
                }
            },
            isError = isError.value,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = speechToTextFieldState.imeAction
            ),
            keyboardActions = KeyboardActions(onDone = {
                resetSpeechInput(speechToTextFieldState,speechRecognition,textState)
            }),
            singleLine = speechToTextFieldState.singleLine,
            maxLines = speechToTextFieldState.maxLines,
            shape = RoundedCornerShape(28.dp),
            colors = airlineTextFieldColors(speechToTextFieldState.controlState)
        )
    }
}

/**
 * Builds the field with sample texts and empty callbacks inside a `PageView`.
 */
@Composable
private fun SpeechToTextFieldPreview() {
    PageView {
        SpeechToTextField(speechToTextFieldState = SpeechToTextFieldState(
            placeholder = "Test string to be shown on the label.",
            controlState = ControlState.NORMAL,
            fragmentLifecycleOwner = LocalLifecycleOwner.current,
            onListening = {

            },
            onMessageChange = {

            },
            onClear = {

            },
            message = "Test Speech To Text Hint Text"
        ))
    }
}

/**
 * Joins results into the field and forwards every joined text to `onValueChange`, then ties
 * recognition to the state's lifecycle owner.
 */
@Composable
private fun SpeechToTextHandler(
    speechToTextFieldState: SpeechToTextFieldState,
    speechRecognition: SpeechRecognition,
    speechToTextResult: MutableState<String>,
    textState: MutableState<TextFieldValue>,
    speechIsListening: MutableState<Boolean>,
    rememberedSpeechToTextResult: SnapshotStateList<String>
) {
    SetSpeechToTextResults(
        speechToTextResult.value, textState, speechRecognition, speechIsListening.value,
        rememberedSpeechToTextResult
    ) { textToDisplay ->
        speechToTextFieldState.onValueChange(textToDisplay)
    }
    ManageSpeechRecognitionService(speechToTextFieldState.lifecycleOwner, speechRecognition)
}

@Composable
fun airlineTextFieldColors(
    controlState: ControlState
): TextFieldColors {
    val colors = AirlineDimens.getColors()

    // The background fades over 300ms between the disabled colour and the input colour when the
    // state changes.
    val backgroundColor = animateColorAsState(
        targetValue = when (controlState) {
            ControlState.DISABLED -> colors.disabledBackground
            else -> colors.inputBackground
        },
        animationSpec = tween(
            durationMillis = 300,
            easing = EaseInOut
        ),
        label = "background_color_animation"
    )

    // Every indicator is transparent, so the only outline is the one drawn by `conciergeBorder`.
    return TextFieldDefaults.textFieldColors(
        backgroundColor = backgroundColor.value,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        cursorColor = colors.primaryText,
        errorCursorColor = colors.errorText,
        errorLabelColor = colors.errorText,
        errorIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        disabledTextColor = colors.primaryText
    )
}

private fun Modifier.conciergeBorder(isAgent:Boolean, isEnabled:Boolean) = composed {
    // A disabled field draws its gradient border at half alpha. An agent field uses a solid colour
    // resource whatever its alpha.
    val alpha = if(isEnabled) 1f else .5f
    val borderBrush = conciergeGradient(alpha)
    this.then(this).border(
        width = AirlineDimens.borderWidth,
        brush = if(isAgent) SolidColor(colorResource(id = R.color.agent_border)) else borderBrush,
        shape = RoundedCornerShape(28.dp)
    )
}

// The blurred glow is only drawn behind an enabled, non-agent field.
private fun Modifier.conciergeBorderBlur(isAgent: Boolean, isEnabled: Boolean) = composed {
    // The brush is obtained before the branch, so the same composable call runs in both cases.
    val shaderBrush = conciergeGradientShaderBrush()
    if (!isAgent && isEnabled) {
        this.then(this).drawBehind {
            drawRoundRect(
                brush = shaderBrush,
                cornerRadius = CornerRadius(28.dp.toPx())
            )
        }
    } else {
        this.then(this)
    }
}

/**
 * Line breaks are removed, so the field holds one line of text. The selection collapses at the
 * length of the value passed in.
 */
private fun updateTextFieldValue(newValue: String, textState: MutableState<TextFieldValue>, textValueChange: (String) -> Unit) {
    textState.value = textState.value.copy(
        annotatedString = newValue.replace("\n", "").let { AnnotatedString(text = it) },
        selection = TextRange(newValue.length)
    )
    // The callback receives the text as stored, after line breaks were removed.
    textValueChange(textState.value.text)
}

private fun resetSpeechInput(speechToTextFieldState: SpeechToTextFieldState,speechRecognition: SpeechRecognition,textState:MutableState<TextFieldValue>){
    // The owner is told first, then recognition stops, then the field is emptied. The empty field
    // lets `ResetTextFieldValue` set the status back to DEFAULT.
    speechToTextFieldState.onClear()
    speechRecognition.stopListening()
    textState.value = TextFieldValue()
}
