/*
 * Inflates a config's menu resource into an existing Menu. Then, for each newly added item, it
 * shows the item and sets its click listener when the config has one for its id, or hides the item
 * otherwise.
 */
package menu;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.Map;

/**
 * Inflates a Menu instance from a MenuConfig instance.
 */
public class MenuConfigInflater {

    /**
     * Inflates a Menu instance from a MenuConfig instance.
     *
     * @return Always true
     */
    public boolean inflate(MenuConfig menuConfig, MenuInflater menuInflater, Menu menu) {
        // Items already in the menu are skipped: with 2 existing items and 3 inflated, indices 2
        // to 4 are processed.
        int firstMenuItemIndex = menu.size();
        menuInflater.inflate(menuConfig.menuResId, menu);
        Map<Integer, MenuItem.OnMenuItemClickListener> menuItemClickListeners = menuConfig.menuItemClickListeners;

        for (int i = firstMenuItemIndex, size = menu.size(); i < size; i++) {
            MenuItem menuItem = menu.getItem(i);
            MenuItem.OnMenuItemClickListener menuItemClickListener = menuItemClickListeners.get(menuItem.getItemId());
            menuItem.setVisible(menuItemClickListener != null);
            menuItem.setOnMenuItemClickListener(menuItemClickListener);
        }

        return true;
    }
}
