package com.cynorix.mobile.android.mydelta.wallet.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A kit checkbox with the label of the given string resource, bound to [isChecked].
 */
@Composable
fun CheckBoxView(
    @StringRes checkboxLabel: Int,
    isChecked: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        PrimaryCheckbox(isChecked = isChecked, text = stringResource(checkboxLabel))
    }
}

/**
 * A line of text whose last part is an underlined link: only a tap on the link calls [onClick].
 */
@Composable
fun HyperLinkText(
    beforeClickableText: String,
    clickableText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val text = buildAnnotatedString {
        append(beforeClickableText)
        append(" ")
        pushStringAnnotation(tag = LINK_TAG, annotation = clickableText)
        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(clickableText) }
        pop()
    }
    ClickableText(
        text = text,
        modifier = modifier,
        style = AirlineDimens.fonts.body,
        onClick = { offset ->
            if (text.getStringAnnotations(LINK_TAG, offset, offset).isNotEmpty()) onClick()
        }
    )
}

private const val LINK_TAG = "link"
