/*
 * Keeps composable lambdas as static fields in nested objects, one object per view, so each block
 * of UI content exists as a single shared instance. Each lambda composes one fixed piece of UI
 * from theme values, resources or placeholder data, such as both loader variants, a banner whose
 * dismiss does nothing, or a card with placeholder text. No lambda shares state with another, and
 * they can be invoked in any order.
 */
package com.cynorix.mobile.android.assist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.assist.AssistDrawables
import com.cynorix.mobile.android.assist.AssistStrings
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import com.cynorix.mobile.android.assist.model.NextBestActionModel

internal object ComposableSingletons {
    internal object AssistAlertBannerViewKt {
        @JvmField
        val spacerLambda: @Composable () -> Unit = {
            Spacer(
                modifier = Modifier.size(
                    AppTheme.spacerSize
                )
            )
        }

        /**
         * The dismiss callback is empty, so dismissing this banner has no effect.
         */
        @JvmField
        val bannerLambda: @Composable () -> Unit = {
            AssistAlertBanner(onDismiss = {})
        }
    }

    internal object AssistMasterLoaderViewKt {
        /**
         * Both loader variants are emitted one after the other, legacy first, into whatever layout
         * invokes this lambda.
         */
        @JvmField
        val loaderLambda: @Composable () -> Unit = {
            AssistMasterLoader(isLegacy = true)
            AssistMasterLoader(isLegacy = false)
        }
    }

    internal object AssistOnboardingViewKt {
        /**
         * Height is 46 percent of the screen height in dp, so an 800dp screen gives 368dp, and
         * Crop fills that height by cutting off overflow; the null content description leaves the
         * image unlabelled for accessibility.
         */
        @JvmField
        val imageLambda: @Composable () -> Unit = {
            val screenHeightDp = (LocalConfiguration.current.screenHeightDp * 0.46f).dp
            Image(
                painterResource(AssistDrawables.onboarding),
                null,
                Modifier.height(screenHeightDp),
                contentScale = ContentScale.Crop,
            )
        }

        @JvmField
        val titleLambda: @Composable () -> Unit = {
            val onboardingHeader = stringResource(AssistStrings.onboardingTitle)
            Text(
                text = onboardingHeader,
                color = AppTheme.colors.titleTextColor,
                style = AppTheme.typography.titleTextStyle,
            )
        }

        /**
         * The theme's item spacing is placed between the items that
         * onboardingAgreementStepDescriptionView emits.
         */
        @JvmField
        val columnLambda: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    AppTheme.itemSpacing
                )
            ) {
                onboardingAgreementStepDescriptionView()
            }
        }
    }

    internal object AssistSkeletonLoaderViewKt {
        @JvmField
        val skeletonLambda: @Composable () -> Unit = {
            SkeletonLoader()
        }
    }

    internal object NextBestActionCardViewKt {
        /**
         * The card receives fixed placeholder text, false as its second positional argument, and a
         * click handler that does nothing.
         */
        @JvmField
        val cardLambda: @Composable () -> Unit = {
            NextBestActionCard(
                nextBestActionModel = remember {
                    // remember keeps this state object across recompositions, but only its value
                    // is read, so the model never changes.
                    mutableStateOf(
                        NextBestActionModel(
                            title = "[Next Best Action Title]",
                            content = "[Next Best Action Content]",
                            callToAction = "Primary CTA"
                        )
                    )
                }.value,
                false,
                onCTAClicked = {}
            )
        }

        @JvmField
        val previewLambda: @Composable () -> Unit = {
        }
    }
}
