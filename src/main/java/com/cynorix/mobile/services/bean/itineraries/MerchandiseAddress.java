/*
 * Holds up to five address lines and joins some of them into display text.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

public class MerchandiseAddress {

    @Expose
    private String line1;

    @Expose
    private String line2;

    @Expose
    private String line3;

    @Expose
    private String line4;

    @Expose
    private String line5;

    /**
     * Joins line1, line2, line4 and line5, skipping null ones; line3 is not used. For example,
     * "A", "B", "C", "D" gives "A\nB,C D".
     */
    public String getAddress(){
        StringBuilder addressBuilder = new StringBuilder();
        if(line1 != null){
            addressBuilder.append(line1).append("\n");
        }
        if(line2 != null){
            addressBuilder.append(line2).append(",");
        }
        if(line4 != null){
            addressBuilder.append(line4).append(" ");
        }
        if(line5 != null){
            addressBuilder.append(line5);
        }
        return addressBuilder.toString();
    }
}
