/*
 * Holds a menu resource id and a map from menu item id to click listener, both assembled through
 * the nested Builder. addAction wraps a VoidCallback into a listener, and build() hands the
 * builder's values to the private constructor. MenuConfigInflater reads both fields to inflate a
 * menu and wire up its listeners.
 */
package menu;

import android.view.MenuItem;

import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents the configuration to inflate a Menu instance.
 */
@Deprecated
public class MenuConfig {

    public final int menuResId;
    public final Map<Integer, MenuItem.OnMenuItemClickListener> menuItemClickListeners;

    private MenuConfig(Builder builder) {
        this.menuResId = Builder.getMenuResId(builder);
        // The map is a read-only view of the builder's own map, not a copy, so listeners added to
        // the same Builder after build() also appear here.
        this.menuItemClickListeners = Collections.unmodifiableMap(Builder.getMenuItemClickListeners(builder));
    }

    /**
     * Builder for {@link MenuConfig}.
     */
    public static class Builder {
        /**
         * Stays 0 unless setMenuResId is called.
         */
        private int menuResId;
        private Map<Integer, MenuItem.OnMenuItemClickListener> menuItemClickListeners = new HashMap<>();

        static Map getMenuItemClickListeners(Builder builder) {
            return builder.menuItemClickListeners;
        }

        static int getMenuResId(Builder builder) {
            return builder.menuResId;
        }

        private static boolean runAction(VoidCallback action, MenuItem item) {
            action.invoke();
            // Returning true marks the click as handled.
            return true;
        }

        public Builder addListener(final int menuItemId, MenuItem.OnMenuItemClickListener listener) {
            // A second listener for the same item id replaces the first.
            menuItemClickListeners.put(menuItemId, listener);
            return this;
        }

        public Builder addAction(final int menuItemId, final VoidCallback action) {
            return addListener(menuItemId, item -> runAction(action, item));
        }

        /**
         * Returns a MenuConfig instance.
         */
        public MenuConfig build() {
            return new MenuConfig(this);
        }

        /**
         * Sets the menu resource to inflate.
         *
         * @param menuResId Menu resource to inflate
         */
        public Builder setMenuResId(int menuResId) {
            this.menuResId = menuResId;
            return this;
        }
    }
}
