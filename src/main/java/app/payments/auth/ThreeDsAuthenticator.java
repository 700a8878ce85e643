/*
 * Drives a 3-D Secure card authentication from a payment request to a single listener callback.
 * authenticate asks the payment service for a JWT. The JWT observer hands it to the card SDK
 * wrapper for device-data collection, the setup callback sends a lookup request, and a lookup
 * carrying a challenge starts the SDK challenge, whose result is checked with the server before it
 * is reported. The stages share state through fields: the reference id, the JWT, the challenge
 * data and the request itself. Instances come from the Builder, which must set the activity before
 * build and the listener before any result arrives.
 */
package app.payments.auth;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.model.custom.PurchaseError;
import com.cynorix.mobile.android.booking.model.custom.PurchaseErrorKt;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.oauth.UserSession;
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest;
import com.cynorix.mobile.android.payment.emv3ds.model.CmpiLookUpResponse;
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO;
import com.cynorix.mobile.android.payment.emv3ds.model.HeaderInfo;
import com.cynorix.mobile.android.payment.emv3ds.model.JwtResponse;
import com.cynorix.mobile.android.payment.emv3ds.model.JwtValidationResponse;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardChallenge;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardValidationRequest;

import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import logging.Logger2;
import networkerror.NetworkErrorResolver;
import toggles.FeatureFlagChecker;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

public class ThreeDsAuthenticator {
    private static final String TAG = "";
    private PaymentCardChallenge challenge;
    /**
     * Filled from the request, then from the JWT response only while it is still empty, then
     * overwritten by any lookup response that carries one. Whether it is empty decides success or
     * failure in notifyResult.
     */
    private String paymentReferenceId;
    private String serverTransactionId;
    /**
     * Kept from the lookup response so that the later validation request can send it back.
     */
    private String postBackValue;
    /**
     * Set from outside through setServerJwt and may be null. It goes into the JWT fetch header,
     * the lookup and the validation call.
     */
    private String serverJwt;
    /**
     * JWT returned by the fetch. collectDeviceData does not start the SDK when it is blank.
     */
    private String jwt;
    private String orgId;
    private String apiKey;
    private String merchantId;

    private AuthenticationResultListener listener;
    private CardinalClientWrapper cardinal;
    private PaymentManager paymentService;
    private Activity activity;
    private CardAuthenticationRequest authRequest;

    /**
     * Localized texts loaded by Builder.withActivity. Failure paths pass either errorDetail or
     * errorMessage as the second argument, depending on the stage.
     */
    private String errorTitle;
    private String errorMessage;
    private String errorDetail;

    /**
     * A method reference that matches the SDK's validate receiver, so challenge results arrive in
     * handleValidateResponse.
     */
    private CardinalValidateReceiver validateCallback = this::handleValidateResponse;

    public ThreeDsAuthenticator() {
    }

    /**
     * Reports failure with the detail text when no payment reference id is held, and success with
     * that id otherwise.
     */
    private void notifyResult() {
        if (StringUtils2.isNullOrEmpty(paymentReferenceId)) {
            listener.on3dsFailure(errorTitle, errorDetail);
        } else {
            listener.on3dsSuccess(paymentReferenceId);
        }
    }

    /**
     * Reports success unconditionally. It is the fallback for unexpected exceptions and for SDK
     * outcomes that get no other handling.
     */
    private void notifySuccess() {
        listener.on3dsSuccess(paymentReferenceId);
    }

