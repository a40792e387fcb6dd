package unnamed;

import javax.swing.JButton;
import javax.swing.JToolBar;

/** The tool bar of the font browser. */
class FontToolbar extends JToolBar {
    final FontChooser2 browser;

    FontToolbar(FontChooser2 browser) {
        this.browser = browser;
        setFloatable(false);
        final JButton refresh = new JButton("Refresh");
        refresh.setToolTipText("Shows the selected font in the preview");
        refresh.addActionListener(new RunStepListener(this, browser));
        add(refresh);
    }
}
