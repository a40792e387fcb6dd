/*
 * Menu action that sets every rule in the panel to disabled through `setAllEnabled(false)`.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeselectAllAction2 implements ActionListener
{
    final RuleSearchPanel panel;

    DeselectAllAction2( RuleSearchPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        panel.setAllEnabled( false );
    }
}
