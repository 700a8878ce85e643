package menu;

/**
 * Represents a provider that returns a MenuConfig instance.
 */
public interface MenuConfigProvider {

    /**
     * Returns a MenuConfig instance.
     */
    MenuConfig getMenuConfig();
}
