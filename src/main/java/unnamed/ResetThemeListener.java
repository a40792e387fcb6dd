/*
 * Resets the edited ThemeSet, applies it through ThemeManager, clears the modified flag and
 * reloads the dialog's table rows. These are the same closing steps the preset listeners use.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetThemeListener
    implements ActionListener
{
    final ThemeSet theme;
    final ThemeEditorDialog dialog;
    ResetThemeListener(ThemeEditorDialog themeDialog, ThemeSet theme)
    {this.dialog = themeDialog;this.theme = theme;}
    public void actionPerformed(ActionEvent arg0)
    {
        theme.reset();
        ThemeManager.getInstance().apply();
        ThemeManager.getInstance().setModified(false);
        dialog.themeModel.refreshRows();
    }
}
