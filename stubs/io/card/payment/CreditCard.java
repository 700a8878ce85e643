// Stand-in for card.io (io.card:android-sdk), which no registry here serves. The card scanner needs the camera,
// a device that is not rebuilt here: the scan screen closes at once as cancelled, so no card is ever read.
package io.card.payment;

import android.os.Parcel;
import android.os.Parcelable;

/** A scanned card, as the scan screen hands it back. */
public class CreditCard implements Parcelable {

    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel source) {
            return new CreditCard(source.readString(), CardType.valueOf(source.readString()));
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    public String cardNumber;
    private final CardType cardType;

    public CreditCard(String cardNumber, CardType cardType) {
        this.cardNumber = cardNumber;
        this.cardType = cardType;
    }

    public CardType getCardType() {
        return cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(cardType.name());
    }
}
