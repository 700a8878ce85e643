/*
 * Holds the fixed strings and numbers shared by the login code: header names, OAuth query
 * parameter names and values, action and status words for the step-by-step authorization flow,
 * scope lists, analytics labels, error codes, and the login database name and version. Every
 * member is a compile-time const, so its value is copied into each caller at build time, and
 * changing one takes effect only once those callers are rebuilt.
 */
package com.cynorix.mobile.android.core.domain.oauth.constant

object Constant {
    const val TOAST_MESSAGE = "TOAST_MESSAGE"

    const val SKYMILES_NUMBER = "SKYMILES_NUMBER"

    const val REFRESH_SESSION_FAILURE = "refresh_session_failure"

    const val LOGIN_DATABASE_NAME = "login.db"

    /**
     * This header name is separate from OAUTH_PING_HEADER_NAME, and only its name is fixed here;
     * no value for it is defined in this object.
     */
    const val OAUTH_COOKIELESS_SESSION_HEADER_NAME = "X-PF-Authn-API-State"

    /**
     * Action words such as this one and the initiate, device-information, check-username and
     * remember-device actions are values. The parameter name for an action is
     * OAUTH_ACTION_QUERY_NAME.
     */
    const val OAUTH_SUBMIT_CONTINUE_ACTION = "submitContinue"

    /**
     * Status words (COMPLETED, USERNAME_PASSWORD_REQUIRED, SHOULD_REMEMBER_USER,
     * REMEMBERED_DEVICE_DETAILS) are upper case while action words are camelCase, so string
     * comparisons against either must keep the exact case.
     */
    const val OAUTH_AUTHORIZATION_COMPLETED = "COMPLETED"

    const val OAUTH_INITIATE_AUTHORIZATION_ACTION = "initiateAuthorization"

    const val OAUTH_INITIATE_REMEMBER_ME_AUTHORIZATION_ACTION = "initiateRememberMeAuthorization"

    const val OAUTH_ACTION_QUERY_NAME = "action"

    /**
     * This name and OAUTH_REMEMBER_ME_V_CODE form one pair, giving the query fragment v=1.
     */
    const val OAUTH_FLOW_TYPE_QUERY_NAME = "v"
    const val OAUTH_REMEMBER_ME_V_CODE = "1"

    const val OAUTH_ACTION_INITIATE_QUERY_VALUE = "initiateOAuthAuthorization"

    const val OAUTH_REFRESH_TOKEN_TYPE_HINT_QUERY_VALUE = "refresh_token"

    const val OAUTH_CLIENT_ID_QUERY_NAME = "client_id"

    const val COOKIELESS_FLOW_CLIENT_ID = "YOUR_COOKIELESS_FLOW_CLIENT_ID"

    /**
     * response_type=code requests an authorization code, which is then exchanged with
     * grant_type=authorization_code. OAUTH_CODE_NAME_QUERY_NAME has the same text "code" but names
     * a different parameter.
     */
    const val OAUTH_RESPONSE_TYPE_QUERY_NAME = "response_type"

    const val OAUTH_RESPONSE_TYPE_QUERY_VALUE = "code"

    const val OAUTH_RESPONSE_MODE_QUERY_NAME = "response_mode"

    const val OAUTH_RESPONSE_MODE_QUERY_VALUE = "pi.flow"

    /**
     * With OAUTH_REFRESH_TOKEN_TYPE_HINT_QUERY_VALUE, this hint marks the value under
     * OAUTH_TOKEN_QUERY_NAME as a refresh token.
     */
    const val OAUTH_TOKEN_TYPE_HINT_QUERY_NAME = "token_type_hint"

    const val OAUTH_TOKEN_QUERY_NAME = "token"

    const val OAUTH_STATE_QUERY_VALUE = "1234"

    const val OAUTH_GRANT_TYPE_QUERY_NAME = "grant_type"

    const val OAUTH_AUTHORIZATION_GRANT_TYPE_QUERY_VALUE = "authorization_code"

    /**
     * code_verifier, code_challenge and code_challenge_method form the PKCE exchange. With S256
     * the challenge is the base64url-encoded SHA-256 of the verifier, so the verifier sent later
     * must be the exact one that was hashed.
     */
    const val OAUTH_CODE_VERIFIER_QUERY_NAME = "code_verifier"

    const val OAUTH_CODE_CHALLENGE_QUERY_NAME = "code_challenge"

    const val OAUTH_CODE_CHALLENGE_METHOD_QUERY_NAME = "code_challenge_method"

    const val OAUTH_CODE_CHALLENGE_METHOD_VALUE = "S256"

    const val OAUTH_PING_HEADER_NAME = "X-XSRF-Header"

    const val OAUTH_PING_HEADER_VALUE = "PingFederate"

