package com.cynorix.mobile.services.util;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Makes the SAX parser the app's bundled XML resources (e.g. the states list) are read with.
 */
public final class SaxParserFactory {

    private SaxParserFactory() {
    }

    public static SAXParser create() throws ParserConfigurationException, SAXException {
        return SAXParserFactory.newInstance().newSAXParser();
    }
}
