/*
 * Sealed base class, so its only subclasses are the singletons declared in this package.
 */
package com.cynorix.mobile.dorlefen

sealed class UploadType
