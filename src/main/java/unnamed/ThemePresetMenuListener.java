/*
 * Shows a popup of two color presets just under the button that triggered it, building a fresh
 * menu on each click. Each item gets a listener that holds this object, through which it reaches
 * the dialog's themeModel to refresh after applying colors.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ThemePresetMenuListener
    implements ActionListener
{
    final ThemeEditorDialog dialog;
    final JButton button;
    ThemePresetMenuListener(ThemeEditorDialog owner, JButton source)
    {this.dialog = owner;this.button = source;}
    public void actionPerformed(ActionEvent arg0)
    {
        // pops a menu over the button
        JPopupMenu menu = new JPopupMenu();
        JMenuItem mi = new JMenuItem("Black background (not standard, not optimal)");
        menu.add(mi);
        mi.addActionListener(new BlackThemeListener(this));
        mi = new JMenuItem("White background (default)");
        menu.add(mi);
        mi.addActionListener(new WhiteThemeListener(this));
        // Using the button's height as y puts the menu's top edge at the button's bottom.
        menu.show(button, 0, button.getHeight());
    }
}
