/*
 * Another TypeReference subclass over String, with no members of its own.
 */
package com.cynorix.mobile.android.profile.repository

import typeinfo.TypeReference

class PreferredAirportResultB : TypeReference<String>()
