/*
 * Drives the fulfilment of an extras cart from a purchase summary screen, then sends receipt
 * emails for what was bought. retrieveCart loads the cart, and submitFulfillCart sends it with the
 * view's form of payment. A fulfil response without errors triggers submitPurchaseSummaryEmail.
 * Replies come in through the ExtrasManageCartCallback methods and are acted on in
 * CartMessageHandler, so both sides share requestType, the stored responses and the error objects.
 * saveCartDtos separately writes card-tagged carts on a worker thread and reports back through the
 * same handler.
 */
package com.cynorix.mobile.android.payment.legacy;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.extras.ExtrasManageCartCallback;
import com.cynorix.mobile.android.extras.ExtrasManageCartListener;
import com.cynorix.mobile.android.extras.ManageCartRequestListener;
import com.cynorix.mobile.android.extras.client.ManageCartClient;
import com.cynorix.mobile.android.extras.client.ManageCartRequestType;
import com.cynorix.mobile.android.payment.CreditCardInfo;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.PurchaseSummaryView2;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.bean.errors.ErrorBase;
import com.cynorix.mobile.services.bean.errors.purchasesummary.EmailReceiptError;
import com.cynorix.mobile.services.bean.errors.purchasesummary.ManageCartError;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.bean.managecart.ManageCartDTO;
import com.cynorix.mobile.services.bean.managecart.ManageCartResponse;
import com.cynorix.mobile.services.bean.managecart.PSReceiptEmailDO;
import com.cynorix.mobile.services.bean.managecart.PassengerInfo;
import com.cynorix.mobile.services.bean.managecart.ProductDO;
import com.cynorix.mobile.services.bean.managecart.RetrieveCartResponse;
import com.cynorix.mobile.services.bean.profile.AddressProfile;

import cart.CartHelper;

import java.util.ArrayList;

import app.trips.cache.TripsStore;

public class FulfillCartHandler implements ExtrasManageCartCallback {
    private final Activity activity;
    private final PurchaseSummaryView2 view;
    private final Handler handler;
    /**
     * Code of the latest request started here: 1906 from retrieveCart, 1908 from
     * submitPurchaseSummaryEmail, and -1 until either runs. setCartResponse and the handler branch
     * on it, so starting a new request changes how any later reply is read.
     */
    private int requestType = -1;
    private ManageCartResponse manageCartResponse;
    private RetrieveCartResponse retrieveCartResponse;
    /**
     * Built from the receipt-email reply in setCartResponse; the handler's 1908 branch
     * dereferences it, so it must be set before that message arrives.
     */
    private ErrorBase emailReceiptError;
    /**
     * Holds the error state of whichever cart reply came last: the retrieve reply from
     * setCartResponse or the fulfil reply from the listener's onResponse.
     */
    private ManageCartError cartError;
    /**
     * Copy of the non-null entries passed to saveCartDtos, read later on the flush thread.
     */
    private ArrayList<CartDTO> cartDtos;

    public FulfillCartHandler(PurchaseSummaryView2 view, Activity activity) {
        // new Handler() binds to the looper of the thread running this constructor, so
        // handleMessage runs there even for messages sent from the flush thread.
        handler = new CartMessageHandler();
        this.view = view;
        this.activity = activity;
    }

