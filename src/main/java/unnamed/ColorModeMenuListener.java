/*
 * Handles the four coloring menu items. The clicked item's mode goes into browser.colorMode and is
 * saved to the user preferences under Colorization. The icons are then redrawn so that
 * ColorizingFileView colors files by the new mode.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.JCheckBoxMenuItem;

class ColorModeMenuListener implements ActionListener {

    final JCheckBoxMenuItem noneItem;
    final JCheckBoxMenuItem readWriteItem;
    final JCheckBoxMenuItem ageItem;
    final JCheckBoxMenuItem sizeItem;
    final ChooserUtils browser;

    ColorModeMenuListener(ChooserUtils browser, JCheckBoxMenuItem noneItem,
            JCheckBoxMenuItem readWriteItem, JCheckBoxMenuItem ageItem,
            JCheckBoxMenuItem sizeItem) {
        this.browser = browser;
        this.noneItem = noneItem;
        this.readWriteItem = readWriteItem;
        this.ageItem = ageItem;
        this.sizeItem = sizeItem;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Sources are matched by identity. An event from any other component leaves the mode
        // unchanged but still saves it and refreshes the icons.
        if (e.getSource() == noneItem) {
            browser.colorMode = EvictionPolicy.None;
        } else if (e.getSource() == readWriteItem) {
            browser.colorMode = EvictionPolicy.ReadWrite;
        } else if (e.getSource() == ageItem) {
            browser.colorMode = EvictionPolicy.Age;
        } else if (e.getSource() == sizeItem) {
            browser.colorMode = EvictionPolicy.Size;
        }
        // The mode is stored as its string form in the preferences node for the ChooserUtils
        // package.
        Preferences.userNodeForPackage(ChooserUtils.class).put("Colorization", browser.colorMode + "");
        browser.refreshIcons();
    }
}
