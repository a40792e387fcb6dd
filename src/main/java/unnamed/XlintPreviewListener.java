/*
 * Refreshes the argument preview on each button press by writing the panel's current -Xlint option
 * into its text area.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class XlintPreviewListener implements ActionListener {

    final XlintSettingsPanel settings;

    XlintPreviewListener(XlintSettingsPanel settings) {
        this.settings = settings;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        settings.argsPreview.setText(settings.buildXlintOption());
    }
}
