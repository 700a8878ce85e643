/*
 * Turns a SAX parse of one seat's XML into a SeatInfo. startDocument creates a fresh SeatInfo.
 * startElement clears the text buffer and copies the currencySymbol, currencyCode and
 * recordLocator attributes. characters appends element text, and endElement trims that text and
 * passes it to the setter whose name matches the closing element. getData returns the object built
 * by the most recent parse, or null before any parse has started, so the handler can be reused for
 * one document at a time.
 */
package com.cynorix.mobile.services.bean.managecart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Description: SAX handler that reads a SeatInfo from an XML response.
 */

public class SeatInfoDOHandler extends DefaultHandler {

    /**
     * Replaced at each startDocument, so a reference taken from getData keeps the previous
     * document's data after the handler is reused.
     */
    private SeatInfo seatInfo;
    /**
     * Collects the text of the current element across characters() calls. It is cleared at each
     * element start and trimmed at element end.
     */
    private String value = null;

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one element's text over several calls, so pieces are appended rather than
        // assigned.
        value += new String(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        // Nothing to do at the end of the document
    }

    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The buffer is only reset at element start, so a closing parent sees the text collected
        // since its last child began; trimming drops surrounding whitespace, so <seatNumber> 12A
        // </seatNumber> stores "12A".
        value = value.trim();
        // Matching uses localName, which SAX fills only when the parser is namespace aware; names
        // are compared ignoring case, and unmatched elements are ignored.
        if (localName.equalsIgnoreCase("segmentNumber")) {
            seatInfo.setSegmentNumber(value);
        } else if (localName.equalsIgnoreCase("seatNumber")) {
            seatInfo.setSeatNumber(value);
        } else if (localName.equalsIgnoreCase("genericSeatFlag")) {
            seatInfo.setGenericSeatFlag(value);
        }else if (localName.equalsIgnoreCase("flightNumber")) {
            seatInfo.setFlightNumber(value);
        } else if (localName.equalsIgnoreCase("economyComfortSeatFlag")) {
            seatInfo.setEconomyComfortSeatFlag(value);
        } else if (localName.equalsIgnoreCase("exitSeatOverrideFlag")) {
            seatInfo.setExitSeatOverrideFlag(value);
        } else if (localName.equalsIgnoreCase("preferredOverrideFlag")) {
            seatInfo.setPreferredOverrideFlag(value);
        } else if (localName.equalsIgnoreCase("priceAmount")) {
            seatInfo.setPriceAmount(value);
        } else if (localName.equalsIgnoreCase("productCode")) {
            seatInfo.setProductCode(value);
        } else if (localName.equalsIgnoreCase("@currencySymbol")) {
            seatInfo.setCurrencySymbol(value);
        } else if (localName.equalsIgnoreCase("@currencyCode")) {
            seatInfo.setCurrencyCode(value);
        } else if (localName.equalsIgnoreCase("firstNIN")) {
            seatInfo.setFirstNIN(value);
        } else if (localName.equalsIgnoreCase("lastNIN")) {
            seatInfo.setLastNIN(value);
        } else if (localName.equalsIgnoreCase("segmentNumber")) {
            seatInfo.setSegmentNumber(value);
        } else if (localName.equalsIgnoreCase("freeOfCharge")) {
            seatInfo.setFreeOfCharge(value);
        } else if (localName.equalsIgnoreCase("seatChanged")) {
            seatInfo.setSeatChanged(value);
        } else if (localName.equalsIgnoreCase("refundIndicator")) {
            seatInfo.setRefundIndicator(value);
        } else if (localName.equalsIgnoreCase("@recordLocator")) {
            seatInfo.setRecordLocator(value);
        } else if (localName.equalsIgnoreCase("productCategory")) {
            seatInfo.setProductCategory(value);
        } else if (localName.equalsIgnoreCase("imageURL")) {
            seatInfo.setImageUrl(value);
        } else if (localName.equalsIgnoreCase("firstName")) {
            seatInfo.setFirstName(value);
        } else if (localName.equalsIgnoreCase("lastName")) {
            seatInfo.setLastName(value);
        } else if (localName.equalsIgnoreCase("arrivalAirport")) {
            seatInfo.setArrivalAirport(value);
        } else if (localName.equalsIgnoreCase("departureAirport")) {
            seatInfo.setDepartureAirport(value);
        } else if (localName.equalsIgnoreCase("taxAmount")) {
            seatInfo.setTaxAmount(value);
        } else if (localName.equalsIgnoreCase("taxCode")) {
            seatInfo.setTaxCode(value);
        } else if (localName.equalsIgnoreCase("upgrade")) {
            seatInfo.setUpgrade(value);
        } else if (localName.equalsIgnoreCase("legId")) {
            seatInfo.setLegId(value);
        }
    }

    /**
     * Get the parsed seat info
     *
     * @return seatInfo
     */
    public SeatInfo getData() {
        // Null until a parse has reached startDocument.
        return seatInfo;
    }



    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    @Override
    public void startDocument() throws SAXException {
        // Creating the object here is what lets startElement and endElement call its setters
        // without a null check.
        seatInfo = new SeatInfo();
    }

    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        value = "";
        // Attributes are looked up with an empty namespace URI, so only attributes with no
        // namespace prefix match. Their values are stored untrimmed, and a later element carrying
        // the same attribute, or a later matching element, overwrites them.
        String attr = attributes.getValue("", "currencySymbol");
        if (attr != null) {
            seatInfo.setCurrencySymbol(attr);
        }
        attr = attributes.getValue("", "currencyCode");
        if (attr != null) {
            seatInfo.setCurrencyCode(attr);
        }
        attr = attributes.getValue("", "recordLocator");
        if (attr != null) {
            seatInfo.setRecordLocator(attr);
        }
    }
}
