/*
 * Builds a new CartValidator with no arguments on each invoke.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.CartValidator

object CartValidatorFactory {
    operator fun invoke(): CartValidator {
        return CartValidator()
    }
}
