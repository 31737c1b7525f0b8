/*
 * Mutable record of a name, address and description, built either empty and then filled by the
 * setters, or all at once by the three-argument constructor.
 */
package app.model;

public class Entry {

    private String name;

    private String url;

    private String description;

    public Entry() {
    }

    /**
     * Arguments are taken in name, url, description order, which differs from the order the
     * getters appear in.
     */
    public Entry(String name, String url, String description) {
        this.name = name;
        this.url = url;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
