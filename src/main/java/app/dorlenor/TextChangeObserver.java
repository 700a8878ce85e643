/*
 * Listens to edits of one text field and reports each change to its Observable observers as a
 * TimingEvent. Each event carries the uptime, an empty text, the field id and a type code, never
 * the typed characters. An insertion of several characters gets 1 if it equals the clipboard's
 * first item and 2 otherwise. A single space gets 3, a change that replaced text gets 4, a single
 * uppercase letter gets 5, and anything else gets 0. A masked field always reports 0.
 */
package app.dorlenor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import com.cyberfend.cyfsecurity.CircleProgressBar;

import java.util.Observable;

class TextChangeObserver extends Observable implements TextWatcher {
    private final int fieldId;
    /**
     * Both flags are cleared at the start of every change and describe only the latest
     * multi-character insertion.
     */
    private boolean pasteDetected = false;
    private boolean maskInput;
    private boolean notPaste = false;
    private final Context context;
    private int lastLength = 0;

    TextChangeObserver(Context context, int fieldId, boolean maskInput) {
        this.context = context;
        this.fieldId = fieldId;
        this.maskInput = maskInput;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        try {
            pasteDetected = false;
            notPaste = false;
            String inserted = "";
            // Takes the inserted slice clamped to the current text length. A start past the end,
            // or any exception, leaves it empty, and the paste check then fails.
            if (count > 0 && start >= 0) {
                try {
                    if (start < text.length()) {
                        inserted = text.subSequence(start, Math.min(start + count, text.length())).toString();
                    }
                } catch (Exception ignored) {
                    // keep the inserted text empty
                }
            }
            int eventType;
            if (count > 1) {
                // several characters at once: compare them with the clipboard to tell a paste apart
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CircleProgressBar.decodeString(""));
                CharSequence clipText = null;
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null && clip.getItemCount() > 0) {
                        clipText = clip.getItemAt(0).getText();
                    }
                }
                if (clipText != null && inserted.equals(clipText.toString())) {
                    pasteDetected = true;
                } else {
                    notPaste = true;
                }
                // A placeholder only: this branch always sets one of the two flags, so the checks
                // below replace it with 1 or 2.
                eventType = -1;
            } else if (count == 1 && " ".equals(inserted)) {
                eventType = 3;
            } else if (before >= 1) {
                eventType = 4;
            } else if (count == 1 && inserted.length() > 0 && Character.isUpperCase(inserted.charAt(0))) {
                eventType = 5;
            } else {
                eventType = 0;
            }
            if (pasteDetected) {
                eventType = 1;
            }
            if (notPaste) {
                eventType = 2;
            }
            // Applied last, so masked fields hide both the paste result and the character class.
            if (maskInput) {
                eventType = 0;
            }
            // java.util.Observable delivers nothing unless setChanged is called before
            // notifyObservers.
            setChanged();
            long now = SystemClock.uptimeMillis();
            notifyObservers(new TimingEvent(now, "", fieldId, eventType));
            lastLength = text.length();
        } catch (Exception ignored) {
            // text changes are never allowed to break the input field
        }
    }
}
