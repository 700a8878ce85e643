/*
 * Declares an empty abstract class, which can only be subclassed and never instantiated directly.
 */
package com.cynorix.mobile.android.profile.model

abstract class ProfileModelMarker
