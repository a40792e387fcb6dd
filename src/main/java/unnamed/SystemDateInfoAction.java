/*
 * Opens a non-modal 400 by 300 dialog with a console document, then fills it from a new thread.
 * Because the dialog is shown first, the text appears as it is written and the event thread is not
 * held up.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

class SystemDateInfoAction
implements ActionListener
{
	final CrashMenuAction owner;
	
	SystemDateInfoAction( CrashMenuAction menuAction ) {
		super();
		this.owner = menuAction;
	}

	public @Override void actionPerformed(ActionEvent p1)
	{ JDialog dlg = new JDialog(AppContext.getMainFrame(), "Some system date infos", false);
		ConsoleDocument label = new ConsoleDocument();
		label.appendBoldLine("Some debug informations based on files last modified values\n");
		JTextPane pane = new JTextPane(label);
		dlg.add(new JScrollPane(pane), BorderLayout.CENTER);
		dlg.setSize(400, 300);
		dlg.setLocationRelativeTo(this.owner.anchorButton);
		dlg.setVisible(true);
	
		Thread trd = new Thread( new DateInfoWriter(this, label) );
		trd.start();
	}
}
