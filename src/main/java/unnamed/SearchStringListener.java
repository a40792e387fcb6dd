/*
 * Adds its fixed text to the application's search history when fired; it runs no search itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchStringListener implements ActionListener
{
    final String text;

    SearchStringListener(String text)
    {
        this.text = text;
    }

    public void actionPerformed(ActionEvent e)
    {
        AppContext.instance().searchHistory.add( text);
    }

}
