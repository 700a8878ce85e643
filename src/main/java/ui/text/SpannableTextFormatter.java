/*
 * Single-method contract that renders a non-null string as a SpannableString.
 */
package ui.text;

import android.text.SpannableString;

import androidx.annotation.NonNull;

public interface SpannableTextFormatter
{
    SpannableString format(@NonNull String text);
}
