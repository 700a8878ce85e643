/*
 * Empty subclass of TypeReference with String as its type argument.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import typeinfo.TypeReference

internal class IropApiDatasourceLaunchAcceptProtectionRequestType : TypeReference<String>()