    /**
     * Builds one receipt per purchased product and merges receipts that share a ticket, then
     * submits them with requestType 1908. Nothing is sent when no fulfil response or product list
     * is stored. An empty product list still sends an empty receipt list.
     */
    private void submitPurchaseSummaryEmail() {
        requestType = 1908;

        ArrayList<PSReceiptEmailDO> psReceiptEmailDOList = new ArrayList<>();
        //Iterate through the product DO list to fill the receipt email DO list
        if (manageCartResponse != null && manageCartResponse.getProductDOList() != null) {
            ArrayList<ProductDO> productDOArrayList = manageCartResponse.getProductDOList();
            PSReceiptEmailDO psReceiptEmailDO;
            PassengerInfo passengerInfo;
            GetPNRResponse pnrValue = null;
            // The PNR cached for the first product's record locator is used to look up ticket
            // numbers for every product.
            if (!manageCartResponse.getProductDOList().isEmpty()) {
                pnrValue = TripsStore.create(activity).getCachedPnr(manageCartResponse.getProductDOList().get(0).getRecordLocator());
            }
            for (ProductDO productDO : productDOArrayList) {
                passengerInfo = productDO.getPassengerInfo();
                psReceiptEmailDO = new PSReceiptEmailDO();
                ArrayList<String> purchasedProducts = new ArrayList<>();

                psReceiptEmailDO.setFirstName(passengerInfo.getFirstName());
                psReceiptEmailDO.setLastName(passengerInfo.getLastName());
                // A passenger with a null or empty email falls back to the address the user
                // entered in the view.
                if (InputValidator.isNullOrEmpty(passengerInfo.getEmailId())) {
                    psReceiptEmailDO.setEmailAddress(view.getEmailForReciept());
                } else {
                    psReceiptEmailDO.setEmailAddress(passengerInfo.getEmailId());
                }
                purchasedProducts.add(productDO.getPrdtCategory());
                psReceiptEmailDO.setPurchasedProducts(purchasedProducts);

                if (pnrValue != null) {
                    // The loop has no break: if several PNR passengers match the number, the last
                    // match that has tickets sets the ticket, and only its first ticket is used.
                    for (Passenger pax : pnrValue.getPassengers()) {
                        if (pax.getPassengerNumber().equals(passengerInfo.getPassengerNumber())) {
                            if (pax.getTickets() != null && !pax.getTickets().isEmpty()) {
                                psReceiptEmailDO.setTicketNumber(pax.getTickets().get(0).getNumber());
                            }
                        }
                    }
                }

                // The first receipt is always kept. A later receipt is kept too, unless it and an
                // earlier receipt have the same ticket number; then
                // its products are merged into that receipt instead. Example: tickets A, A, B give
                // two receipts, and A's receipt lists two product categories.
                if (psReceiptEmailDOList.isEmpty()) {
                    psReceiptEmailDOList.add(psReceiptEmailDO);
                } else {
                    boolean merged = false;
                    boolean hasOtherTicket = false;
                    for (int i = 0; i < psReceiptEmailDOList.size(); i++) {
                        PSReceiptEmailDO previousPsReceiptEmailDO = psReceiptEmailDOList.get(i);
                        // A receipt with no ticket number never merges; two products without
                        // tickets give two receipts. A merged receipt keeps the earlier receipt's
                        // name and email address.
                        if (previousPsReceiptEmailDO.getTicketNumber() != null && psReceiptEmailDO.getTicketNumber() != null) {
                            if (previousPsReceiptEmailDO.getTicketNumber().equals(psReceiptEmailDO.getTicketNumber())) {
                                previousPsReceiptEmailDO.getPurchasedProducts().addAll(psReceiptEmailDO.getPurchasedProducts());
                                merged = true;
                                break;
                            }
                            hasOtherTicket = true;
                        }
                    }
                    // a receipt that was not merged is added once, after all existing receipts were checked
                    if (!merged) {
                        psReceiptEmailDOList.add(psReceiptEmailDO);
                    }
                }
            }
            // Sent once for the whole list, and only inside the null check above.
            new ExtrasManageCartListener().submitPurchaseSummaryEmailRequest(requestType, psReceiptEmailDOList, handler, this);
        }
    }

    @NonNull
    private ManageCartRequestListener createManageCartListener() {
        // Listener for the fulfil call. A reply without errors is recorded in PaymentModel and
        // leads on to the receipt emails. Otherwise the cart error is shown with code 1904 and no
        // email is sent.
        return new ManageCartRequestListener(activity) {
            @Override
            protected void onResponse(ManageCartResponse response) {
                view.dismissProgressDialog();
                manageCartResponse = response;
                // The fulfil result replaces cartError; the 1908 handler branch later checks it
                // for a partial status.
                cartError = new ManageCartError(activity, manageCartResponse, view.isHasIOException());

                if (!cartError.isHasError()) {
                    PaymentModel.getInstance().setCartFulFillmentResponse(manageCartResponse);
                    submitPurchaseSummaryEmail();
                } else {
                    view.displayCartError(getCartErrorState(), 1904);
                }
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                // The base failure handling runs first, then the view's sensitive fields are
                // cleared on every failed fulfil call.
                super.onFailure(errorResponse);
                view.clearSensitiveFields();
            }
        };
    }

    private ErrorBase getCartErrorState() {
        return cartError;
    }

    private void showEmailReceiptError(boolean sendingToSpinner) {
        view.displayEmailReceiptError(emailReceiptError, sendingToSpinner);
    }

    /**
     * Runs on the flush_cart thread and leaves UI work to the handler, which gets arg1 1112.
     * Message.obtain leaves what at 0, so the handler's switch takes its default branch for this
     * message.
     */
    private void flushCartAndNotify() {
        CartHelper.saveCarts(activity, cartDtos);
        Message msg = Message.obtain();
        msg.arg1 = 1112;
        handler.sendMessage(msg);
    }

    /**
     * Tags each non-null entry with ccInfo, which changes the caller's objects, and keeps the
     * entries for the flush thread. A null list leaves an empty copy and starts no thread or
     * dialog. A list holding only nulls still flushes an empty list.
     */
    void saveCartDtos(ArrayList<CartDTO> cartDtos, CreditCardInfo ccInfo) {
        this.cartDtos = new ArrayList<>();
        // Attach the card info to every cart entry and keep the entries
        if (cartDtos != null) {
            for (CartDTO cartDT : cartDtos) {
                if (cartDT != null) {
                    cartDT.setCcInfo(ccInfo);
                    this.cartDtos.add(cartDT);
                }
            }
            Runnable flushCartService = this::flushCartAndNotify;
            Thread thread = new Thread(null, flushCartService, "flush_cart");
            // The dialog is shown before the thread starts; the handler's 1112 branch dismisses it
            // through CustomProgress.
            view.displayProgressDialog(activity.getString(ResourceIds3.ADDING_FOP_TEXT_ID));
            thread.start();
        }
    }

