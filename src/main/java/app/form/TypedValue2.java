/*
 * Pairs an integer type code with its string data.
 */
package app.form;

public interface TypedValue2 {

    int getType();
    String getData();

}
