/*
 * Holds an id and text pair read from JSON, with no accessors.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class ItemData {

    @Expose
    private String id;
    @Expose
    private String text;
}
