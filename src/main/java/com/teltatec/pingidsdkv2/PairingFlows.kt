package com.teltatec.pingidsdkv2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.teltatec.pingidsdkv2.NotificationTest.TestResult
import com.teltatec.pingidsdkv2.PingOne.PingOneAuthenticationStatusCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneNotificationCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneSDKCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneSDKPairingCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneSetDeviceTokenCallback
import com.teltatec.pingidsdkv2.PingOne.PingOneTestRemoteNotificationCallback
import com.teltatec.pingidsdkv2.error.PingOneSDKErrorType
import com.teltatec.pingidsdkv2.migration.MigrationStatus
import com.teltatec.pingidsdkv2.types.NotificationProvider
import com.teltatec.pingidsdkv2.types.PairingInfo
import com.teltatec.pingonemfa.AttestationParams
import com.teltatec.pingonemfa.AuthenticationStatusRequest
import com.teltatec.pingonemfa.DeviceMetadata
import com.teltatec.pingonemfa.DeviceTokenContext
import com.teltatec.pingonemfa.DeviceTokenResponseCallback
import com.teltatec.pingonemfa.EstablishTrustRequest
import com.teltatec.pingonemfa.FinalizeRequest
import com.teltatec.pingonemfa.FinalizeRequestWithPosture
import com.teltatec.pingonemfa.GeoRegion
import com.teltatec.pingonemfa.GeoResolver
import com.teltatec.pingonemfa.GeoSupport
import com.teltatec.pingonemfa.IntegrityChecker
import com.teltatec.pingonemfa.JwtUtils
import com.teltatec.pingonemfa.MetadataRequest
import com.teltatec.pingonemfa.MobilePayload
import com.teltatec.pingonemfa.NetworkChecker
import com.teltatec.pingonemfa.NotificationTestFactory
import com.teltatec.pingonemfa.NotificationTestState
import com.teltatec.pingonemfa.PairingPosture
import com.teltatec.pingonemfa.PingRegion
import com.teltatec.pingonemfa.Posture
import com.teltatec.pingonemfa.PostureRequest
import com.teltatec.pingonemfa.PushPreferences
import com.teltatec.pingonemfa.PushTokenRequest
import com.teltatec.pingonemfa.RequestManager
import com.teltatec.pingonemfa.SdkStorage
import com.teltatec.pingonemfa.SecretNotExistException
import com.teltatec.pingonemfa.SecretVault
import com.teltatec.pingonemfa.SecretCannotDecryptException
import com.teltatec.pingonemfa.OtpGenerationException
import com.teltatec.pingonemfa.StringHelper
import com.teltatec.pingonemfa.TestNotificationRequest
import com.teltatec.pingonemfa.TokenSigner
import com.teltatec.pingonemfa.TrustRequestGuard
import com.teltatec.pingonemfa.PairingRequest

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Locale