    /**
     * Requires retrieveCart's reply to be stored, since its product list is read without a null
     * check. Cart and vendor ids come from PaymentModel, and requestType is not changed.
     */
    void submitFulfillCart() {
        ManageCartDTO manageCartDTO = new ManageCartDTO();
        manageCartDTO.setCartId(PaymentModel.getInstance().getCartId());
        manageCartDTO.setVendorId(PaymentModel.getInstance().getVendorId());
        manageCartDTO.setProducts(retrieveCartResponse.getProductDOList());

        manageCartDTO.setFormOfPayment(view.getFormOfPayment());

        AddressProfile address = view.getAddress();
        if (address != null) {
            manageCartDTO.setAddress(address);
        }

        // Without a form of payment no request is sent, and only the progress dialog is dismissed.
        if (manageCartDTO.getFormOfPayment() != null) {
            new ManageCartClient(activity.getApplicationContext()).executeRequest(ManageCartRequestType.FULFILL_CART, manageCartDTO, createManageCartListener());
        } else {
            view.dismissProgressDialog();
        }
    }

    ManageCartResponse getCurrentManageCartResponse() {
        return manageCartResponse;
    }

    RetrieveCartResponse getRetrieveCartResponse() {
        return retrieveCartResponse;
    }

    /**
     * Keeps the reply according to the request in flight. For 1906 it stores the retrieved cart
     * and its error state. For 1908 it stores only the email error. Any other code ignores the
     * reply.
     */
    @Override
    public void setCartResponse(BaseResponse response) {
        switch (requestType) {
            case 1906:
                retrieveCartResponse = (RetrieveCartResponse) response;
                cartError = new ManageCartError(activity, response, view.isHasIOException());
                break;
            case 1908:
                emailReceiptError = new EmailReceiptError(activity, response, view.isHasIOException());
                break;
            default:
                break;
        }
    }

    @Override
    public void setHasCartIOException(boolean hasCartIOException) {
        view.setHasIOException(hasCartIOException);
    }

    @Override
    public void setManageCartResponse(ManageCartResponse manageCartResponse) {
        if (requestType == 1907) {
            cartError = new ManageCartError(activity, manageCartResponse, view.isHasIOException());
            this.manageCartResponse = manageCartResponse;
        }
    }

    void retrieveCart() {
        requestType = 1906;
        ManageCartDTO manageCartDTO = new ManageCartDTO();
        new ExtrasManageCartListener().submitRetrieveCartRequest(requestType, manageCartDTO, handler, this);
    }

    /**
     * A message can carry both an arg1 flag and a what code; the two are checked independently of
     * each other.
     */
    private class CartMessageHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // 1112: the cart was flushed on the worker thread
            if (msg.arg1 == 1112) {
                CustomProgress.dismiss();
                view.displayDialogBox(257);
            }

            switch (msg.what) {
                case 9000:
                    switch (requestType) {
                        case 1906:
                            // Uses the cartError built in setCartResponse for the retrieve reply.
                            // With no error, the passenger section is removed and rebuilt, and the
                            // profile is filled in.
                            if (!cartError.isHasError()) {
                                view.removePassengersView();
                                view.populateTripExtrasPassengers();
                                view.populateProfile();
                            } else {
                                view.displayCartError(getCartErrorState(), requestType);
                                view.dismissProgressDialog();
                            }
                            break;
                        case 1908:
                            // When the email went out, the confirmation is shown. Otherwise a
                            // partial status on the stored fulfil reply comes before the email
                            // error: the reply is saved again and the partial flow runs.
                            if (!emailReceiptError.isHasError()) {
                                view.displayPurchaseConfirmation();
                            } else if (cartError.isErrorStatusValuePartial()) {
                                PaymentModel.getInstance().setCartFulFillmentResponse(manageCartResponse);
                                view.handlePartialResponse();
                            } else {
                                // error while sending receipt email to server
                                showEmailReceiptError(false);
                            }
                            break;
                        // Any other request code, including -1, just fills the passenger and
                        // profile views.
                        default:
                            view.populateTripExtrasPassengers();
                            view.populateProfile();
                    }
                    break;
                case 9001:
                    // The receipt progress text is shown only while the email request is the one
                    // in flight.
                    if (requestType == 1908) {
                        view.displayProgressDialog(activity.getString(ResourceIds3.EXTRAS_RECEIPT_REQUEST_PROGRESS));
                    }
                    break;
                case 9002:
                    // ManageCartError and EmailReceiptError objects built after this read the flag
                    // through view.isHasIOException.
                    view.setHasIOException(true);
                    break;
                default:
                    break;
            }
        }
    }
}
