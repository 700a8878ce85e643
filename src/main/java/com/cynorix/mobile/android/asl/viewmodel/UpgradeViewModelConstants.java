/*
 * A final class that declares no members and no constructor.
 */
package com.cynorix.mobile.android.asl.viewmodel;

public final class UpgradeViewModelConstants {
}
