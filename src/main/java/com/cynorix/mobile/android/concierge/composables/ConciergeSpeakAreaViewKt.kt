package com.cynorix.mobile.android.concierge.composables

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.android.concierge.model.AssistantMessagesModel
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.android.core.domain.concierge.request.ActionType
import com.cynorix.mobile.android.core.domain.concierge.request.InputActionInfo
import com.cynorix.mobile.android.core.domain.concierge.response.ButtonData
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import kotlinx.coroutines.CoroutineScope

private val ResponseSpacing = 24f 

private val footerSpacing = 32f 

@Composable
private fun getShowFadeState(
    lazyListState: LazyListState, chatMessageIndex: Int, fadeAlpha: MutableState<Float>
): Boolean = if (lazyListState.isScrollInProgress) true else {
    // derivedStateOf limits recomposition to changes of the first visible index, not every scroll
    // offset change.
    val firstVisibleItemIndex = remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
    // While scrolling the fade always shows. When idle it hides only if this message is first
    // visible and the list cannot scroll forward or alpha is at most 0.8.
    !(firstVisibleItemIndex.value == chatMessageIndex && (!lazyListState.canScrollForward || !(fadeAlpha.value > 0.8f)))
}

private fun State<ConciergeChatResponseTransitionState>.currentTransitionState(): ConciergeChatResponseTransitionState {
    return value
}
private fun Context.openAppWithDeeplink(actionUrl: String) {
    // Relaunches this app's own launcher activity with the deeplink as data; if the package has no
    // launch intent, nothing starts.
    val launchIntent: Intent? = this.packageManager.getLaunchIntentForPackage(this.packageName)
    if (launchIntent != null) {
        launchIntent.action = Intent.ACTION_VIEW
        launchIntent.data = Uri.parse(actionUrl)
        launchIntent.putExtra("splash_screen_deeplink_visibility", true)
        startActivity(launchIntent)
    }

}

@Composable
private fun AssistPassportDisplay(
    sendUserMessage: (String,Boolean, inputActionInfo:InputActionInfo?) -> Unit, scanResults: PassportScannable?, lazyListStateAndScope: Pair<LazyListState, CoroutineScope>, chatResponseIndex: Int, navigateToPassportScan: () -> Unit
) {



    ButtonSection {

        PrimaryButton(text = stringResource(id = ConciergeStrings.passportPrimaryButtonLabel), onClick = {
            assistPassportScanDisplayAction(
                sendUserMessage,
                scanResults,
                lazyListStateAndScope,
                chatResponseIndex
            )

        })

        SecondaryButton(text = stringResource(id = ConciergeStrings.passportSecondaryButtonLabel), onClick = {
            navigateToPassportScan()
        })
    }
}

private fun handleAction(context: Context, actionType: String,actionUrl: String,conciergeAnalytics: ConciergeAnalytics,navigateToPassportScan: () -> Unit) {
    when (actionType) {
        "vaHandOff" -> {
            conciergeAnalytics.trackMessageUs()
            context.openUrlInBrowser(actionUrl)
        }
        ActionType.PASSPORT_SCAN.name -> {
            navigateToPassportScan()
        }
        ActionType.DEEPLINK_NAVIGATION.name -> {
            context.openAppWithDeeplink(actionUrl)
        }
        else -> {
            // Any other action type, including unknown strings, opens the URL in the embedded web
            // view.
            context.openEmebeddedWeb(actionUrl)
        }
    }
}
@Composable
private fun BottomSheetClickableDrawer(
    feedbackSelected: MutableState<Boolean>, bottomSheetScaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope, likeMessageList: SnapshotStateList<Boolean?>, chatIndex: Int,multiChoiceSelections:SnapshotStateList<String>
) {

        Box(
            modifier = Modifier
                .clickable {
                    // Toggles the sheet, then clears choices and resets this message's like state
                    // to null.
                    feedbackSelected.toggleFeedbackSheet(bottomSheetScaffoldState, coroutineScope)
                    multiChoiceSelections.clearSelections()
                    // chatIndex must be a valid index of likeMessageList, or this assignment
                    // throws IndexOutOfBoundsException.
                    likeMessageList[chatIndex] = null
                }
                .fillMaxWidth()
        )

}
private fun Context.openUrlInBrowser(url: String?) {
    // A null URL starts nothing.
    url?.let { ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, Uri.parse(it)), null) }
}
@Composable
private fun ButtonResponseSection(response: AssistantMessagesModel,conciergeAnalytics: ConciergeAnalytics, navigateToPassportScan: () -> Unit,
                                  fragmentIndex: Int):Unit {

    val context: Context = LocalContext.current
    val buttonData: ButtonData? = response.buttonData[fragmentIndex]

    // Nothing is drawn when there is no button data for this fragment or it has no label.
    if (buttonData?.buttonLabel != null) {
        ButtonSection {
            PrimaryButton(text = buttonData.buttonLabel, onClick = {
                buttonResponseAction(context,buttonData,conciergeAnalytics,navigateToPassportScan)
            })
        }
        if(buttonData.ctaType=="secondary"){
            SecondaryButton(text = buttonData.buttonLabel,onClick = {
                if(buttonData.actionType=="FLY_READY"){
                    context.openDeepLink(buttonData.actionUrl)
                }
            })
        }
    }
}
private fun Context.openEmebeddedWeb(webUrl: String?) {
    try {
        // A null URL starts nothing.
        webUrl?.let { url ->
            val launcherIntent = Intent(this, DeltaEmbeddedWeb::class.java.getDeclaredConstructor().newInstance()::class.java)
            launcherIntent.putExtra("loadUrl_Type",20)
            launcherIntent.putExtra("com.cynorix.mobile.android.embeddedWebUrl", url)
            ContextCompat.startActivity(this, launcherIntent, null)

        }
    }catch (e:Exception){
        throw e
    }
}
