package app.belvinia

import android.view.View
import com.cynorix.bridge.NativePageRouter
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource.DralavikAwsDataSource
import com.cynorix.mobile.services.manager.DralavikManager
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt
import com.cynorix.mobile.android.payment.emv3ds.model.Price
import com.google.gson.Gson
import edocsview.DralavikMainView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toggles.FeatureFlagChecker
import ui.text.NativeDralavikRouter
import views.EdocsListView
import java.lang.reflect.Proxy

/**
 * eCredits against what the passenger still owes (DralavikListFragment's presenter): the payment summary shows the
 * price less the eCredits picked, never below zero; once the picks cover the price (equal counts) another tap is
 * refused; with no price known nothing is capped.
 */
@RunWith(RobolectricTestRunner::class)
class DralavikSelectionPresenterTest {

    private val listCalls = mutableListOf<String>()
    private var owed: Optional<Price> = Optional.absent()

    private inline fun <reified T> recorder(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun eCredit(number: String, amount: Double) = Gson().fromJson(
        """{"isEcredit":true,"documentNum":"$number","expirationDate":"2027-06-30 00:00:00","documentStatus":"ACTIVE","selectable":true,
           "documentTotalAmt":{"currencyEquivalentPriceAmt":{"currencyAmt":$amount,"currencyCode":"USD"}}}""",
        DralavikResponseModel::class.java,
    )

    @Test
    fun picksCountAgainstTheAmountOwed() {
        val context = RuntimeEnvironment.getApplication()
        // Built as DralavikListFragment builds it; the fragment and its host screen are recorded.
        val sessionManager = UserSessionManagerImpl(CoreDataModule.getLoginSharedPrefManager(context), DefaultCdpManager(),
            DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(context)), context)
        val presenter = DralavikSelectionPresenter(
            DralavikManager.create(context, RequestType.V4), recorder<EdocsListView> { listCalls += it; null },
            recorder<DralavikMainView> { when (it) { "isGiftCardMode" -> false; "getRemainingPriceForPassenger" -> owed; else -> null } },
            sessionManager, NativeDralavikRouter(context, NativePageRouter(context, DeltaApplication.getEnvironmentsManager())),
            DralavikAwsDataSource(FeatureFlagChecker(DeltaApplication.getEnvironmentsManager())),
        )
        val items = listOf(eCredit("0061", 120.0), eCredit("0062", 250.0), eCredit("0063", 180.0), eCredit("0064", 50.0))
            .map { presenter.createViewModel(context, it) }
        val (a, b, c, d) = items
        owed = Optional.of(Price().apply { currencyEquivalentPriceAmt = CurrencyEquivalentPriceAmt().apply { currencyAmt = 300f; currencyCode = "USD" } })

        presenter.selectedItems += a
        assertEquals(false, presenter.isLimitExceeded)
        assertEquals("$180.00", presenter.createStateHolder().remainingPriceText)

        presenter.selectedItems += c
        assertEquals(true, presenter.isLimitExceeded)
        presenter.selectedItems -= c
        presenter.selectedItems += b
        assertEquals(true, presenter.isLimitExceeded)
        assertEquals("$0.00", presenter.createStateHolder().remainingPriceText)

        // Ticking another one now is refused and leaves it unticked.
        presenter.onItemSelected(emptyList(), items, emptyList(), emptyList(), emptyList(), d, context, FeatureFlagChecker(DeltaApplication.getEnvironmentsManager()))
        assertEquals(listOf("updateBottomSheet", "displayMaximumAmountExceeded", "updateRecyclerViews"), listCalls)
        assertEquals(listOf(a, b), presenter.selectedItems)
        assertEquals(false, d.isSelected)

        // With nothing owed known there is no cap and no remaining price.
        owed = Optional.absent()
        assertEquals(false, presenter.isLimitExceeded)
        val summary = presenter.createStateHolder()
        assertEquals(listOf(View.GONE, View.VISIBLE, ""), listOf(summary.priceVisibility, summary.emptyPriceVisibility, summary.remainingPriceText))
    }
}
