package options;

/** An entry that a list control shows by its description and reports by its code. */
public interface CodeDescriptionModel {
    String getCode();

    String getDescription();
}
