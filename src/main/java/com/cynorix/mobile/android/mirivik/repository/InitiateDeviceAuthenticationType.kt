package com.cynorix.mobile.android.mirivik.repository

import typeinfo.TypeReference

/**
 * Type token of the device authentication call: its type argument is the type the response body
 * is first read as (text), before it is parsed into AuthorizationResponse.
 */
class InitiateDeviceAuthenticationType : TypeReference<String>()
