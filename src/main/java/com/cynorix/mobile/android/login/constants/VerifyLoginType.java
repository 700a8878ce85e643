/*
 * Marker annotation with no members and source retention, so it leaves nothing in compiled
 * classes.
 */
package com.cynorix.mobile.android.login.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE) public @interface VerifyLoginType {
}
