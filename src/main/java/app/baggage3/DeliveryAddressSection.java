/*
 * Builds the delivery-address section text and parses it into a Spanned. It covers the address
 * type, each address line, the residence type and description, the departure date and the delivery
 * instruction. Each field goes on its own line, and the newlines are converted to HTML breaks.
 * Blank fields produce nothing, so no empty lines appear.
 */
package app.baggage3;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.report.DeliveryAddress;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import org.apache.commons.lang3.text.WordUtils;

public class DeliveryAddressSection extends SectionViewModel {

    private DeliveryAddress address;
    private Context context;

    public DeliveryAddressSection(Context context, DeliveryAddress address, String sectionTitle) {
        super(sectionTitle);
        this.context = context;
        this.address = address;
    }

    /**
     * Lower-cases the value, word-capitalizes it and appends a newline, so "12 MAIN ST" gives "12
     * Main St" followed by a newline. A blank value gives an empty string.
     */
    private String formatField(int pattern, String value) {
        boolean hasNoValue = StringUtils2.isBlank(value);
        if (hasNoValue) {
            return "";
        }

        return WordUtils.capitalize(value.toLowerCase()) + "\n";
    }

    @Override
    public Spanned getContent() {
        StringBuilder builder = new StringBuilder();
        builder.append(formatField(StringResources.addressTypeLabel, address.getAddressType()));
        // Each address line becomes its own line. Both the address and its value list must be
        // non-null.
        for (String value: address.getAddressValue()) {
            builder.append(formatField(StringResources.addressLineLabel, value));
        }

        String residenceGuideText = builder.append(formatField(StringResources.residenceTypeLabel, address.getResidenceType()))
                                           .append(formatField(StringResources.residenceDescriptionLabel, address.getResidenceDescription()))
                                           .append(formatField(StringResources.departureDateLabel, address.getDepartureDate()))
                                           .append(formatField(StringResources.deliveryInstructionLabel, address.getDeliveryInstruction()))
                                           .toString()
                                           .replace("\n", "<br />");

        return Html.fromHtml(residenceGuideText);
    }
}
