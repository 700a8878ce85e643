/*
 * SAX handler that turns state entries in XML into State objects with a name and a code.
 * startElement opens a State at each state tag, characters appends text while inside statename or
 * statecode, and endElement adds the State to the list. Tags are matched by local name, so the
 * parser must report local names.
 */
package com.cynorix.mobile.services.bean.internationalcheckin;

import java.util.ArrayList;
import java.util.Collections;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StateHandler extends DefaultHandler {

    /**
     * Made new in startDocument, so it is null before parsing and each document starts empty.
     */
    private ArrayList<State> states;
    /**
     * Still points at the last finished State after its end tag.
     */
    private State currentState;
    private String lastName;

    @Override
    public void startDocument() throws SAXException {
        states = new ArrayList<>();
    }

    @Override
    public void endDocument() throws SAXException {

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        lastName = localName;
        if ("state".equals(localName)) {
            currentState = new State();
            // Both fields start empty so characters() can append each text chunk to them.
            currentState.setStatename("");
            currentState.setStatecode("");
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        lastName = null;
        if ("state".equals(localName) && currentState != null) {
            states.add(currentState);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (currentState != null && lastName != null) {
            // Every chunk per field is appended. lastName is cleared at each end tag, so whitespace
            // between tags is ignored here.
            if ("statename".equals(lastName)) {
                currentState.setStatename(currentState.getStatename() + String.copyValueOf(ch, start, length));
            } else if ("statecode".equals(lastName)) {
                currentState.setStatecode(currentState.getStatecode() + String.copyValueOf(ch, start, length));
            }
        }
    }

    public ArrayList<State> getParsedData() {
        // Sorts the list in place by name, ignoring case, and returns that same list; e.g. "ohio",
        // "Alabama" becomes "Alabama", "ohio".
        Collections.sort(states, (o1, o2) -> o1.getStatename().compareToIgnoreCase(o2.getStatename()));
        return states;
    }
}
