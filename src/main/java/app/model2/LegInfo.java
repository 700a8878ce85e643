/*
 * Stores a leg's title, code, name and type. Only code and name have getters.
 */
package app.model2;

public class LegInfo {
    private String code;
    private String name;
    private String type;
    private String title;

    /**
     * Title comes first among the arguments.
     */
    public LegInfo(String title, String code, String name, String type) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
