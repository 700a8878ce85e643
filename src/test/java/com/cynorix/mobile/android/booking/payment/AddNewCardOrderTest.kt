package com.cynorix.mobile.android.booking.payment

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaymentInfoForPurchaserBinding
import com.cynorix.apiclient.DeltaSpiceService
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.Journey

/**
 * "Add new card" on the purchaser's payment screen opens the card entry with the same order: a signed-in purchaser's
 * order (it has a profile) starts with the save-card box checked, and the card entry form is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddNewCardOrderTest {

    @Test
    fun addNewCardKeepsTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        // The card entry screen binds the app's request service.
        val service = Robolectric.buildService(DeltaSpiceService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeltaSpiceService::class.java),
            service.onBind(Intent(app, DeltaSpiceService::class.java)))
        // The extras the legacy checkout starts the purchaser's payment screen with: a profile with a saved card.
        val order = """{"order":{},"cartId":"C1","cacheKey":"K1","profile":{
            "passengerSeatInfo":{"firstName":"Ada","lastName":"Lee"},
            "billingInfoList":[{"cardDetails":{"alias":"Visa 1111","cardNumber":"4111 1111 1111 1111",
                "expirationMonth":"05","expirationYear":"2030"},
              "cardBillingAddress":{"streetAddress":"1 Main St","city":"Atlanta","state":"GA","postalCode":"30301"}}]}}"""
        val checkout = Intent(app, PaymentInfoForPurchaserActivity::class.java)
            .putExtra("OrderParameters", order)
            .putExtra("order_checkout_model", CheckoutModel())
        val purchaser = Robolectric.buildActivity(PaymentInfoForPurchaserActivity::class.java, checkout).setup().get()
        ShadowLooper.idleMainLooper()
        val list = find(purchaser.window.decorView, RecyclerView::class.java)!!
        val item = DataBindingUtil.getBinding<PaymentInfoForPurchaserBinding>(list.getChildAt(0))!!
        assertEquals("4111111111111111", item.cardNumberText.text.toString())
        Journey.type(item.cvvInput, "123")
        assertEquals("123", item.paymentInfoForPurchaserViewModel!!.cvv)
        Journey.tap(item.addNewCardButton)

        val cardEntry = Robolectric.buildActivity(CreditCardEntryActivity::class.java,
            shadowOf(purchaser).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(cardEntry.creditCardEntryViewModel.isSaveCreditCard)
        assertTrue(cardEntry.findViewById<View>(R.id.credit_card_entry_card_number_input)!!.isShown)
        // The row of accepted cards holds one image per card type.
        val cardImages = find(cardEntry.window.decorView, CreditCardImagesLayout::class.java)!!
        assertTrue(cardImages.childCount > 0)
        assertEquals(cardEntry.creditCardEntryViewModel.creditCardImages.size, cardImages.childCount)
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
