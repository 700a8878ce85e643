/*
 * Converts a timestamp from a source time zone to the device zone and measures how far it lies
 * from now, in milliseconds.
 */
package com.cynorix.mobile.android.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeUtil {

     private DateTimeUtil(){

    }

    /**
     * requiredFormat must parse the 'yyyy-MM-dd'T'HH:mm:ss' text that convertTimeZones prints. The
     * result is positive for future times; e.g. a time one hour ahead gives about 3600000.
     */
    public static long calculateLatencyFromCurrentDateTime(String requiredFormat,String sourceZone,String dateTimeString){
         String dateTimeString2=convertTimeZones(sourceZone,DateTimeZone.getDefault().getID(),dateTimeString);
        org.joda.time.format.DateTimeFormatter dtf= DateTimeFormat.forPattern(requiredFormat);
        DateTime requestDateTime=dtf.parseDateTime(dateTimeString2);
        DateTime currentDateTime = new DateTime();
        return (requestDateTime.getMillis()-currentDateTime.getMillis());
    }

    static String convertTimeZones(String sourceZoneId, String deviceTimeZoneID, String dep) {
        DateTimeZone sourceTimeZone = DateTimeZone.forID(sourceZoneId);
        DateTimeZone deviceTimeZone = DateTimeZone.forID(deviceTimeZoneID);

        // Parsed as ISO text; without an offset, it is read as local time in sourceTimeZone.
        DateTime SourceDateTime = new DateTime(dep, sourceTimeZone);
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        return fmt.withZone(deviceTimeZone).print(SourceDateTime);
    }

}
