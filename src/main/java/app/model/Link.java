/*
 * Mutable pair of a display name and an address, created empty for the setters or filled by the
 * two-argument constructor in name-then-url order.
 */
package app.model;

public class Link {

    private String name;

    private String url;

    public Link() {
    }

    public Link(String name, String url) {
        this.name = name;
        this.url = url;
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
