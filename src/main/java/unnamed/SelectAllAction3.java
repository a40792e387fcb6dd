/*
 * Menu action that sets every rule in the panel to enabled through `setAllEnabled(true)`.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllAction3 implements ActionListener
{
    final RuleSearchPanel panel;

    SelectAllAction3( RuleSearchPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        panel.setAllEnabled( true );
    }
}
