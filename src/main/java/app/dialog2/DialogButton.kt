/*
 * Pairs an integer button title with an optional callback, which may be null.
 */
package app.dialog2

class DialogButton(val title: Int, val action: (() -> Unit)?)
