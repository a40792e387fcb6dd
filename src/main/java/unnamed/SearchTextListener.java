/*
 * Runs a plain-text search for its fixed text across the project tree. It stores the text with
 * regex turned off in the global search settings, then opens a SearchDialog over the collected
 * nodes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchTextListener implements ActionListener
{
    final String text;

    SearchTextListener(String text)
    {
        this.text = text;
    }

    public void actionPerformed(ActionEvent e)
    {
        Settings.getGlobalProperties().setProperty( "SearchTool_searchTF", text);
        Settings.getGlobalProperties().setBoolean( "SearchTool_regex", false);
        // Passing a null title lets SearchDialog choose its own.
        new SearchDialog( AppContext.getProject().projectTree.collectNodes( false), false, null);
    }

}
