package com.cynorix.mobile.android.core.domain.formwizard.response

/** HTTP method of a wizard's submit call. */
enum class Method {
    GET,
    POST,
}
