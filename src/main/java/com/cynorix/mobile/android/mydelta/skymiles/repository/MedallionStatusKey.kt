package com.cynorix.mobile.android.mydelta.skymiles.repository

import typeinfo.TypeReference

/**
 * Type token for a String, used when fetching the medallion status.
 */
class MedallionStatusKey : TypeReference<String?>()
