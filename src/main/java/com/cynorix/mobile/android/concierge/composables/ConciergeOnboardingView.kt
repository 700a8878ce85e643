/*
 * Renders an onboarding screen where the user must tick an agreement checkbox before an agree
 * button is enabled. One remembered boolean state is shared by the checkbox and the button's
 * enabled flag. Tapping the link span inside the checkbox label opens an embedded web activity
 * showing terms. Pressing the button records two analytics events and then calls the navigation
 * callback. The file also provides stub session-manager and analytics objects that store nothing
 * and return fixed values; the preview uses the analytics stub.
 */
package com.cynorix.mobile.android.concierge.composables

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.database.models.UserEntity
import com.cynorix.mobile.android.core.domain.oauth.AuthState
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.typography.FontSizes
import com.cynorix.mobile.library.compose.definitions.typography.FontFamilies
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tracking.AnalyticsTracker

/**
 * The checkbox state lives in this composition only, so it starts unchecked each time the screen
 * enters composition. Navigation happens only through the callback passed in.
 */
@Composable
fun ConciergeOnboardingView(
    navigateToLandingScreen: () -> Unit,
    conciergeAnalytics: ConciergeAnalytics
) {
    PageView(content = {
        val agreementMessage = buildAnnotatedString {
            // This span sets size, weight and font but no colour, so the prefix uses the default
            // text colour. Only the following span gets the link colour.
            withStyle(
                style = SpanStyle(
                    fontSize = FontSizes.Body.textSize,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilies.defaultFontFamily()
                )
            ) {
                append(stringResource(id = ConciergeStrings.agreementPrefix))
            }
            // The "terms" annotation covers exactly the link text up to pop(). The click handler
            // looks up this tag, so only taps on the link text open the terms page.
            pushStringAnnotation("terms", "terms")
            withStyle(
                style = SpanStyle(
                    color = AirlineDimens.colors.linkColor,
                    fontSize = FontSizes.Body.textSize,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilies.defaultFontFamily()
                )
            ) {
                append(stringResource(id = ConciergeStrings.termsLink))
            }
            pop()
        }

        val agreementCheckbox = remember { mutableStateOf(false) }
        val context = LocalContext.current

        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
            horizontalAlignment = Alignment.Start
        ) {
            OnboardingTitleView()
            OnboardingAgreementCardView()
            PrimaryCheckbox(
                isChecked = agreementCheckbox,
                ancillaryView = {
                    ClickableText(text = agreementMessage,
                        onClick = { offset ->
                            agreementMessage.getStringAnnotations(tag = "terms", start = offset, end = offset)
                                .firstOrNull()?.let {
                                    openAiTermsOfUse(context)
                                }
                        })
                }
            )
            // The button is enabled only while the checkbox value is true. On click, the generic
            // tracker event and then the concierge event are recorded before navigation, so both
            // fire before the screen is left.
            PrimaryButton(
                text = stringResource(id = ConciergeStrings.agreeButton),
                enabled = agreementCheckbox.value,
                onClick = {
                    AnalyticsTracker.trackEvent("Concierge Terms And Conditions")
                    conciergeAnalytics.trackDeltaConcierge()
                    navigateToLandingScreen()
                })
        }
    })
}

/**
 * Builds an explicit Intent for the embedded web activity class, with a load-type extra and the
 * URL to display. It starts the activity through ContextCompat with no options bundle, using the
 * context taken from LocalContext.
 */
private fun openAiTermsOfUse(context: Context) {
    with(context) {
        /// Launch webview
        val deltaWebView = DeltaEmbeddedWeb()
        val intent = Intent(this, deltaWebView::class.java).apply {
            putExtra("loadUrl_Type", 20)
            putExtra("com.cynorix.mobile.android.embeddedWebUrl", "https://www.airline.example/us/en/legal/ai-terms-of-use")
        }
        ContextCompat.startActivity(this, intent, null)
    }
}

/**
 * Renders the real screen with an empty navigation lambda and the no-op analytics object. The
 * AnalyticsTracker call in the button still runs, because only ConciergeAnalytics is replaced.
 */
@Composable
private fun AssistOnboardingPreview() {
    ConciergeOnboardingView(
        navigateToLandingScreen = {},
        conciergeAnalytics = createNoOpConciergeAnalytics(),
    )
}

@Composable
private fun OnboardingAgreementCardView() {
    // Wraps the step title and description in the shared primaryCard container.
    primaryCard(
        content = {
            OnboardingAgreementStepDescriptionView()
        })
}

@Composable
private fun OnboardingAgreementStepDescriptionView() {
    // The icon-size dimension doubles as the vertical gap between the title and the description.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        val stepTitle = stringResource(ConciergeStrings.stepTitle)
        Text(
            text = stepTitle,
            modifier = Modifier.offset(y = (-2).dp),
            style = AirlineDimens.fonts.headline
        )
        Text(
            text = stringResource(ConciergeStrings.stepDescription),
            style = AirlineDimens.fonts.body
        )
    }
}

@Composable
private fun OnboardingTitleView() {
    // The title and badge are centred as a group and aligned on their bottom edges. The Spacer
    // sets the gap between them.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom) {
        Text(text = stringResource(ChatStrings.onboardingTitle), style = AirlineDimens.fonts.title)
        Spacer(modifier = Modifier.width(AirlineDimens.smallIconSize))
        BadgeView(AirlineDimens.colors.badge) {
            Text(text = stringResource(ConciergeStrings.badgeLabel))
        }
    }
}

