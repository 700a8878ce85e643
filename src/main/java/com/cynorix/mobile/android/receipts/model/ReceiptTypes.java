/*
 * Declares a final class with no members; it cannot be subclassed.
 */
package com.cynorix.mobile.android.receipts.model;

public final class ReceiptTypes {
}
