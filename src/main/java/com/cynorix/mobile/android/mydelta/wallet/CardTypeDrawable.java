/*
 * Maps two-letter card type codes to the drawable resource ids of their card-brand images.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import com.cynorix.mobile.android.ResourceIds4;

public enum CardTypeDrawable {
    AX(ResourceIds4.cardAmex),
    CA(ResourceIds4.cardMastercard),
    DC(ResourceIds4.cardDinersClub),
    DS(ResourceIds4.cardDiscover),
    JC(ResourceIds4.cardJcb),
    TP(ResourceIds4.cardUatp),
    VI(ResourceIds4.cardVisa);

    /**
     * Set once per constant by the constructor; getDrawable hands it out as an image resource id.
     */
    private int drawableId;

    CardTypeDrawable(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawable() {
        return drawableId;
    }
}
