package com.cynorix.bridge;

import java.io.Serializable;
import java.util.Map;

/***
 * WebReadableModel is the transfer object model that the Hybrid Platform reads as input parameters
 * from native pages (Ui or API/AJAX) in order to render responses in the native pages based on the parameter
 * values contained in the transfer object.
 *
 */
public interface WebReadableModel extends Serializable {

    /**
     * Returns the parameter names and values the hybrid layer reads to render native pages.
     */
    Map<String, String> get();
}
