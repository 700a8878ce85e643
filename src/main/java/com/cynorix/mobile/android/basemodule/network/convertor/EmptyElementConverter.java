package com.cynorix.mobile.android.basemodule.network.convertor;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

/**
 * Converter which reads empty XML elements as an empty string
 *
 */

public class EmptyElementConverter implements Converter<String> {
   
   /**
    * Ignores the node's content, so every element mapped to this converter reads as an empty
    * string.
    */
   public String read(InputNode node) {
      return "";
   }

   /**
    * Writes nothing, so serialized output omits the value.
    */
   public void write(OutputNode node, String value) {
      // Do nothing
   }
}