/**
 * Stub session manager: every setter and lifecycle method ignores its input. Getters return
 * constants: empty strings, false, 0, and a null session. The Observable methods emit false, and
 * the auth state never leaves NOT_AUTHENTICATED.
 */
fun createMockUserSessionManager(): UserSessionManager {
    return object : UserSessionManager {
        /**
         * Nothing ever emits into this flow, so collectors of authStateFlow receive only its
         * initial NOT_AUTHENTICATED.
         */
        private val mutableAuthState = MutableStateFlow(AuthState.NOT_AUTHENTICATED)
        private val sharedAuthState = mutableAuthState.asStateFlow()
        /**
         * This single instance is returned by getUserFromDatabase for every userId.
         */
        private val mockUser = UserEntity()
        /**
         * A cold Observable that emits false once and completes; each subscriber gets the same
         * result. It is shared by updateUserPassword and updateUserName.
         */
        private val mockedObservableBoolean = Single.just(false).toObservable()

        override suspend fun initializeUserSession(isOAuthLogin: Boolean) {
            // no-op
        }

        override fun createUserSession(user: IUserSession?) {
            // no-op
        }

        override fun clearUserSession() {
            // no-op
        }

        override fun removeOAuthTokens() {
            // no-op
        }

        override fun isSessionExpired(): Boolean = false

        override fun setOAuthAccessToken(accessToken: String) {
            // no-op
        }

        override fun getOAuthAccessToken(): String = ""

        override fun getFingerprint(): String = ""

        override fun setFingerprint(fingerprint: String?) {
            // no-op
        }

        override fun getRememberMeToken(): String = ""

        override fun setRememberMeToken(rememberMeToken: String) {
            // no-op
        }

        override fun isRememberMeTokenAvailable(): Boolean = false

        override fun getEncryptedPassword(password: String?): String = ""

        override fun getDecryptedPassword(password: String?): String = ""

        override fun getUserId(): Long = 0
        override fun getUserSession(): IUserSession? = null

        override fun setKeyLoginId(userId: Long) {
            // no-op
        }

        /**
         * Ignores the given user and returns getUserId(), which is always 0.
         */
        override suspend fun addUserToDatabase(user: UserEntity): Long = getUserId()

        override suspend fun getUserFromDatabase(userId: Long): UserEntity = mockUser

        override fun updateUserPassword(password: String): Observable<Boolean> = mockedObservableBoolean

        override fun saveUserStatus(isUserStatusSaved: Boolean) {
            // no-op
        }

        override suspend fun getUserStatus(): String = ""

        /**
         * Returns true even though saveUserStatus stores nothing. It is the one status check here
         * that answers true.
         */
        override fun checkIfUserStatusSaved(): Boolean = true

        override fun canShopInMilesForBusinessBooking(): Boolean = false

        override fun hasLyftAffiliation(): Boolean = false

        override fun setCanShopInMilesForBusinessBooking(canShopInMilesForBusinessBooking: Boolean) {
            // no-op
        }

        override fun setHasLyftAffiliation(hasLyftAffiliation: Boolean) {
            // no-op
        }

        override fun updateUserName(userName: String): Observable<Boolean> = mockedObservableBoolean

        override fun isTokenExpired(): Boolean = false

        override fun setSessionForceRefreshed(sessionForceRefreshed: Boolean) {
            // no-op
        }

        override fun setBiometricPromptDisplayed(hasDisplayed: Boolean) {
            // no-op
        }

        override fun isBiometricPromptDisplayed(): Boolean = false

        override suspend fun userAuthenticated() {
            // no-op
        }

        override suspend fun authenticationFailed() {
            // no-op
        }

        override suspend fun resetUserAuthState() {
            // no-op
        }

        override fun setLastLoginTimeRefresh(isUseNowTime: Boolean) {
            // no-op
        }

        /**
         * userId resolves to getUserId(), so the timestamp is always 0.
         */
        override fun getLastLoginTimeStamp(): Long = userId

        override suspend fun clearSession() {
        }

        /**
         * Completes immediately without error, matching the empty suspend clearSession above.
         */
        override fun clearSessionCompletable(): Completable = Completable.complete()

        override fun isUserSessionAvailable(): Boolean = false

        /**
         * Exposes the read-only view of the flow. Because nothing writes to it, collectors see a
         * constant value.
         */
        override fun getAuthStateFlow(): StateFlow<AuthState> = sharedAuthState
    }
}

/**
 * Every method body is empty, so calls through this object have no effect. The preview uses it in
 * place of a real ConciergeAnalytics.
 */
fun createNoOpConciergeAnalytics() : ConciergeAnalytics {
  return object : ConciergeAnalytics {
    override fun trackScanPassport() {
        // no-op
    }

    override fun tryAgain() {
        // no-op
    }

    override fun trackDeltaConcierge() {
        // no-op
    }

    override fun trackConfirmPassport() {
        // no-op
    }

    override fun trackRetryPassportScan() {
        // no-op
    }

    override fun trackExternalLink() {
        // no-op
    }

    override fun showErrorBanner() {
        // no-op
    }

    override fun trackMessageUs() {
        // no-op
    }
  }
}
