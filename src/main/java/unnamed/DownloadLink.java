package unnamed;

/**
 * A named download page, shown as a menu item with its description and URL as tooltip.
 */
final class DownloadLink {
    final String title;
    final String url;
    final String description;

    DownloadLink(String title, String url, String description) {
        this.title = title;
        this.url = url;
        this.description = description;
    }
}
