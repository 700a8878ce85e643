package com.cynorix.mobile.android.mydelta.skymiles.repository

import typeinfo.TypeReference

/**
 * Type token for a String, used when fetching future activities.
 */
class FutureActivitiesKey : TypeReference<String?>()
