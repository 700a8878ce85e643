/*
 * Tracks a card number as it is entered and exposes card-type images for it through data binding.
 * The card types are fetched once at construction. The text-box image is recomputed from them and
 * the current number on every read, and setting the number notifies only when that image changes.
 */
package com.cynorix.mobile.android.view.viewmodel.fop;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.payment.CardTypeProvider;
import com.cynorix.mobile.android.util.CardType;

import java.util.List;

public class FOPViewModel extends BaseObservable {

    private final List<CardType> cardTypes;
    private String ccNumber;

    public FOPViewModel(CardTypeProvider cardTypeProvider) {
        cardTypes = cardTypeProvider.getCardTypes();
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public void setCcNumber(String ccNumber) {
        // The image is captured before the number changes so the comparison below can tell whether
        // the matched card type switched, which avoids a notification on every keystroke; it
        // relies on CardResource equality.
        CardResource creditCardTextBoxImage = getCreditCardTextBoxImage();
        this.ccNumber = ccNumber;
        if (!creditCardTextBoxImage.equals(getCreditCardTextBoxImage())) {
            notifyPropertyChanged(196);
        }
    }

    // TODO: Make this and other FOP rules observable to make this re-usable.
    @Bindable
    public CardResource getCreditCardTextBoxImage() {
        // Picks the card type whose matches accepts the number, falling back to CardType.UNKNOWN
        // when none does.
        return resourceFor(CollectionUtilities.find(item -> item.matches(ccNumber, cardTypes), cardTypes)
                .or(CardType.UNKNOWN), ccNumber);
    }

    @Bindable
    public List<CardResource> getCreditCardImages() {
        return CollectionUtilities.map(cardType -> resourceFor(cardType), cardTypes);
    }

    private CardResource resourceFor(final CardType cardType) {
        return new CardResource(cardType.getDrawable());
    }

    private CardResource resourceFor(final CardType cardType, String credCardNumber) {
        return new CardResource(cardType.getDrawable());
    }
}
