/*
 * Builds the line button's popup from scratch on each click. It holds a go-to-line entry, the side
 * panel's search-hits and messages items, a check box for the side panel's visibility, and, when a
 * coverage report is set, coverage check boxes and a configure entry. Because everything is built
 * at open time, the initial check states come from the side panel and the stored coverage flags.
 * The listeners it creates reach the toolbar, and through it the editor, via this object's toolbar
 * field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class UndoJumpPopupListener implements ActionListener {

    /**
     * The toolbar passes the same GoToLineAction it binds to the editor's go-to-line key, so the
     * menu entry and the key behave alike.
     */
    final ActionListener jumpListener;
    final NavigationToolBar toolbar;

    UndoJumpPopupListener(NavigationToolBar toolbar,
            ActionListener jumpListener) {
        this.toolbar = toolbar;
        this.jumpListener = jumpListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final JPopupMenu menu = new JPopupMenu();
        JMenuItem jump = new JMenuItem("Go to Line...", Icons.rightArrowBlue);
        // Here the accelerator is only shown as a hint; the key itself is bound on the editor in
        // NavigationToolBar.wireListeners.
        jump.setAccelerator(KeyboardShortcuts.gotoLineKey);
        menu.add(jump);
        jump.addActionListener(jumpListener);

        final JCheckBoxMenuItem docHitsPanelVisible =
                new JCheckBoxMenuItem("View right doc hits panel",
                toolbar.editor.getSidePanel().isVisible());
        menu.addSeparator();
        // The side panel's own item instances are added to each new menu rather than created here.
        menu.add(toolbar.editor.getSidePanel().searchHitsItem);
        menu.add(toolbar.editor.getSidePanel().messagesItem);
        menu.add(docHitsPanelVisible);
        docHitsPanelVisible.addActionListener(
                new DocHitsPanelVisibilityListener(this, docHitsPanelVisible));
        if (ExternalToolDialogs.getCoberturaReportToDisplay() != null) {
            menu.addSeparator();
            // flags[0] is the covered state and flags[1] the uncovered state, the same order
            // CoverageOptionsListener writes back.
            final boolean[] flags = ExternalToolDialogs.getCoverageDisplayFlags();
            JCheckBoxMenuItem coveredItem = new JCheckBoxMenuItem("Show covered lines", flags[0]);
            JCheckBoxMenuItem uncoveredItem = new JCheckBoxMenuItem("Show uncovered lines", flags[1]);
            JMenuItem config = new JMenuItem("Configure Cobertura...", Icons.chartIcon(16.0, 16.0));
            // Publishing the configure entry lets setCoverageTooltip change its tooltip later.
            toolbar.coverageItem = config;
            menu.add(coveredItem);
            menu.add(uncoveredItem);
            menu.add(config);

            // One listener serves both boxes because it stores both states together on every
            // toggle.
            CoverageOptionsListener coverageListener = new CoverageOptionsListener(this, coveredItem, uncoveredItem);
            coveredItem.addActionListener(coverageListener);
            uncoveredItem.addActionListener(coverageListener);
            config.addActionListener(new RunActionListener(this));
        }
        // A y of the button height minus 2 makes the popup overlap the button's bottom edge by 2
        // pixels.
        menu.show(
                toolbar.lineButton, 0, toolbar.lineButton.getHeight() - 2);
    }
}
