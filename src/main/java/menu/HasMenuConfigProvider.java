/*
 * Lets a component expose the MenuConfigProvider that supplies its menu configuration.
 */
package menu;

public interface HasMenuConfigProvider {

    MenuConfigProvider getMenuConfigProvider();
}
