/*
 * Pairs a display label with a nullable Boolean enabled flag; once built, its values can only be
 * read.
 */
package mirivik.cache;

public class CacheMeta {
    private  Boolean enabled;
    private  String label;

    public CacheMeta(String label, Boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }
}
