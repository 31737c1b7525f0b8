/*
 * Mutable holder for an article's title, summary and address; each field starts null and is read
 * and written only through its plain getters and setters.
 */
package app.model;

public class Article {
    private String title;
    private String summary;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
