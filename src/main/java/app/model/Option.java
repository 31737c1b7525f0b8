/*
 * Mutable option made of a label, a value and an integer level.
 */
package app.model;

public class Option {
    private String label;

    private String value;

    private int level;

    public Option() {
    }

    /**
     * With this constructor the label stays null and the level stays 0.
     */
    public Option(String value) {
        this.value = value;
    }

    /**
     * The level still defaults to 0 here.
     */
    public Option(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
