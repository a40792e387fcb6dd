/*
 * An event-thread task that shows the sources panel's search bar, puts the given text in its field
 * and focuses the field. Setting the text also notifies the field's document listener.
 */
package unnamed;

class SearchTextSetter implements Runnable {
    final String text;
    final SourcesPanel panel;

    SearchTextSetter(SourcesPanel owner, String searchText) {
        this.panel = owner;
        this.text = searchText;
    }

    @Override
    public void run() {
        this.panel.searchBar.setVisible(true);
        this.panel.searchField.setText(text);
        this.panel.searchField.requestFocus();
    }
}
