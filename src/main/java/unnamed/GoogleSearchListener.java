/*
 * Menu action that opens a web search for the given text in the browser, URL-encoding it as UTF-8;
 * any failure is only printed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URLEncoder;

class GoogleSearchListener implements ActionListener {
	final String text;
	final ContextMenuBuilder outer;

	GoogleSearchListener(ContextMenuBuilder outer, String text) {
		this.outer = outer;
		this.text = text;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			DesktopUtils.browseUrl("http://www.google.ch/search?q=" + URLEncoder.encode(text, "UTF-8"));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
