/*
 * Button listener that has its WarningSelector rebuild the option strings, which buildOptions also
 * writes into the preview area.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewAction implements ActionListener
{
    final WarningSelector owner;

    PreviewAction(WarningSelector warningSelector)
    {
        this.owner = warningSelector;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.buildOptions();
    }
}