    /**
     * Observer for the JWT fetch. The checker is captured so that the later lookup and the error
     * mapping use the same toggles.
     */
    private Observer<JwtResponse> createJwtObserver(FeatureFlagChecker featureFlagChecker) {
        return new Observer<JwtResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(JwtResponse jwtResponse) {
                try {
                    setJwt(jwtResponse.getJwt());

                    // A reference id already taken from the request is kept; only an empty one is
                    // replaced by the server's.
                    if (StringUtils2.isNullOrEmpty(paymentReferenceId)) {
                        paymentReferenceId = jwtResponse.getPaymentReferenceId();
                    }

                    // When the server says authentication can be skipped, the result is reported
                    // at once, with no device data collection or lookup.
                    if (jwtResponse.shouldByPassAuthentication()) {
                        notifyResult();
                        return;
                    }
                    collectDeviceData(featureFlagChecker);
                } catch (Exception e) {
                    Logger2.logMessage(TAG, e.getMessage());
                    ErrorLogger.logError(TAG, e);
                    notifySuccess();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger2.logMessage(TAG, throwable.getMessage());
                // The stage name is passed on to the purchase error conversion in handleError.
                handleError("initialize", throwable, featureFlagChecker);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private Observer<CmpiLookUpResponse> createLookupObserver(FeatureFlagChecker featureFlagChecker) {
        return new Observer<CmpiLookUpResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CmpiLookUpResponse cmpiLookUpResponse) {
                handleLookupResponse(cmpiLookUpResponse);
            }

            @Override
            public void onError(Throwable e) {
                handleError("authenticate", e, featureFlagChecker);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private Observer<JwtValidationResponse> createValidateObserver(Context context) {
        return new Observer<JwtValidationResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JwtValidationResponse jwtValidationResponse) {
                // A validation result counts only when it carries a payment card authentication
                // with a non-empty CAVV. Otherwise failure is reported with the generic message.
                if (jwtValidationResponse.getPaymentCardAuthentication() == null ||
                        StringUtils2.isNullOrEmpty(jwtValidationResponse.getPaymentCardAuthentication().getCavv())) {
                    listener.on3dsFailure(errorTitle, errorMessage);
                } else {
                    // Even with a CAVV present, the outcome still depends on whether a payment
                    // reference id is held.
                    notifyResult();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger2.logThrowable(TAG, e);
                // This observer receives no checker, so it fetches the toggles manager from the
                // application's Hilt graph.
                FeatureFlagChecker featureFlagChecker =
                        dagger.hilt.android.EntryPointAccessors.fromApplication(context, NetworkEntryPoint.class).getTogglesManager();
                handleError("validate", e, featureFlagChecker);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private boolean hasPaymentReference(CmpiLookUpResponse cmpiLookUpResponse) {
        return cmpiLookUpResponse.getFormOfPaymentDTO() != null &&
                !StringUtils2.isNullOrEmpty(cmpiLookUpResponse.getFormOfPaymentDTO().getPaymentReferenceId());
    }

    /**
     * Handles the SDK challenge result. The request body carries the JWT given by the SDK, while
     * the validateJwt call receives the stored serverJwt field, which this parameter shadows.
     */
    private void handleValidateResponse(Context context, ValidateResponse validateResponse,
                                        String serverJwt) {
        PaymentCardValidationRequest validationRequest = new PaymentCardValidationRequest();
        validationRequest.setServerJwt(serverJwt);
        switch (validateResponse.getActionCode()) {
            case SUCCESS:
                // The transaction id and payload are the ones saved by handleLookupResponse, so
                // this path needs a prior lookup that returned a challenge.
                validationRequest.setTransactionId(serverTransactionId);
                validationRequest.setResponsePayload(challenge.getPayload());
                validationRequest.setPostBackValue(postBackValue);

                paymentService.validateJwt(validationRequest, orgId,
                        this.serverJwt, createValidateObserver(context));
                break;
            case FAILURE:
                Logger2.logMessage(TAG, validateResponse.getErrorDescription());
                listener.on3dsFailure(errorTitle, errorDetail);
                break;
            case CANCEL:
                Logger2.logMessage(TAG, "Authentication cancelled.");
                listener.on3dsCancel();
                break;
            // SDK errors, no-action and any other action code all end in a success report.
            case ERROR:
            case NOACTION:
            default:
                notifySuccess();
                break;
        }
    }

    /**
     * A challenge is usable only if it exists and has both a non-empty server transaction id and a
     * non-empty payload. Otherwise the lookup ends with notifyResult.
     */
    private boolean hasChallenge(CmpiLookUpResponse response) {
        return response.getPaymentCardChallenge() != null &&
                !StringUtils2.isNullOrEmpty(response.getPaymentCardChallenge().getServerTransactionId()) &&
                !StringUtils2.isNullOrEmpty(response.getPaymentCardChallenge().getPayload());
    }

    @VisibleForTesting
    void collectDeviceData(FeatureFlagChecker featureFlagChecker) {
        if (!StringUtils2.isNullOrBlank(jwt)) {
            cardinal.setupWithJwt(jwt, null, new CardinalInitService() {
                @Override
                public void onValidated(ValidateResponse validateResponse, String serverJwt) {
                    // A validation callback during setup is treated as failure with the generic
                    // message.
                    listener.on3dsFailure(errorTitle, errorMessage);
                }

                @Override
                public void onSetupCompleted(String dfReferenceId) {
                    // The SDK's device data reference id is attached to the stored request before
                    // the lookup.
                    authRequest.setDfReferenceId(dfReferenceId);
                    if (!StringUtils2.isNullOrEmpty(paymentReferenceId)) {
                        authRequest.setPaymentReferenceId(paymentReferenceId);
                        // The payment method is removed from the request's form of payment before
                        // the request is sent to the lookup.
                        authRequest = clearPaymentMethod(authRequest);
                        paymentService.cmpiLookup(createLookupObserver(featureFlagChecker),
                                orgId, apiKey, merchantId, serverJwt, authRequest);
                    } else {
                        // Without a reference id the lookup is not sent, and failure is reported.
                        listener.on3dsFailure(errorTitle, errorDetail);
                    }
                }
            });
        } else {
            listener.on3dsFailure(errorTitle, errorMessage);
        }
    }

    /**
     * Authenticates the card described by the given request.
     *
     * @param authRequest The object representing the card authentication request.
     */
    public void authenticate(CardAuthenticationRequest authRequest) {
        // A null request skips authentication and reports success at once.
        if (authRequest != null) {
            // The activity from the Builder is used to reach the Hilt entry points, so
            // withActivity must have been called first.
            DomainEntryPoints domainEntryPoint =
                    dagger.hilt.android.EntryPointAccessors.fromApplication(activity, DomainEntryPoints.class);
            FeatureFlagChecker featureFlagChecker = dagger.hilt.android.EntryPointAccessors
                    .fromApplication(activity, NetworkEntryPoint.class).getTogglesManager();

            UserSession userSession = domainEntryPoint.userSessionManager();

            // A logged-in user's number fills the loyalty member id only when the request has
            // none.
            if (userSession.isUserSessionAvailable() &&
                    StringUtils2.isNullOrEmpty(authRequest.getLoyaltyMemberId())) {
                authRequest.setLoyaltyMemberId(userSession.getUserSession().getSmNumber());
            }

            this.authRequest = authRequest;

            HeaderInfo.Builder cmpiHeaderInfo = new HeaderInfo.Builder();
            cmpiHeaderInfo.setOrgId(orgId);
            cmpiHeaderInfo.setApiKey(apiKey);

            // When the request has no reference id, the field keeps any earlier value, while the
            // header below always uses the request's value.
            if (!StringUtils2.isNullOrEmpty(authRequest.getPaymentReferenceId())) {
                paymentReferenceId = authRequest.getPaymentReferenceId();
            }

            cmpiHeaderInfo.setPaymentReferenceId(authRequest.getPaymentReferenceId());
            cmpiHeaderInfo.setMerchantId(merchantId);
            // The device data reference id is not known yet at this point. collectDeviceData sets
            // it on the request later.
            cmpiHeaderInfo.setDfReferenceId("");
            cmpiHeaderInfo.setCacheKey(authRequest.getCacheKey());
            cmpiHeaderInfo.setServerJwt(serverJwt);
            paymentService.fetchJwt(cmpiHeaderInfo.build(),
                    authRequest.getFormOfPaymentDTO(),
                    createJwtObserver(featureFlagChecker));
        } else {
            notifySuccess();
        }
    }

    /**
     * To handle the error when provided, extracts the error message details to present the UI.
     * @param featureFlagChecker Toggles feature flag checker
     */
    @VisibleForTesting
    void handleError(String methodName, Throwable throwable,
                     FeatureFlagChecker featureFlagChecker) {
        // Maps a throwable to a title and message for the failure callback. Purchase errors are
        // converted using the stage name and toggles, and fall back to an empty NetworkError, so a
        // failure is always reported for them. Other throwables go through the resolver, and when
        // it yields nothing, success is reported instead.
        Optional<NetworkError> networkError;
        if (throwable instanceof Rx2DorleFenException) {
            Rx2DorleFenException exception = (Rx2DorleFenException) throwable;
            // The wrapped error is cast to PurchaseError, so this exception type is expected to
            // carry one.
            PurchaseError purchaseError = (PurchaseError) exception.getError();
            Optional<NetworkError> errorOptional =
                    PurchaseErrorKt.toNetworkErrorOptional(purchaseError, methodName, featureFlagChecker);
            networkError = errorOptional.isPresent() ? errorOptional : Optional.of(new NetworkError());
        } else {
            networkError = NetworkErrorResolver.resolve(throwable);
        }
        if (networkError.isPresent()) {
            NetworkError error = networkError.get();
            String currentTitle = error.getErrorTitle(null);
            // A non-empty AEM message takes precedence over the error's own message.
            String message = !StringUtils2.isNullOrEmpty(error.getAemErrorMessage()) ?
                    error.getAemErrorMessage() : error.getErrorMessage(null);
            listener.on3dsFailure(currentTitle, message);
        } else {
            notifySuccess();
        }
    }

    @VisibleForTesting
    void handleLookupResponse(CmpiLookUpResponse response) {
        if (response != null) {
            // A reference id from the lookup's form of payment replaces the held one; otherwise
            // the held id is kept.
            paymentReferenceId = hasPaymentReference(response) ?
                    response.getFormOfPaymentDTO().getPaymentReferenceId() : paymentReferenceId;

            if (!hasChallenge(response)) {
                notifyResult();
                return;
            }

            challenge = response.getPaymentCardChallenge();
            // The transaction id is read from the form of payment's authentication data, not from
            // the challenge, so a response with a challenge must carry both.
            serverTransactionId = response.getFormOfPaymentDTO().getAuthenticationData()
                    .getServerTransactionId();

            postBackValue = response.getPostBackValue();
            // If starting the SDK challenge throws, the error is logged and success is reported. A
            // normal start ends here, and the result arrives later through validateCallback.
            try {
                cardinal.startAuthentication(serverTransactionId,
                        response.getPaymentCardChallenge().getPayload(),
                        activity, validateCallback);
            } catch (Exception e) {
                Logger2.logThrowable(TAG, e);
                notifySuccess();
                return;
            }
        } else {
            // A null lookup response is reported as success.
            notifySuccess();
        }
    }

    @VisibleForTesting
    CardAuthenticationRequest clearPaymentMethod(CardAuthenticationRequest authRequest) {
        // The form of payment, which must be non-null, is changed in place, and the same request
        // object is returned.
        FormOfPaymentDTO formOfPaymentDTO = authRequest.getFormOfPaymentDTO();

        if (formOfPaymentDTO.getPaymentMethod() != null) {
            formOfPaymentDTO.setPaymentMethod(null);
            authRequest.setFormOfPaymentDTO(formOfPaymentDTO);
        }
        return authRequest;
    }

    /**
     * Must be set before authenticate for the value to reach the JWT header, the lookup and the
     * validation; null is allowed.
     */
    public void setServerJwt(@Nullable String serverJwt) {
        this.serverJwt = serverJwt;
    }

    @VisibleForTesting
    void setJwt(String jwt) {
        this.jwt = jwt;
    }

    /**
     * Builds the authenticator through setters that write its fields directly.
     */
    public static final class Builder {

        private ThreeDsAuthenticator authenticator;

        public Builder() {
            authenticator = new ThreeDsAuthenticator();
        }

        public ThreeDsAuthenticator build() {
            // Configuring the SDK here needs the wrapper that withActivity creates.
            authenticator.cardinal.configure();
            return authenticator;
        }

        public Builder withActivity(Activity context) {
            authenticator.activity = context;
            // The activity supplies the wrapper, the payment service and the three error texts, so
            // this one call sets most of the collaborators.
            authenticator.cardinal = new CardinalClientWrapper(context);
            authenticator.orgId = "";
            authenticator.paymentService = PaymentManager.create(context);
            authenticator.errorTitle = context.getResources().getString(StringResources.errorTitle);
            authenticator.errorMessage = context.getResources().getString(StringResources.errorMessage);
            authenticator.errorDetail = context.getResources().getString(StringResources.errorDetail);
            return this;
        }

        public Builder withApiKey(String apiKey) {
            authenticator.apiKey = apiKey;
            return this;
        }

        public Builder withMerchantId(String merchantId) {
            authenticator.merchantId = merchantId;
            return this;
        }

        public Builder withListener(AuthenticationResultListener listener) {
            authenticator.listener = listener;
            return this;
        }
    }
}
