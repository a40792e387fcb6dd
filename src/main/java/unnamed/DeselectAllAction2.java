package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action that unchecks every rule in the panel.
 */
class DeselectAllAction2 implements ActionListener
{
    final RulesSelectionPanel panel;

    DeselectAllAction2( RulesSelectionPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        panel.setAllChecked( false );
    }
}
