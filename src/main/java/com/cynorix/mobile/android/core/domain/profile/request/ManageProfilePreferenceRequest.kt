package com.cynorix.mobile.android.core.domain.profile.request

/**
 * Parent class for building users preferences requests
 */
abstract class ManageProfilePreferenceRequest
