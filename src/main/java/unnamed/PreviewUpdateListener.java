/*
 * Sends the text field contents to the sampler and shows them twice, on two lines, in the preview.
 * It then repaints the table so the can-display column is recomputed for the new text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewUpdateListener implements ActionListener {
	final FontChooser2 browser;
	PreviewUpdateListener(FontChooser2 browser) {
		this.browser = browser;
	}
	@Override public void actionPerformed(ActionEvent e) {
		browser.sampler.setSample(browser.textField.getText());
		browser.previewText.setText(browser.textField.getText()+"\n"+browser.textField.getText());
		browser.table.repaint();
	}
}
