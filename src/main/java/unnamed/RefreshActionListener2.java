/*
 * Listener for the view combo and the check boxes: each action runs startParsing again on the same
 * document and rebuilds every tab.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener2 implements ActionListener {

	final ConsoleDocument document;
	final DumpController browser;

	RefreshActionListener2(DumpController browser, ConsoleDocument document) {
		this.browser = browser;
		this.document = document;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		browser.startParsing(document);
	}

}
