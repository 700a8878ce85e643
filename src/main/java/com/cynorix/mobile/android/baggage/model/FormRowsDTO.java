package com.cynorix.mobile.android.baggage.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One section of a wizard collection control: its title, its rows and, in the bag wizard, the
 * passenger the section's bags belong to.
 */
public class FormRowsDTO {

    @Expose
    private String title;

    @Expose
    private RowCollection collection;

    @Expose
    private PassengerName passenger;

    public String getTitle() {
        return title;
    }

    public RowCollection getCollection() {
        return collection;
    }

    /** The same rows as {@link #getCollection()}, as the compose views read them. */
    public RowCollection getRowData() {
        return collection;
    }

    public PassengerName getPassenger() {
        return passenger;
    }

    /** The rows of a section. */
    public static class RowCollection {

        @Expose
        private List<CollectionRows> rows;

        public List<CollectionRows> getRows() {
            return rows;
        }

        public List<CollectionRows> getCollectionRows() {
            return rows;
        }
    }

    /** The passenger a section belongs to. */
    public static class PassengerName {

        @Expose
        private String firstName;

        @Expose
        private String lastName;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
