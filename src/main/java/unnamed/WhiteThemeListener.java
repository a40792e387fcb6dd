package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.plaf.ColorUIResource;

/** listens to white theme preset */
class WhiteThemeListener
    implements ActionListener
{
    final ThemePresetMenuListener menu;
    WhiteThemeListener(ThemePresetMenuListener source)
    {this.menu = source;}
    public void actionPerformed(ActionEvent arg0)
    {
        ThemeSet t = ThemeManager.getInstance().getCurrentTheme();
        t.put("tIDE EditorBackground", (Object) new ColorUIResource(Color.white));
        t.put("tIDE Text", (Object) new ColorUIResource(Color.black));
        t.put("tIDE Comments", (Object) new ColorUIResource(30,30,160));
        t.put("tIDE Keywords", (Object) new ColorUIResource(160,30,30));
        t.put("tIDE Litteral", (Object) new ColorUIResource(30,160,30));
        t.put("tIDE Todo", (Object) new ColorUIResource(Color.magenta));
        t.put("tIDE Annotation", (Object) new ColorUIResource(new Color(0,104,104)));
        // what the hack, apply & make as unmodified
        ThemeManager.getInstance().apply();
        // Apply runs before the flag is cleared, and the rows are refreshed last, so the dialog's
        // table reads the values just stored.
        ThemeManager.getInstance().setModified(false);
        // refresh
        menu.dialog.themeModel.refreshRows();
    }
}
