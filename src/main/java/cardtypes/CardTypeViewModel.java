package cardtypes;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.util.CardType;
import com.cynorix.mobile.android.util.CardTypeSettings;

import java.util.List;

/**
 * The card types a form of payment section shows as accepted (the binding variable
 * cardTypeViewModel of the FOP layouts): the settings' current accepted types.
 */
public class CardTypeViewModel extends BaseObservable {

    private final CardTypeSettings cardTypeSettings;

    public CardTypeViewModel(CardTypeSettings cardTypeSettings) {
        this.cardTypeSettings = cardTypeSettings;
    }

    @Bindable
    public List<CardType> getCardTypes() {
        return cardTypeSettings.getCardTypes();
    }
}
