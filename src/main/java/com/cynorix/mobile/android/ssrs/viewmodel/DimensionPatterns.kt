package com.cynorix.mobile.android.ssrs.viewmodel

import java.util.regex.Pattern

// A number of at most six digits, up to two of them after the decimal point.
val pattern: Pattern = Pattern.compile("^(\\.\\d{1,2}|\\d{1,4}\\.?\\d{0,2}|\\d{5}\\.?\\d?|\\d{6}\\.?)\$")
