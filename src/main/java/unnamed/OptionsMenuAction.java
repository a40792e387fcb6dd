/*
 * Builds a new options popup on every click and shows it at the top-left corner of the options
 * button. The popup holds the editor's shared wrap-lines item, two font-size items and a Bold
 * check item. Each listener gets this action, through which it reaches the editor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class OptionsMenuAction implements ActionListener {
    final TextEditorDialog editor;

    OptionsMenuAction(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu popupMenu = new JPopupMenu();
        // Swing gives a component one parent, so adding the shared item moves it out of any
        // earlier popup into this one.
        popupMenu.add(editor.wrapLinesItem);
        popupMenu.addSeparator();
        JMenuItem menuItem = new JMenuItem("Increase font size");
        popupMenu.add(menuItem);
        menuItem.addActionListener(new ResetRangesAction(this));
        menuItem = new JMenuItem("Decrease font size");
        popupMenu.add(menuItem);
        menuItem.addActionListener(new ResetRangesAction2(this));
        // The Bold item starts from editor.boldEnabled, so its state carries over between popups
        // only through that field.
        JCheckBoxMenuItem boldItem = new JCheckBoxMenuItem("Bold", editor.boldEnabled);
        popupMenu.add(boldItem);
        boldItem.addActionListener(new LogXMenuListener(this, boldItem));
        popupMenu.show(editor.optionsButton, 0, 0);
    }
}
