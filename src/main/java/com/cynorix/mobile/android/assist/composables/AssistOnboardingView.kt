/*
 * Builds the Compose onboarding screen for the assist feature, and supplies do-nothing
 * implementations of the session manager and analytics interfaces. AssistOnboardingView stacks a
 * title row, an agreement card and a checkbox whose label holds a tappable terms link. Tapping the
 * link opens an embedded web activity. The continue button reads the same remembered checkbox
 * state, so it stays disabled until the box is ticked. On click it reports to analytics and then
 * calls the navigation lambda from the caller.
 */
package com.cynorix.mobile.android.assist.composables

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
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.assist.AssistStrings
import com.cynorix.mobile.android.core.analytics.oauth.AssistAnalytics
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.database.models.UserEntity
import com.cynorix.mobile.android.core.domain.oauth.AuthState
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.ContentCard
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import com.cynorix.mobile.library.compose.definitions.typography.AppFonts
import com.cynorix.mobile.library.compose.definitions.typography.FontSizes
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Returns a fresh anonymous UserSessionManager in which every member returns a fixed value or does
 * nothing, so each call yields an independent, inert session.
 */
fun createUserSessionManagerStub(): UserSessionManager {
    return object : UserSessionManager {

        /**
         * No member of this object writes to the flow, so collectors of getAuthStateFlow only ever
         * see NOT_AUTHENTICATED.
         */
        private val authState = MutableStateFlow(AuthState.NOT_AUTHENTICATED)
        private val authStateFlow = authState.asStateFlow()
        /**
         * The same empty entity is returned for every userId passed to getUserFromDatabase.
         */
        private val cachedUser = UserEntity()

        /**
         * Shared by both update methods; each subscriber receives a single false and then
         * completion.
         */
        private val mockedObservableBoolean: Observable<Boolean> = Single.just(false).toObservable()
        /**
         * Never reassigned here, so getUserId, addUserToDatabase and getLastLoginTimeStamp all
         * report 0.
         */
        private var lastLoginTime: Long = 0L

        override fun getOAuthAccessToken(): String = ""
        override fun setOAuthAccessToken(accessToken: String) = Unit
        override fun removeOAuthTokens() = Unit
        override fun setRememberMeToken(rememberMeToken: String) = Unit
        override fun getRememberMeToken(): String = ""
        override fun getEncryptedPassword(password: String?): String = ""
        override fun getDecryptedPassword(password: String?): String = ""
        override fun isRememberMeTokenAvailable(): Boolean = false
        override fun setLastLoginTimeRefresh(isUseNowTime: Boolean) = Unit
        override fun isTokenExpired(): Boolean = false
        override fun canShopInMilesForBusinessBooking(): Boolean = false
        override fun setCanShopInMilesForBusinessBooking(canShopInMilesForBusinessBooking: Boolean) =
            Unit

        /**
         * Nothing is stored, and the returned row id is always 0 whatever user is passed,
         * including null.
         */
        override suspend fun addUserToDatabase(user: UserEntity?): Long = lastLoginTime
        override suspend fun getUserFromDatabase(userId: Long): UserEntity = cachedUser
        override fun getUserId(): Long = lastLoginTime

        override suspend fun userAuthenticated() = Unit
        override suspend fun authenticationFailed() = Unit
        override fun setKeyLoginId(userId: Long) = Unit
        override fun clearUserSession() = Unit
        override fun clearSessionCompletable(): Completable = Completable.complete()
        override suspend fun clearSession() = Unit
        override fun getAuthStateFlow(): StateFlow<AuthState> = authStateFlow
        override fun getLastLoginTimeStamp(): Long = lastLoginTime
        override fun createUserSession(user: IUserSession?) = Unit
        override fun isUserSessionAvailable(): Boolean = false
        override fun getUserSession(): IUserSession? = null
        override suspend fun initializeUserSession(isOAuthLogin: Boolean) = Unit
        override fun hasLyftAffiliation(): Boolean = false
        override fun setHasLyftAffiliation(hasLyftAffiliation: Boolean) = Unit
        override fun isSessionExpired(): Boolean = false
        override fun setSessionForceRefreshed(sessionForceRefreshed: Boolean) = Unit
        override fun getFingerprint(): String = ""
        override fun setFingerprint(fingerprint: String?) = Unit
        override fun isBiometricPromptDisplayed(): Boolean = false
        override fun setBiometricPromptDisplayed(hasDisplayed: Boolean) = Unit
        override suspend fun resetUserAuthState() = Unit
        override fun updateUserName(userName: String): Observable<Boolean> = mockedObservableBoolean
        override fun updateUserPassword(password: String): Observable<Boolean> = mockedObservableBoolean
    }
}

/**
 * Analytics object whose tracking calls all do nothing, for use where events must not be recorded.
 */
fun emptyAssistAnalytics() = object : AssistAnalytics {
    override fun trackDeltaConcierge() = Unit
    override fun trackMessageUs() = Unit
    override fun trackScanPassport() = Unit
    override fun trackRetryPassportScan() = Unit
    override fun trackConfirmPassport() = Unit
    override fun tryAgain() = Unit
    override fun showErrorBanner() = Unit
}

/**
 * Renders the screen with a navigation lambda that does nothing and with the empty analytics, so
 * pressing the button has no effect.
 */
