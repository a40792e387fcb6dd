package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;

/**
 * Windows: shows the network connections (netstat) of the row's process.
 */
class ViewNetworkConnectionsListener implements ActionListener {
	final ProcessPanel panel;
	final String pid;
	final RunningTask item;

	ViewNetworkConnectionsListener(ProcessPanel panel, String pid, RunningTask item) {
		this.panel = panel;
		this.pid = pid;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		List connections = ProcessTools.listConnections();
		StringBuilder sb = new StringBuilder();
		int n = 0;
		for (Iterator it = connections.iterator(); it.hasNext();) {
			NetConnection c = (NetConnection) it.next();
			if (!pid.equals(c.pid)) continue;
			sb.append("\n" + c);
			n++;
		}
		panel.updateConnectionCounts(connections);
		JScrollPane sp = new JScrollPane(SwingUtils.createMessageText(sb.toString()));
		SwingUtils.createFrame("Net connections of " + item.name + ": " + n + " items", sp, false);
	}
}
