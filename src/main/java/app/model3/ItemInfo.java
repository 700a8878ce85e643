/*
 * Holds an item's id, label, code, url, count and enabled flag, with equality based only on code
 * and id.
 */
package app.model3;

public class ItemInfo {

    private boolean enabled;
    private String code, label, url, id;
    private int count;

    /**
     * Fields are set through the public setters, so any logic added to a setter also runs at
     * construction.
     */
    public ItemInfo(String id, String label, String code, String url, int count, boolean isEnabled) {
        this.setId(id);
        this.setLabel(label);
        this.setCode(code);
        this.setUrl(url);
        this.setCount(count);
        this.setEnabled(isEnabled);
    }

    public String getCode() {
        return this.code;
    }

    public String getUrl() {
        return this.url;
    }

    public String getLabel() {
        return this.label;
    }

    public int getCount() {
        return this.count;
    }

    public String getId() {
        return this.id;
    }

    public boolean isEnabled() {

        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ItemInfo other = (ItemInfo) obj;
        if (code == null) {
            if (other.code != null) {
                return false;
            }
        } else if (!code.equals(other.code)) {
            return false;
        }
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal items have equal hashes; with both null
        // the result is 31 * (31 * 1 + 0) + 0 = 961. Changing code or id through the setters
        // changes the hash, so an item must not be changed while it is a key in a hash-based
        // collection.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((code == null) ? 0 : code.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String itemId) {
        this.id = itemId;
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }
}
