/*
 * Final class that declares no members, so it holds no constants and cannot be subclassed.
 */
package com.cynorix.mobile.android.mirivik.models;

public final class UpgradeStatusConstants {
}
