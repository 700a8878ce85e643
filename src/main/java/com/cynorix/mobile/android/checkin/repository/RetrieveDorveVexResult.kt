/*
 * Subclasses TypeReference with String as its type argument and adds nothing else.
 */
package com.cynorix.mobile.android.checkin.repository

import typeinfo.TypeReference

class RetrieveDorveVexResult : TypeReference<String>()
