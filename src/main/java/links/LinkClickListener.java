package links;

/**
 * Told the shown text of the link that was tapped. Implement {@link #onLinkClick}; it is the one
 * a lambda stands for, and {@link #onClick} passes on to it.
 */
public interface LinkClickListener extends ui.text.LinkClickListener {

    void onLinkClick(String linkText);

    @Override
    default void onClick(String linkText) {
        onLinkClick(linkText);
    }
}
