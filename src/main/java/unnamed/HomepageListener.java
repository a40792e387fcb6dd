/*
 * Opens the tool's homepage in the desktop browser when its button fires. Any failure is reported
 * in an error dialog that shows the exception message.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class HomepageListener implements ActionListener{
	final JLintDialog d;
	
	HomepageListener(JLintDialog d) {
		this.d=d;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			DesktopUtils.browseUrl("http://jlint.sourceforge.net/");
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,"Can't open browser for http://jlint.sourceforge.net/\n"+
				"err:"+ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
		}
	}
}
