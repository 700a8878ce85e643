/*
 * Holds a label string paired with a leg info model, both fixed at construction.
 */
package app.model;

import app.model2.LegInfo;

public class ModelLabel extends ExpandableViewScope {

    private final LegInfo model;

    private final String label;

    public ModelLabel(String label, LegInfo model) {
        this.model = model;
        this.label = label;
    }
}
