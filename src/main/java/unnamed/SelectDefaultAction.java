/*
 * Sets each warning row of its WarningSelector to its default. Rows marked active get enable and
 * all others the blank choice. The error combos are left untouched.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectDefaultAction implements ActionListener
{
    final WarningSelector owner;

    SelectDefaultAction(WarningSelector warningSelector)
    {
        this.owner = warningSelector;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        for(Object warnRow1 : owner.warnRows)
        {
            CompilerOptionRow warnRow = (CompilerOptionRow) warnRow1;

            if (warnRow.active)
            {
                warnRow.valueCombo.setSelectedIndex(1);
            } else
            {
                warnRow.valueCombo.setSelectedIndex(0);
            }
        }
    }
}
