package com.cynorix.form.builder.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The data a custom data input control hands to the screen that picks its value (for a bag report:
 * the bag types, each with its subtypes), kept as the server sends it so it can travel in an intent.
 */
public class CustomData implements Serializable {

    @Expose
    private List<Map<String, Object>> bagTypeModalData;

    public List<Map<String, Object>> getBagTypeModalData() {
        return bagTypeModalData;
    }
}