    const val OAUTH_CODE_NAME_QUERY_NAME = "code"

    const val OAUTH_SCOPE_QUERY_NAME = "scope"

    const val OAUTH_PROMPT_QUERY_VALUE = "login"

    /**
     * Two client id values exist, this one and COOKIELESS_FLOW_CLIENT_ID, against the single
     * parameter name OAUTH_CLIENT_ID_QUERY_NAME.
     */
    const val OAUTH_CLIENT_ID_QUERY_VALUE = "YOUR_OAUTH_CLIENT_ID"

    const val OPEN_ID_COOKIELESS_SCOPE = "openid"

    const val OAUTH_FINGER_PRINT_ACTION = "submitDeviceInformation"

    const val OAUTH_CHECK_USERNAME_PASSWORD_ACTION_QUERY_VALUE = "checkUsernamePassword"

    const val OAUTH_CHECK_USERNAME_STATUS = "USERNAME_PASSWORD_REQUIRED"

    const val OAUTH_REMEMBER_DEVICE_ACTION = "rememberDevice"

    const val OAUTH_SHOULD_REMEMBER_USER_STATUS = "SHOULD_REMEMBER_USER"

    const val OAUTH_REMEMBER_DEVICE_DETAILS_STATUS = "REMEMBERED_DEVICE_DETAILS"

    /**
     * Scopes are joined by single spaces. Every piece but the last ends in a space, so dropping
     * one space merges two scope names into one unknown scope, and the finished string has no
     * trailing space.
     */
    const val OAUTH_SCOPE_QUERY_VALUE = "openid " +
            "custapi.ifesearch.read_only " +
            "custapi.ifesearch.write " +
            "custapi.companion.read_only " +
            "custapi.companion.write " +
            "custapi.personaldata.read_only " +
            "custapi.secureflight.read_only " +
            "custapi.digitalid.preferences.read_only " +
            "loyaltyProgram.statusTracker.read " +
            "loyaltyAcctActy.dashboard.read " +
            "loyaltyAcctActy.acctacty.read " +
            "custprofaggr.read " +
            "custprofaggr.write " +
            "loyaltypromotion.enroll.write " +
            "loyaltypromotion.eligibility.read " +
            "loyaltypromotion.medallionbenefits.read " +
            "loyaltyProfileLite.verify.read " +
            "LoungeVisitReport.read " +
            "loyaltyAwardManagement.redeem.update " +
            "loyaltyAwardManagement.preAuth.update " +
            "loyaltyAwardManagement.redeposit.update " +
            "deltaedapi.read"

    /**
     * This is the same list as OAUTH_SCOPE_QUERY_VALUE plus loyaltyMainProfile.profile.update.
     * Here "deltaedapi.read " keeps a trailing space so the extra scope stays separate, and any
     * edit to one list has to be repeated in the other.
     */
    const val OAUTH_WITH_PROFILE_GRAPHQL_SCOPE_QUERY_VALUE = "openid " +
            "custapi.ifesearch.read_only " +
            "custapi.ifesearch.write " +
            "custapi.companion.read_only " +
            "custapi.companion.write " +
            "custapi.personaldata.read_only " +
            "custapi.secureflight.read_only " +
            "custapi.digitalid.preferences.read_only " +
            "loyaltyProgram.statusTracker.read " +
            "loyaltyAcctActy.dashboard.read " +
            "loyaltyAcctActy.acctacty.read " +
            "custprofaggr.read " +
            "custprofaggr.write " +
            "loyaltypromotion.enroll.write " +
            "loyaltypromotion.eligibility.read " +
            "loyaltypromotion.medallionbenefits.read " +
            "loyaltyProfileLite.verify.read " +
            "LoungeVisitReport.read " +
            "loyaltyAwardManagement.redeem.update " +
            "loyaltyAwardManagement.preAuth.update " +
            "loyaltyAwardManagement.redeposit.update " +
            "deltaedapi.read " +
            "loyaltyMainProfile.profile.update"

    const val LOGIN = "LOGIN"

    const val LOGIN_BFF_FAILURE = "LoginBFF Failure"

    const val EAM_FAILURE = "EAM Failure"

    const val LOGIN_FAILURE_EVENT = "loginFailure"

    const val LOGIN_SUCCESS_EVENT = "loginSuccess"

    /**
     * Error codes are kept as strings, so they match only the string form of a code, never an Int.
     */
    const val PASSW0RD_MISMATCH_CODE = "6792"

    const val LOGIN_ACCOUNT_LOCK = "6699"

    const val ROOM_DB_VERSION = 6

    const val RESHOP_VERIFY_ACCOUNT = "RESHOP_VERIFY_ACCOUNT"
}
