/*
 * Applies a dark color preset to the editor theme when its menu item is chosen. It writes seven
 * ColorUIResource entries into the current ThemeSet held by ThemeManager, applies the theme, and
 * clears the modified flag. It then asks the owning dialog's table model to reload its rows so the
 * table shows the new values.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.plaf.ColorUIResource;

/** listens to black preset */
class BlackThemeListener
    implements ActionListener
{
    final ThemePresetMenuListener menu;
    BlackThemeListener(ThemePresetMenuListener source)
    {this.menu = source;}
    public void actionPerformed(ActionEvent arg0)
    {
        // When Nimbus is active the user only gets an error dialog. Nothing returns here, so the
        // preset is still written and applied afterwards.
        if (SwingUtils.isNimbusActive())
            JOptionPane.showMessageDialog(null, "Sorry, I can't set a JTextPane's background to black with the color resources only (ColorUIResource).\n"
                +"Help me if you can !\n"
                +"If you want a black editor, please use the Metal look and feel.",
                "Nimbus Bug !",
                JOptionPane.ERROR_MESSAGE);
        ThemeSet t = ThemeManager.getInstance().getCurrentTheme();
        t.put("tIDE EditorBackground", (Object) new ColorUIResource(Color.black));
        t.put("tIDE Text", (Object) new ColorUIResource(Color.white));
        t.put("tIDE Comments", (Object) new ColorUIResource(230,230,120));
        t.put("tIDE Keywords", (Object) new ColorUIResource(120,230,230));
        t.put("tIDE Litteral", (Object) new ColorUIResource(230,120,230));
        t.put("tIDE Todo", (Object) new ColorUIResource(Color.magenta.brighter()));
        t.put("tIDE Annotation", (Object) new ColorUIResource(new Color(250,174,174)));
        // what the hack, apply & make as unmodified
        ThemeManager.getInstance().apply();
        ThemeManager.getInstance().setModified(false);
        // refresh
        menu.dialog.themeModel.refreshRows();
    }
}
