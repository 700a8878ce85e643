package com.cynorix.mobile.android.payment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.services.bean.checkin.CartDTO
import cart.CartHelper
import ui.contract.DialogView

/**
 * Saves carts. Persists them on a separate thread and displays
 * a progress dialog while the save is in progress.
 *
 */
class CartSaveManager(private val displayable: DialogView, private val activity: Activity) {

    private val handler: CartSaveHandler = CartSaveHandler()

    /**
     * Persists the supplied carts and notifies the handler when done.
     *
     * @param newCarts carts to be persisted.
     */
    private fun flushCarts(newCarts: List<CartDTO>) {
        CartHelper.saveCarts(activity, newCarts)
        val msg = Message.obtain()
        // The handler reacts only to arg1 1112; messages with other values are ignored.
        msg.arg1 = 1112
        handler.sendMessage(msg)
    }

    /**
     * Attaches the credit card information to each cart and persists the carts.
     *
     * @param carts          carts to be persisted
     * @param creditCardInfo credit card information
     */
    fun saveCarts(carts: List<CartDTO>?, creditCardInfo: CreditCardInfo) {
        val newCarts = ArrayList<CartDTO>()
        // A null list does nothing: no thread is started and no dialog is shown.
        if (carts != null) {
            for (cart in carts) {
                if (cart != null) {
                    // This changes the caller's cart objects in place. Null entries are skipped.
                    cart.ccInfo = creditCardInfo
                    newCarts.add(cart)
                }
            }
            // The save runs off the calling thread. The progress dialog is shown before the thread
            // starts so it is visible for the whole save.
            val cartSave = Thread(null, Runnable { flushCarts(newCarts) }, "flush_cart")
            val flushCartProgress = activity.getString(ResourceIds3.loading_save_cart)
            displayable.displayProgressDialog(flushCartProgress)
            cartSave.start()
        }
    }

    /**
     * Uses the main looper so the dialog changes run on the UI thread after the background save.
     */
    private inner class CartSaveHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.arg1 == 1112) {
                CustomProgress.dismiss()
                displayable.displayDialogBox(257)
            }
        }
    }

    companion object
}
