/*
 * Holds the title and body of a control's info text; FormControl.showInfo renders both as HTML.
 */
package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

public class Info {

    @Expose
    private String title;
    @Expose
    private String body;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }
}
