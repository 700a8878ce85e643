/*
 * Holds sample renderings of the chat composables as stored composable lambdas. Each lambda calls
 * one or more views with fixed arguments so their states can be seen side by side. The two page
 * variants reuse other lambdas by passing them as PageView content, so editing
 * optInSecondaryPreview or optInEnabledAltPreview also changes what those pages show. Only
 * headerAnimationPreview keeps state, and a coroutine tied to its composition drives it.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import com.cynorix.mobile.android.chat.ChatDrawables
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import kotlinx.coroutines.delay

/**
 * Every member is a read-only val holding a composable lambda, so each lambda is created once with
 * the object and runs wherever a composition invokes it.
 */
internal object ComposableSingletons {
  val listPickerSelectionPreview: @Composable () -> Unit = {
    ListPickerSelectionView("Option")
  }
  
  /**
   * The middle list takes the first two entries with subList(0, 2), so previewOptions() must
   * return at least two items or the call throws IndexOutOfBoundsException.
   */
  val listPickerPreview: @Composable () -> Unit = {
    ListPickerView(previewOptions())
    ListPickerView(previewOptions().subList(0, 2))
    ListPickerView(secondaryPreviewOptions())
  }
  
  /**
   * Shows each ChatBubbleState variant used here once, then repeats Input with a much longer
   * second string.
   */
  val chatBubblesPreview: @Composable () -> Unit = {
    ChatBubbleView(ChatBubbleState.Input("Yes", "Lorem ipsum"))
    ChatBubbleView(ChatBubbleState.Text("Lorem ipsum"))
    ChatBubbleView(ChatBubbleState.ErrorText("Lorem ipsum"))
    ChatBubbleView(ChatBubbleState.ErrorListPicker("Yes", "Lorem ipsum"))
    ChatBubbleView(ChatBubbleState.Input(
      "Yes",
      "Lorem ipsum dolor sit amet, consectetur " +
        "adipiscing elit, sed do eiusmod tempor incididunt"
    ))
  }
  
  val iconsPreview: @Composable () -> Unit = {
    Icon(
      ImageVector.vectorResource(ChatDrawables.vectorIcon),
      contentDescription = ""
    )
    Icon(
      painterResource(ChatDrawables.painterIcon),
      contentDescription = ""
    )
    PrimaryImage(
      IconItem(
        drawableRes = ChatDrawables.imageIcon,
        contentDescription = ""
      )
    )
  }
  
  val agentBadgePreview: @Composable () -> Unit = {
    AgentBadgeView("Agent first name")
  }
  
  /**
   * The empty trailing lambdas mean that tapping a chip here does nothing.
   */
  val questionChipsPreview: @Composable () -> Unit = {
    QuestionChipsView("What benefits do I get as a Million Miler?") {}
    QuestionChipsView("How many more flights do I need to reach Million Miler?") {}
    QuestionChipsView("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.") {}
  }
  
  val optInPreview: @Composable () -> Unit = {
    optInView()
  }

  val optInSecondaryPreview: @Composable () -> Unit = {
    optInView()
  }

  /**
   * Passes optInSecondaryPreview itself as the content, so this page shows that same opt-in view
   * inside a top app bar config with a transparent footer.
   */
  val optInPagePreview: @Composable () -> Unit = {
    PageView(
      TopAppBarConfig(footerTransparent = true),
      content = optInSecondaryPreview
    )
  }
  
  val optInAltIconPreview: @Composable () -> Unit = {
    optInView(useAltIcon = true)
  }

  val optInEnabledAltPreview: @Composable () -> Unit = {
    optInView(useAltIcon = true)
  }

  /**
   * Uses the same wrapping as optInPagePreview, but around the alt-icon opt-in lambda.
   */
  val optInAltIconPagePreview: @Composable () -> Unit = {
    PageView(
      TopAppBarConfig(footerTransparent = true),
      content = optInEnabledAltPreview
    )
  }
  
  /**
   * Together with the next two lambdas, this covers all three values of the nullable flag passed
   * to conciergeFeedback.
   */
  val feedbackNullPreview: @Composable () -> Unit = {
    conciergeFeedback(null)
  }
  
  val feedbackTruePreview: @Composable () -> Unit = {
    conciergeFeedback(true)
  }
  
  val feedbackFalsePreview: @Composable () -> Unit = {
    conciergeFeedback(false)
  }
  
  val liveAgentDividerPreview: @Composable () -> Unit = {
    LiveAgentDividerView(showAtTop = true)
    LiveAgentDividerView()
  }
  
  val waitTimePreview: @Composable () -> Unit = {
    WaitTimeView("X", "12:58 PM")
  }
  
  val sourceCitationPreview: @Composable () -> Unit = {
    SourceCitationView()
  }
  
  val headerAnimationPreview: @Composable () -> Unit = {
    val isLoadingState = remember { mutableStateOf(false) }
    // Toggles the loading state repeatedly to preview the header animation
    LaunchedEffect(key1 = Unit) {
      // Each pass waits 3 s, sets the state to true, waits another 3 s and sets it back to false.
      // Ten passes therefore run for about 60 s and end with collapsed false. Because the effect
      // is keyed on Unit, the loop starts once when the lambda enters composition, not on each
      // recomposition.
      repeat(10) {
        delay(3000)
        isLoadingState.value = true
        delay(3000)
        isLoadingState.value = false
      }
    }
    ConciergeHeaderView(collapsed = isLoadingState.value)
    ConciergeHeaderView(collapsed = isLoadingState.value, agentName = "Agent Name")
    ConciergeHeaderView(collapsed = isLoadingState.value, agentName = "Riley")
  }
  
  /**
   * Renders surveyModuleView once with its default argument and once with true.
   */
  val surveyModulePreview: @Composable () -> Unit = {
    surveyModuleView()
    surveyModuleView(true)
  }
}
