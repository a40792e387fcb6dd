package unnamed;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The "Eye": watches files, folders and web pages (FileWatcher) and reports their changes. The
 * watches are checked every minute (each at its own frequency) and kept in
 * ~/.tide_global/eye.watches; a tray icon shows the changes.
 */
final class WatchFrame extends JFrame implements ActionListener {
	/** index = FileWatcher.watchType */
	static final String[] sourceTypes = { "Files and folders", "Web page (http)" };
	/** index = FileWatcher.frequency */
	static final String[] frequencyLabels = { "hour", "5 minutes", "day", "week", "30 days" };
	/** index = FileWatcher filter mode */
	static final String[] lookForLabels = { "Any change", "Alarm if NOT containing", "Alarm if containing" };
	static TrayIcon trayIcon = null;

	final List watches = Collections.synchronizedList(new ArrayList());
	final Timer timer = new Timer("Eye", true);
	final WatchTableModel model = new WatchTableModel(this);
	final JTable table = new JTable(model);
	final JComponent panel;
	final File storage = new File(System.getProperty("user.home"), ".tide_global/eye.watches");
	private final JButton newButton = new JButton("New...");
	private final JButton editButton = new JButton("Edit...");
	private final JButton removeButton = new JButton("Remove");
	private final JButton analyseButton = new JButton("Analyse now");
	private final JButton changesButton = new JButton("Last changes");

	WatchFrame() {
		super("Eye - files and web pages watch");
		load();
		panel = new JScrollPane(table);
		add(panel, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 3));
		for (JButton b : new JButton[] { newButton, editButton, removeButton, analyseButton, changesButton }) {
			buttons.add(b);
			b.addActionListener(this);
		}
		JCheckBox autostartBox = new JCheckBox("start with tIDE", Preferences.userRoot().getBoolean("tide_eye_autostart", false));
		autostartBox.addActionListener(new AutostartToggleListener(this, autostartBox));
		buttons.add(autostartBox);
		add(buttons, BorderLayout.SOUTH);
		installTrayIcon();
		timer.schedule(new RepaintTask(this), 2000L, 60 * 1000L);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setSize(760, 320);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void installTrayIcon() {
		if (trayIcon != null || !SystemTray.isSupported()) return;
		try {
			PopupMenu menu = new PopupMenu();
			MenuItem show = new MenuItem("Show the Eye");
			show.addActionListener(this);
			menu.add(show);
			MenuItem remove = new MenuItem("Remove from tray");
			remove.addActionListener(new TrayRemoveListener(this));
			menu.add(remove);
			menu.addSeparator();
			MenuItem exit = new MenuItem("Exit");
			exit.addActionListener(new ExitListener(this));
			menu.add(exit);
			trayIcon = new TrayIcon(Icons.toImage(Icons.bluePencilIcon), "Eye", menu);
			trayIcon.setImageAutoSize(true);
			trayIcon.addActionListener(this);
			SystemTray.getSystemTray().add(trayIcon);
		} catch (Exception e) {
			e.printStackTrace();
			trayIcon = null;
		}
	}

	private void load() {
		if (!storage.exists()) return;
		try {
			for (Object o : FileUtils.loadVector(storage)) {
				FileWatcher w = new FileWatcher();
				w.deserialize((List) o);
				watches.add(w);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void save() {
		synchronized (watches) {
			TypedList all = new TypedList();
			for (Object w : watches) all.add(((FileWatcher) w).serialize());
			storage.getParentFile().mkdirs();
			FileUtils.saveVector(storage, all);
		}
	}

	private FileWatcher selectedWatch() {
		int row = table.getSelectedRow();
		return row < 0 || row >= watches.size() ? null : (FileWatcher) watches.get(row);
	}

	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		FileWatcher w = selectedWatch();
		if (src == newButton) {
			FileWatcher nw = new FileWatcher();
			if (!new WatchEditorDialog(this, nw).cancelled) watches.add(nw);
			onWatchDone();
		} else if (src == editButton && w != null) {
			new WatchEditorDialog(this, w);
			onWatchDone();
		} else if (src == removeButton && w != null) {
			watches.remove(w);
			onWatchDone();
		} else if (src == analyseButton && w != null) {
			w.forced = true;
			new WatchRunner(null, this, w).start();
		} else if (src == changesButton && w != null) {
			DiffDialogs.showDiff(w, w.label + ": " + w.status, this, null);
		} else if (!(src instanceof JButton)) {
			setVisible(true);
			toFront();
		}
	}

	/**
	 * Analyses the due watches, one after the other, each with its (delayed) progress window.
	 */
	void refreshAll() {
		boolean changed = false;
		List due;
		synchronized (watches) {
			due = new ArrayList(watches);
		}
		for (Object o : due) {
			FileWatcher w = (FileWatcher) o;
			if (!w.isDue()) continue;
			ProgressDialog2[] windows = new ProgressDialog2[1];
			try {
				EventQueue.invokeAndWait(new WatchWindowCreator(this, windows, w));
				String report = w.analyse(windows[0]);
				if (report != null && trayIcon != null)
					trayIcon.displayMessage("Eye: " + w.label, w.status, TrayIcon.MessageType.INFO);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (windows[0] != null) windows[0].closeAndTerminate();
			}
			changed = true;
		}
		if (changed) onWatchDone();
	}

	/**
	 * Stores the watches and shows their new state.
	 */
	void onWatchDone() {
		save();
		model.refreshTable();
		panel.repaint();
	}
}
