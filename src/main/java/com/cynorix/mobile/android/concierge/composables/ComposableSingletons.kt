/*
 * Holds prebuilt composable lambdas as fields of a single object, so each lambda is created once
 * and can be passed wherever a composable slot is expected. Some wrap concierge views with fixed
 * arguments for previews. Others render onboarding content from resources, or spacing and dividers
 * from the shared theme dimensions. The only remembered state is local to the next best action
 * preview.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.concierge.ConciergeIcons
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.android.concierge.model.NextBestActionResponse
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroupLabel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Composable lambdas shared by the concierge views.
object ComposableSingletons {
  /**
   * Passes a no-op lambda to the banner, so any callback it fires does nothing here.
   */
  val alertBannerPreview: (@Composable () -> Unit) = {
    ConciergeAlertBannerView({ })
  }

  val noMarginSpacer: (@Composable () -> Unit) = {
    Spacer(modifier = Modifier.size(AirlineDimens.noMargin))
  }

  // Header image taking 46% of the screen height.
  val onboardingHeaderImage: (@Composable () -> Unit) = {
    val imageHeight = LocalConfiguration.current.screenHeightDp.dp * 0.46f
    val painter = painterResource(ConciergeIcons.onboardingImage)
    Image(painter = painter, contentDescription = null, contentScale = ContentScale.Crop,
        modifier = Modifier.height(imageHeight))
  }

  val onboardingText: (@Composable () -> Unit) = {
    Text(text = stringResource(ConciergeStrings.onboardingText), style = AirlineDimens.typography.bodyStyle,
        color = AirlineDimens.colors.textPrimary)
  }

  val onboardingBodyColumn: (@Composable () -> Unit) = {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.defaultSpacing)) {
      OnboardingBody()
    }
  }

  /**
   * Renders the loader twice, once with true and once with false, so both cases appear together.
   */
  val masterLoaderPreview: (@Composable () -> Unit) = {
    ConciergeMasterLoader(true)
    ConciergeMasterLoader(false)
  }

  /**
   * When initial is false nothing is emitted and the slot takes no space. When it is true, a
   * divider is shown inside a column with the default spacing.
   */
  val dividerWhenInitial: (@Composable (Boolean) -> Unit) = { initial: Boolean ->
    if (initial) {
      Column(verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.defaultSpacing)) {
        PrimaryDivider()
      }
    }
  }

  /**
   * The parameter named it is handed straight to PrimaryRadioGroupLabel.
   */
  val radioGroupLabel: (@Composable (it: String) -> Unit) = {
    PrimaryRadioGroupLabel(it)
  }

  val skeletonLoader: (@Composable () -> Unit) = {
    assistSkeletonLoaderView()
  }

  /**
   * Emits nothing, for slots that must be filled but should show no content.
   */
  val emptyContent: (@Composable () -> Unit) = {
  }

  val nextBestActionCardPreview: (@Composable () -> Unit) = {
    val nextBestAction by remember {
      mutableStateOf(NextBestActionResponse("[Next Best Action Title]", "[Next Best Action Content]",
          "Primary CTA"))
    }
    NextBestActionCard(nextBestAction, false, { })
  }
}
