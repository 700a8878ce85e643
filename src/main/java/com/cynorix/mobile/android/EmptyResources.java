/*
 * Declares a final, memberless class; only the implicit no-argument constructor exists.
 */
package com.cynorix.mobile.android;

final public class EmptyResources {

}
