/*
 * Android started service that reads a card number, a payment reference id, a request type and a
 * response callback from its start Intent, writes them onto every cart that CartHelper returns,
 * and sends each cart through ManageCartService.sendCart. The request type kept in paymentType
 * decides, in submitPayment, whether a cart goes out as a baggage payment or an eUpgrade purchase.
 * Any other type sends nothing. The listener and paymentType fields are overwritten on each start
 * command, so submitPayment depends on onStartCommand having set them first.
 */
package com.cynorix.mobile.services.cart;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.payment.CreditCardInfo;
import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.core.ManageCartService;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.core.ServiceRunnable;

import java.util.ArrayList;

import cart.CartHelper;

@Deprecated
public class DeltaCartService extends Service {
    public static final String EXTRA_LISTENER = "com.cynorix.mobile.android.payment.EXTRA_LISTENER";
    public static final String PAYMENT_REQUEST_TYPE = "paymentRequestType";
    public static final String EXTRA_PAYMENT_REF_ID = "com.cynorix.mobile.android.payment.EXTRA_PAYMENT_REF_ID";
    private SSRResponseCallback listener;
    private int paymentType = -1;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; clients can only start it with an
        // Intent.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extract payment parameters from the Intent source
        listener = (SSRResponseCallback) intent.getExtras().get(EXTRA_LISTENER);
        // Defaults to -1 when the extra is missing, which matches neither branch in submitPayment,
        // so no cart is sent.
        paymentType = intent.getIntExtra(PAYMENT_REQUEST_TYPE, -1);
        String cardNo = intent.getStringExtra("cardNo");
        String paymentRefId = intent.getStringExtra(EXTRA_PAYMENT_REF_ID);

        ArrayList<CartDTO> payloads = CartHelper.getCarts(this, false);

        // Attempt payment on whatever cart data happens to be available locally
        if (payloads != null && !payloads.isEmpty()) {
            // Every cart gets the same card number, transaction id and payment reference id, and
            // is then sent on its own.
            for (CartDTO payload : payloads) {
                payload.getCcInfo().setCardNo(cardNo);
                payload.setTransactionId(CheckInManager.getInstance().getBoardingGate());
                payload.setPaymentReferenceId(paymentRefId);
                submitPayment(payload);
            }
        }

        // With START_NOT_STICKY the system does not restart the service after its process is
        // killed, so onStartCommand is never re-run with a null Intent.
        return Service.START_NOT_STICKY;
    }

    private void submitPayment(CartDTO payload) {
        if (paymentType == ServiceRunnable.PROCESS_BAGGAGE) {
            // With a payment reference id the card details are not sent
            if (!StringUtils2.isEmpty(payload.getPaymentReferenceId())) {
                CreditCardInfo ccInfo = payload.getCcInfo();
                ccInfo.setCardNo(null);
                ccInfo.setCcExpMonth(null);
                ccInfo.setCcExpYear(null);
                ccInfo.setFirstName(null);
                ccInfo.setLastName(null);
                ccInfo.setCardType(null);
                payload.setCcInfo(ccInfo);
            }
            ManageCartService.sendCart(ServiceRunnable.PROCESS_BAGGAGE, payload, listener);
        } else if (paymentType == ServiceRunnable.PURCHASE_EUPGRADE) {
            ManageCartService.sendCart(ServiceRunnable.PURCHASE_EUPGRADE, payload, listener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
