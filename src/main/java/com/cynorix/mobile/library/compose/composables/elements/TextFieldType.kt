/*
 * Lists the kinds of text field a TextFieldViewModel can take as its type.
 */
package com.cynorix.mobile.library.compose.composables.elements

enum class TextFieldType {
    NORMAL, SECURE, INFO, CAMERA, PICKER, EXTERNAL_PICKER
}