import org.jose4j.jwt.consumer.InvalidJwtException
import org.jose4j.lang.JoseException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PairingFlows {

    companion object {

        @JvmField
        val logger: Logger = LoggerFactory.getLogger(PairingFlows::class.java)

        @JvmStatic
        fun updateMetadata(context: Context, callback: PingOneSDKCallback) {
            logger.info("flow=[UPDATE_METADATA] message=\"start flow of update metadata\"")

            val sdkStorage = SdkStorage.get(context)

            if (!sdkStorage.isPaired) {
                logger.info("flow=[UPDATE_METADATA] message=\"device is not paired, end flow\"")
                callback.onComplete(null)
                return
            }

            val deviceMetadata = DeviceMetadata(context)
            try {
                val jsonMetadata = deviceMetadata.toJsonString()

                val metadata = jsonMetadata.toByteArray(StandardCharsets.UTF_8)
                val metadataMessageDigest = MessageDigest.getInstance("SHA256").digest(metadata)

                val builder = StringBuilder()
                for (b in metadataMessageDigest) {
                    val i = b.toInt() and 0xff
                    if (i < 0x10) {
                        builder.append("0" + Integer.toHexString(i))
                    } else {
                        builder.append(Integer.toHexString(i))
                    }
                }
                val metadataHash = builder.toString()
                val metaDataRequest = MetadataRequest(context, metadataHash)

                metaDataRequest.send(metadataHash, callback)
            } catch (e: NoSuchAlgorithmException) {
                logger.error("flow=[UPDATE_METADATA] message=\"error calculating hash\"", e)
                callback.onComplete(null)
            }

        }

        @JvmStatic
        fun establishTrust(context: Context, callback: PingOneSDKCallback) {
            val sdkStorage = SdkStorage.get(context)

            if (sdkStorage.isTrusted) {
                logger.debug("flow=[CHECK_TRUST] message=\"trust already established\"")
                callback.onComplete(null)
                return
            }

            if (PushPreferences.instance().deviceId(context) != null) {
                // this is for the migration flow
                logger.debug("flow=[ESTABLISH_TRUST] message=\"migration expected, trust will be retrieved in devices response afterwards\"")
                callback.onComplete(null)
                return
            }

            if (TrustRequestGuard.inProgress) {
                // establish trust flow was activated in parallel, and another establish trust request is running
                logger.debug("flow=[ESTABLISH_TRUST] message=\"trust request already running\"")
                callback.onComplete(null)
                return
            }
            val region = sdkStorage.region
            if (region == null) {
                logger.error("flow=[ESTABLISH_TRUST], message=\"no region is set, abort flow\"")
                val eStr = PingOneSDKErrorType.CONFIGURE_ERROR
                callback.onComplete(PingOneSDKError(eStr.errorCode, eStr.errorMessage))
                return
            }
            TrustRequestGuard.inProgress = true
            val establishTrustRequest = EstablishTrustRequest(context)
            establishTrustRequest.region = when (region) {
                PingRegion.NA -> "NA"
                PingRegion.EU -> "EU"
                PingRegion.CA -> "CA"
                PingRegion.AU -> "AU"
                PingRegion.SG -> "SG"
            }

            val requestManager = RequestManager.get(context)
            requestManager.submit(
                establishTrustRequest,
                EstablishTrustCallback(context, region, callback)
            )
        }

        /**
         * Set the device token for notifications.
         *
         * This method sets the device token for notifications.
         * If the provided `token` is the same as the currently stored token and the `provider` is the same as the currently stored provider,
         * the method will notify the callback that there is no need to update and return.
         *
         * @param context  The Android application context.
         * @param token    The device token to be set for notifications.
         * @param provider The notification provider associated with the token.
         * @param callback The callback to be invoked with the result of the operation.
         */
        @JvmStatic
        fun setDeviceToken(
            context: Context,
            token: String,
            provider: NotificationProvider,
            callback: PingOneSetDeviceTokenCallback
        ) {
            logger.info("flow=[SET_DEVICE_TOKEN] message=\"triggered\"")

            val session = SdkStorage.get(context)
            if (session.pushToken == token
                && PushPreferences.instance().authProvider(context) == provider
            ) {
                logger.info("flow=[SET_DEVICE_TOKEN] message=\"token equal to stored, return\"")
                callback.onComplete(null)
                return
            }
            if (session.isPaired) {
                logger.info("flow=[SET_DEVICE_TOKEN] message=\"update the server with the new token\"")
                val updateDeviceTokenData = DeviceTokenContext(context)
                val pushTokenRequest = PushTokenRequest(context, token, provider.name)
                val requestManager = RequestManager.get(context)
                requestManager.submit(
                    pushTokenRequest,
                    DeviceTokenResponseCallback(callback, updateDeviceTokenData)
                )
            } else {
                logger.info("flow=[SET_DEVICE_TOKEN] message=\"application is not paired, store the token\"")
                session.pushToken = token
                callback.onComplete(null)
            }
        }

        @JvmStatic
        fun setAllowPushNotifications(context: Context, allowNotifications: Boolean) {
            logger.info(
                "flow=[UPDATE_METADATA] message=\"method called: allowPushNotifications with value {}\"",
                allowNotifications
            )
            if (PushPreferences.instance().allowNotifications(context) == allowNotifications) {
                return
            }

            PushPreferences.instance().putBoolean(context, "allow_notifications", allowNotifications)
            updateMetadata(context)
            { c -> }
        }

        @JvmStatic
        fun sendAuthenticationResponse(context: Context, approved: String, token: String,
                                       pairingToken: String, pairingKey: String, kid: String, authCallback: PingOneAuthenticationStatusCallback) {
            var cleanedKid: String? = null
            if (!StringHelper.isBlankValue(pairingKey)) {
                cleanedKid = if (pairingKey.startsWith("\"")) pairingKey.substring(1) else pairingKey
                cleanedKid = if (pairingKey.endsWith("\"")) cleanedKid.substring(0, cleanedKid.length - 1) else cleanedKid
            }
            val request = AuthenticationStatusRequest(context, token, approved, pairingToken, cleanedKid, kid)
            RequestManager.get(context).submit(request, AuthenticationStatusResponseCallback(authCallback, kid, token))
        }

        @JvmStatic
        fun runNotificationTests(context: Context, token: String?,
                                 callback: PingOneTestRemoteNotificationCallback) {
            val factory = NotificationTestFactory()

            val tests = arrayOfNulls<NotificationTest>(
                NotificationTest.TestType.entries.size)
            for (type in NotificationTest.TestType.entries) {
                tests[type.ordinal] = NotificationTestFactory.create(type, TestResult.FAIL)
            }

            if (!PushPreferences.instance().allowNotifications(context)) {
                callback.onComplete(TestResult.FAIL, tests, null)
                return
            }

            //test 0, push notifications are allowed by the SDK
            tests[0] = NotificationTestFactory.create(NotificationTest.TestType
                .TEST_PUSH_ALLOWED_BY_SDK, TestResult.PASS)
            logger.info(
                "flow=[TEST_REMOTE_NOTIFICATION] message=\"test 0 is completed successfully\"")

            //test 1, device token was set
            val sessionStorage = SdkStorage.get(context)
            val deviceToken = sessionStorage.pushToken
            if (deviceToken == null) {
                callback.onComplete(TestResult.FAIL, tests, null)
                return
            } else {
                tests[1] = NotificationTestFactory.create(NotificationTest.TestType
                    .TEST_DEVICE_TOKEN_WAS_SET, TestResult.PASS)
                logger.info(
                    "flow=[TEST_REMOTE_NOTIFICATION] message=\"test 1 is completed successfully\"")
            }

            //test 2, notifications enabled
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    tests[2] = NotificationTestFactory.create(NotificationTest.TestType
                        .TEST_NOTIFICATIONS_PERMISSION_ENABLED, TestResult.PASS)
                    logger.info(
                        "flow=[TEST_REMOTE_NOTIFICATION] message=\"test 2 is completed successfully on API>=33\"")
                } else {
                    tests[2] = NotificationTestFactory.create(NotificationTest.TestType
                        .TEST_NOTIFICATIONS_PERMISSION_ENABLED, TestResult.WARNING)
                }
            } else {
                tests[2] = NotificationTestFactory.create(
                    NotificationTest.TestType.TEST_NOTIFICATIONS_PERMISSION_ENABLED,
                    TestResult.PASS)
                logger.info(
                    "flow=[TEST_REMOTE_NOTIFICATION] message=\"test 2 is completed successfully\"")
            }

            //test 3, network connection
            if (!NetworkChecker.isConnected(context)) {
                callback.onComplete(TestResult.FAIL, tests, null)
                return
            }
            tests[3] = NotificationTestFactory.create(NotificationTest.TestType.TEST_NETWORK_CONNECTION, TestResult.PASS)
            logger.info(
                "flow=[TEST_REMOTE_NOTIFICATION] message=\"test 3 is completed successfully\"")

            //send the test notification request to the server
            val testNotificationRequest = TestNotificationRequest(context, token)
            testNotificationRequest.pushToken = deviceToken
            val requestMgr = RequestManager.get(context)

            NotificationTestState.testCallback = callback
            NotificationTestState.awaitingTestPush = true
            NotificationTestState.notificationTests = tests

            //submit server registration request
            requestMgr.submit(testNotificationRequest,
                TestNotificationCallback(tests, factory, callback, token))
        }

        @JvmStatic
        fun notifyTestNotificationReceived() {
            val notificationTests = NotificationTestState.notificationTests
            val notificationTestInfo = NotificationTest.TestType.TEST_RECEIVED_NOTIFICATION_INFO
            val testResult = TestResult.PASS
            val test = NotificationTest()
            test.name = notificationTestInfo.testName
            test.description = notificationTestInfo.testDescription
            test.result = testResult
            test.resultsInfo = notificationTestInfo.resultsInfo

            notificationTests[5] = test
            logger.info(
                "flow=[TEST_REMOTE_NOTIFICATION] message=\"test push received successfully\"")
            NotificationTestState.testCallback?.onComplete(
                TestResult.PASS, notificationTests, null)
            NotificationTestState.awaitingTestPush = false
        }
    }

    fun pairWithKey(context: Context, pairingKey: String, callback: PingOneSDKPairingCallback) {
        var geo: String? = GeoRegion.NA.toString()
        if (pairingKey.length >= 2) {
            val intVal: Int? = pairingKey.substring(0, 2).toIntOrNull()

            // a prefix that is not a number keeps the default geo
            if (intVal != null) {
                geo = when (intVal) {
                    1 -> GeoRegion.NA.toString()
                    2 -> GeoRegion.EU.toString()
                    3 -> GeoRegion.AU.toString()
                    4 -> GeoRegion.CA.toString()
                    5 -> GeoRegion.SG.toString()
                    else -> null
                }
            }
        }

        if (geo == null) {
            logger.info("flow=[PAIRING_FLOW] message=\"Pairing key prefix not found in static geos.\"")
            val geoKey = pairingKey.substring(0, 2)
            val geoResolver = GeoResolver()
            val loadGeo = GeoResolver.lookupCached(context, geoKey)

            if (loadGeo == null) {
                logger.info("flow=[PAIRING_FLOW] message=\"Pairing key prefix not found in dynamic known geos.\"")
                geoResolver.resolve(context, geoKey) { loadedGeo, error ->

                    if (error != null) callback.onComplete(error)
                    else startPairing(context, pairingKey, loadedGeo, callback)
                }

            } else {
                logger.info("flow=[PAIRING_FLOW] message=\"Pairing key prefix found in dynamic known geos, geo = {}\"", loadGeo)

                startPairing(context, pairingKey, loadGeo, callback)
            }

        } else {
            startPairing(context, pairingKey, geo, callback)
        }
    }

    fun startPairing(context: Context, pairingKey: String, geo: String, callback: PingOneSDKCallback) {
        logger.info("flow=[PAIRING_FLOW] message=\"Start pairing\" pairingKey={} geo={}", pairingKey, geo)

        val session = SdkStorage.get(context)
        if (session.pushToken == null) {
            logger.info("flow=[PAIRING_FLOW] message=\"No push token found. Pushless pairing\"")
        }

        if (!session.isGeoSupported(geo) || !GeoSupport.isAllowed(context, geo)) {
            sendPairingRequest(context, pairingKey, geo, callback)
            return
        }

        val integrity = IntegrityChecker.get(context)
        if (integrity.lock.isLocked) {
            logger.warn("flow=[PAIRING_FLOW] message=\"integrity request already triggered by another process, put pairing request in queue\"")
            sendPairingRequest(context, pairingKey, geo, callback)
        } else {
            integrity.requestIntegrity { posture, attestation ->

                sendPostureAndPair(context, geo, pairingKey, callback, posture, attestation)
            }
        }
    }

    /**
     * Handles incoming remote messages from Firebase Cloud Messaging and performs actions based on the message content.
     *
     * @param context        The context associated with the application.
     * @param remoteMessage  The Firebase Cloud Messaging RemoteMessage received from the server.
     * @param callback       The PingOneNotificationCallback to be invoked upon completion.
     *
     * The function can handle both standard remote messages used by PingOne and FCM V1 migration messages.
     * For standard messages, it extracts the message data, while for migration messages, it initiates the migration
     * process before handling the data. The function internally calls `handleRemoteMessageData` to process the data
     * and notify the callback. If no valid data is found, or in case of errors, appropriate error information is provided.
     */
    fun onRemoteMessageReceived(
        context: Context,
        remoteMessage: RemoteMessage?,
        callback: PingOneNotificationCallback

    ) {
        logger.info("flow=[PUSH_RECEIVED] message=\"FCM RemoteMessage received\"")

        var messageData: String? = null

        if (remoteMessage != null && remoteMessage.data.containsKey("PingOne")) {
            if (remoteMessage.data.containsKey("pingidsdk")) {
                val pingidsdk = remoteMessage.data["pingidsdk"]!!
                if (pingidsdk.equals("true", ignoreCase = true)) {
                    logger.info("flow=[PUSH_RECEIVED] message=\"FCM V1 migration RemoteMessage received\"")
                    Migrator.start(context) { status: MigrationStatus, pairingInfo: PairingInfo?, error: PingOneSDKError? ->
                        logger.info("flow=[CONVERGENCE] message=\"migration process ended with status {}, proceed to remote message handling\"",
                            status.toString())
                        val data: String? = remoteMessage.data["PingOne"]
                        handleRemoteMessageData(context, data, callback)
                    }
                    return
                }
            }
            logger.info("flow=[PUSH_RECEIVED] message=\"keyword found. RemoteMessage was sent from PingOne\"")
            messageData = remoteMessage.data["PingOne"]
        }
        handleRemoteMessageData(context, messageData, callback)
    }

    /**
     * Handles the encoded message data received from a remote message and performs actions based on the data.
     *
     * @param context     The context associated with the application; without it the JWT can't be verified.
     * @param messageData The encoded message data as a String.
     * @param callback    The PingOneNotificationCallback to be invoked upon completion.
     *
     * The function checks the received message data, which can be either a signed JWT or raw base64-encoded data.
     * If the message data is a valid JWT, it verifies the signature using the associated key and sends attestation
     * if required. The decoded message data is then used to create a NotificationObject, and the function determines
     * the type of remote message to handle it appropriately.
     *
     * If the message data is not provided, error information is passed to the callback.
     */
    fun handleRemoteMessageData(
        context: Context?,
        messageData: String?,
        callback: PingOneNotificationCallback
    ) {
        var decodedMessage: String?
        if (messageData == null) {
            logger.info("flow=[PUSH_RECEIVED] message=\"message data encoded: is null\"")
            val eStr = PingOneSDKErrorType.UNRECOGNIZED_REMOTE_NOTIFICATION
            callback.onComplete(
                null, PingOneSDKError(
                    eStr.errorCode, eStr.errorMessage
                )
            )
            return
        } else {
            logger.info("flow=[PUSH_RECEIVED] message=\"message data encoded: {}\"", messageData)
        }

        var jwtError: Exception? = null
        try {
            if (context == null) {
                logger.warn("flow=[PUSH_RECEIVED] message=\"Deprecated method usage, can't verify JWT\"")
                callback.onComplete(null, null)
                return
            }

            //a signed JWT has three dot-separated parts, anything else is plain base64 (DRY type is not signed)
            var signed = true
            decodedMessage = if (messageData.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray().size != 3) {
                logger.info("flow=[PUSH_RECEIVED] message=\"DRY push type is not signed, can't verify JWT\"")
                signed = false
                String(Base64.decode(messageData, Base64.DEFAULT))
            } else {
                val keyId = JwtUtils.extractKeyId(messageData)
                val jwtVerified: String = TokenSigner.verify(context, messageData, keyId)

                //Send integrity request (that will be followed with a posture call)
                logger.info("flow=[CHECK_ATTESTATION] message=\"checking attestation as a result of received push\"")
                checkAttestation(context, keyId)

                jwtVerified
            }

            logger.info("flow=[PUSH_RECEIVED] message=\"received data {}\"", decodedMessage)
            val notificationObject = NotificationObject(decodedMessage)
            if (!signed && notificationObject.pushType.lowercase(Locale.ENGLISH) != "dry") {
                logger.warn("flow=[PUSH_RECEIVED] message=\"unsigned message is not of DRY type, ignored\"")
                callback.onComplete(null, null)
                return
            }
            when (notificationObject.pushType.lowercase(Locale.ENGLISH)) {
                "extra_verification" -> {
                    logger.info("flow=[PUSH_RECEIVED] message=\"received remote message is of extra verification type\"")
                    notificationObject.approve(
                        context,
                        "extra_verification",
                        null
                    ) {
                        logger.info("flow=[PUSH_RECEIVED] message=\"extra verification silent approval sent\"")

                        it?.let {
                            logger.warn(
                                "flow=[PUSH_RECEIVED] message=\"{}\"",
                                it.message
                            )
                        }
                    }
                    callback.onComplete(null, null)
                    return
                }

                "dry" -> {

                    //detected dry test push, it answers a pending notification test
                    if (NotificationTestState.awaitingTestPush) {
                        notifyTestNotificationReceived()
                    }
                    callback.onComplete(notificationObject, null)
                    return
                }

                "authentication", "cancel_auth" -> {
                    callback.onComplete(notificationObject, null)
                    return
                }

                else -> {
                    callback.onComplete(null, null)
                    return
                }
            }
        } catch (e: InvalidKeySpecException) {
            logger.error("flow=[PUSH_RECEIVED] message=\"unable to verify JWT signature\"", e)
            callback.onComplete(null, null)
            return
        } catch (e: NoSuchAlgorithmException) {
            logger.error("flow=[PUSH_RECEIVED] message=\"unable to verify JWT signature\"", e)
            callback.onComplete(null, null)
            return
        } catch (e: InvalidJwtException) {
            jwtError = e
        } catch (e: StringIndexOutOfBoundsException) {
            jwtError = e
        }

        logger.error("flow=[PUSH_RECEIVED] message=\"invalid JWT\"", jwtError)
        decodedMessage = String(Base64.decode(messageData, Base64.DEFAULT))
        logger.info(decodedMessage)
        val notification = NotificationObject(decodedMessage)
        if (notification.isTest) {
            //detected test push
            if (NotificationTestState.awaitingTestPush) {
                notifyTestNotificationReceived()
            }
            callback.onComplete(notification, null)
        } else {
            callback.onComplete(null, null)
        }
    }

    /**
     * Generates a JSON Web Token (JWT) containing mobile authentication payload.
     *
     * @param context The Android application context.
     * @return A JWT string if the device is trusted, or null if the device is not trusted or an error occurs during JWT creation.
     */
    fun generateMobilePayload(context: Context): String? {
        logger.info("flow=[GENERATE_MOBILE_PAYLOAD] message=\"Generate Mobile Payload called\"")
        if (!SdkStorage.get(context).isTrusted) {
            logger.warn("flow=[GENERATE_MOBILE_PAYLOAD] message=\"device is not trusted, payload cannot be generated\"")
            return null
        }

        checkAttestation(context, null)

        val mobilePayload = MobilePayload(context)
        val mobileJsonString: String
        return try {
            mobileJsonString = mobilePayload.toJsonString()
            logger.debug(
                "flow=[GENERATE_MOBILE_PAYLOAD] message=\"Generate Mobile Payload executed\" mobilePayload=\"{}\"",
                mobileJsonString
            )
            TokenSigner.sign(context, mobilePayload.toJsonString())
        } catch (e: JoseException) {
            logger.error(
                "flow=[GENERATE_MOBILE_PAYLOAD] message=\"Error creating mobile payload\"",
                e
            )
            null
        }
    }

    /**
     * Sends a posture request with the integrity verdict, then sends the pairing request.
     *
     * @param context  The context for sending the request.
     * @param geo The geo to which the device pairs
     * @param pairingKey The pairing key from the QR code or dynamic link that was scanned
     * @param callback The callback invoked when pairing completes
     * @param posture The posture from the Play Integrity request
     * @param attestationParams The nonce, random and request ID of the Play Integrity request
     */
    fun sendPostureAndPair(context: Context, geo: String, pairingKey: String, callback: PingOneSDKCallback, posture: Posture, attestationParams: AttestationParams) {
        val postureRequest = PostureRequest(context, geo)
        postureRequest.posture = posture
        postureRequest.nonce = attestationParams.nonce
        postureRequest.random = attestationParams.random
        postureRequest.requestId = attestationParams.requestId

        val requestManager = RequestManager.get(context)
        requestManager.submit(postureRequest, PostureCallback(context, geo))

        sendPairingRequest(context, pairingKey, geo, callback)
    }

    fun sendPostureRequest(context: Context, pairingKey: String?, posture: Posture, attestationParams: AttestationParams) {
        val postureRequest = PostureRequest(context, pairingKey)
        postureRequest.posture = posture
        postureRequest.nonce = attestationParams.nonce
        postureRequest.random = attestationParams.random
        postureRequest.requestId = attestationParams.requestId

        val requestManager = RequestManager.get(context)
        requestManager.submit(postureRequest, PostureCallback(context, pairingKey))
    }

    fun checkAttestation(context: Context, pairingKey: String?) {

        if (!SdkStorage.get(context).isPaired) {
            GeoSupport.logger.info("flow=[CHECK_ATTESTATION] message=\"device not paired\"")
        } else if (GeoSupport.isAllowed(context, pairingKey)) {
            logger.info("flow=[CHECK_ATTESTATION] message=\"triggering Play Integrity request\"")
            val integrityChecker = IntegrityChecker.get(context)

            integrityChecker.requestIntegrity { posture, attestationParams -> sendPostureRequest(context, pairingKey, posture, attestationParams) }
            return
        }

        logger.info("flow=[CHECK_ATTESTATION] message=\"triggering preconditions not met\"")
    }

    /**
     * Sends the pairing request.
     *
     * @param context  The context for sending the request.
     * @param pairingKey The pairing key from the QR code or dynamic link that was scanned
     * @param geo The geo to which the device pairs
     * @param callback The callback invoked when pairing completes
     */
    fun sendPairingRequest(context: Context, pairingKey: String, geo: String, callback: PingOneSDKCallback) {
        val pairingRequest = PairingRequest(context, pairingKey, geo)
        val requestManager = RequestManager.get(context)
        requestManager.submit(pairingRequest, SendPairingCallback(this, geo, context, callback))
    }

    /**
     * Finalizes pairing, with an integrity verdict when one is supplied.
     *
     * @param context The context for sending the request.
     * @param pairingId The pairing ID used in pairing flow.
     * @param geo The geo to which the device pairs.
     * @param posture The posture to send, or null to finalize without one.
     * @param postureParams The random and request ID of the integrity request, if any.
     * @param callback The callback invoked when pairing completes.
     */
    fun finalizePairing(context: Context, pairingId: String, geo: String, posture: PairingPosture?, postureParams: AttestationParams?, callback: PingOneSDKCallback) {
        logger.info("flow=[PAIRING_FLOW] message=\"Start finalize pairing\" geo={} pairingId={}", geo, pairingId)
        var error: PingOneSDKError? = null
        val finalizeRequest: FinalizeRequest

        var secretKey:String? = null

        try {
            val activePairingSecret = SecretVault.instance().load(context)?.activeAt(System.currentTimeMillis())
            if (activePairingSecret != null) {
                secretKey = activePairingSecret.base64Key
            }
        } catch (e: SecretNotExistException) {
            logger.info(e.message)
            val eStr = PingOneSDKErrorType.INTERNAL_ERROR
            error = PingOneSDKError(eStr.errorCode, eStr.errorMessage)
            error.userInfo["InternalErrorCode"] = "30006"
        } catch (e: SecretCannotDecryptException) {
            logger.info(e.message)
            val eStr = PingOneSDKErrorType.INTERNAL_ERROR
            error = PingOneSDKError(eStr.errorCode, eStr.errorMessage)
            error.userInfo["InternalErrorCode"] = "30008"
        } catch (e: OtpGenerationException) {
            logger.info(e.message)
            val eStr = PingOneSDKErrorType.INTERNAL_ERROR
            error = PingOneSDKError(eStr.errorCode, eStr.errorMessage)
            error.userInfo["InternalErrorCode"] = "30007"
        }

        if (posture == null) {
            finalizeRequest = FinalizeRequest(context, geo, pairingId, secretKey)
        } else {
            finalizeRequest = FinalizeRequestWithPosture(context, geo, pairingId, secretKey, posture)

            if (postureParams != null) {
                (finalizeRequest as FinalizeRequestWithPosture).random = postureParams.random
                finalizeRequest.requestId = postureParams.requestId
            }
        }

        val requestMgr = RequestManager.get(context)

        requestMgr.submit(finalizeRequest, FinalizePairingCallback(this, context, geo, callback, error))
    }
}
