/*
 * Abstract type that only joins three interfaces and declares no members of its own.
 */
package com.cynorix.mobile.android;

import rm.e;

import vm.c;

public abstract class AppComponentBase implements e, c.d, xm.a_2 {
}
