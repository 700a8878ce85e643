/*
 * Bindable base for report sections, pairing a fixed title with HTML-derived content that each
 * subclass builds on demand.
 */
package app.baggage3;

import android.text.Spanned;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public abstract class SectionViewModel extends BaseObservable {

    private final String title;

    public SectionViewModel(String title) {
        this.title = title;
    }

    @Bindable
    public abstract Spanned getContent();

    @Bindable
    public String getSectionTitle() {
        return title;
    }
}
