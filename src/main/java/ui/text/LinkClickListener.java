/*
 * Receives the listener-map key whose span was tapped.
 */
package ui.text;

public interface LinkClickListener
{
    void onClick(String linkText);
}