@Composable
private fun AssistOnboardingPreview() {
    AssistOnboardingView({}, emptyAssistAnalytics())
}

@Composable
fun AssistOnboardingView(
    navigateToLandingScreen: () -> Unit,
    assistAnalytics: AssistAnalytics
) {
    PageView(
        title = {}
    ) {
        // Built inside the page content so stringResource resolves during composition. The text is
        // the agreement sentence followed by the link text; both use the same font, weight and
        // size, and only the link adds the link colour.
        val termsText = buildAnnotatedString {
            pushStyle(
                SpanStyle(
                    fontFamily = AppFonts.fontFamily(),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = FontSizes.Default.size()
                )
            )
            append(stringResource(id = AssistStrings.agreementText))
            pop()

            // The "terms" annotation is pushed before the link style and closed by the second pop
            // below, so it covers exactly the link characters and none of the agreement sentence.
            pushStringAnnotation(tag = "terms", annotation = "terms")
            pushStyle(
                SpanStyle(
                    color = AppTheme.colors.linkColor,
                    fontFamily = AppFonts.fontFamily(),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = FontSizes.Default.size()
                )
            )
            append(stringResource(id = AssistStrings.termsLinkText))
            pop()
            // This pop closes the annotation. Without it the annotation would stay open to the end
            // of the builder; the result would be the same here only because nothing is appended
            // afterwards.
            pop()
        }

        // Remembered so the tick survives recomposition. It starts false, so the button starts
        // disabled.
        val checkedState = remember { mutableStateOf(false) }
        val context = LocalContext.current

        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.contentSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            OnboardingTitleView()
            OnboardingAgreementCardView()
            // The checkbox receives the state holder itself, while the button below reads its
            // value, so a change to the checkbox recomposes the button's enabled flag.
            PrimaryCheckbox(
                checkedState = checkedState,
                text = {
                    ClickableText(
                        text = termsText,
                        onClick = { offset ->
                            termsText.getStringAnnotations(tag = "terms", start = offset, end = offset)
                                .firstOrNull()?.let {
                                    // Runs only when the tapped character offset lies inside the
                                    // "terms" range. For example, a tap on the agreement sentence
                                    // returns an empty list, so nothing opens.
                                    startConciergeActivity(context)
                                }
                        }
                    )
                }
            )

            // The button is enabled only while checkedState.value is true. On click, the concierge
            // event is tracked before navigation, so the event is sent even if navigation replaces
            // this screen.
            PrimaryButton(
                text = stringResource(id = AssistStrings.onboardingButtonText),
                buttonEnabled = checkedState.value,
                onButtonClick = {
                    assistAnalytics.trackDeltaConcierge()
                    navigateToLandingScreen()
                }
            )
        }
    }
}

/**
 * Wraps the step title and body in the library content card.
 */
@Composable
private fun OnboardingAgreementCardView() {
    ContentCard(content = {
        OnboardingAgreementStepDescriptionView()
    })
}

/**
 * Opens the concierge notice page in the embedded web activity, using the Compose context captured
 * in AssistOnboardingView.
 */
private fun startConciergeActivity(context: Context) {
    val className = DeltaEmbeddedWeb.LOAD_URL_KEY
    // The intent target is the runtime class of a newly built instance, which is the embedded web
    // activity class.
    val activity = DeltaEmbeddedWeb::class.java.getDeclaredConstructor().newInstance()
    val targetIntent = Intent(context, activity.javaClass)
    // Extras go in under string keys: an integer load-type code and the page address to load.
    targetIntent.putExtra(
        "loadUrl_Type",
        20
    )
    targetIntent.putExtra(
        "com.cynorix.mobile.android.embeddedWebUrl",
        "https://www.airline.example/us/en/legal/notices/concierge"
    )
    // No launch options bundle is given. If the context is not an activity, the platform requires
    // a new-task flag that is not set here.
    ContextCompat.startActivity(context, targetIntent, null)
}

/**
 * Title and body of the agreement step, left-aligned and separated by the theme item spacing.
 */
@Composable
private fun OnboardingAgreementStepDescriptionView() {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {

        // The negative y offset moves the subheading up 2dp when drawn. Offset does not change its
        // measured size, so the spacing to the body is unchanged.
        Text(
            text = stringResource(id = AssistStrings.stepDescriptionTitle),
            style = AppTheme.typography.subheading,
            modifier = Modifier.offset(y = (-2).dp)
        )

        Text(
            text = stringResource(id = AssistStrings.stepDescriptionBody),
            style = AppTheme.typography.body
        )
    }
}

/**
 * Centres the headline and badge as a group across the full width, aligning their bottom edges.
 */
@Composable
private fun OnboardingTitleView() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = stringResource(id = AssistStrings.onboardingTitle),
            style = AppTheme.typography.headline
        )

        // Fixed theme spacing between headline and badge, independent of the centred arrangement.
        Spacer(Modifier.width(AppTheme.itemSpacing))

        // Takes the first of the theme badge colours; first() throws if that list is empty.
        BadgeView(textColor = AppTheme.colors.badgeColors.first(), text = {
            Text(
                text = stringResource(id = AssistStrings.badgeText),
                style = AppTheme.typography.body
            )
        })
    }
}
