/*
 * Keeps one countdown window whose rows are loaded from, and saved to, a file under the user's
 * home directory, and shows a tray icon while the saved file holds an enabled countdown that is
 * not awaiting rollover. getInstance creates the frame lazily. The constructor loads the rows,
 * builds the table, buttons and filter panel, starts a repaint timer and installs the tray icon.
 * notifyFinished scans for due alerts. The shown edit listeners end in saveCountdowns, which
 * writes the list back and calls installTrayIcon again.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.io.File;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

public final class CountdownFrame extends JFrame
{

	private static boolean quitMode = false;
	/**
	 * Read straight from disk by the static hasActiveCountdown, so the tray check sees the last
	 * saved state, not the in-memory countdowns.
	 */
	final static File countdownsFile = new File(System.getProperty("user.home"), ".tide_global/countdowns.vec");

	final CountdownTableModel refresher = new CountdownTableModel(this);
	final RowMapper tableModel;
	final JTable table;
	ProgressCellRenderer renderer = new ProgressCellRenderer(this);
	/**
	 * SimpleDateFormat keeps mutable state while formatting and parsing, so these overrides lock
	 * the shared instance around each call.
	 */
	final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm")
	{
		public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos)
		{
			return super.format(date, toAppendTo, pos);
		}


		public synchronized Date parse(String text, ParsePosition pos)
		{
			return super.parse(text, pos);
		}
	};
	/**
	 * Its index order is the model row order that toModelRow results refer to in the listeners.
	 */
	Vector countdowns = new Vector();
	/**
	 * A daemon timer thread, so the repaint task does not by itself keep the JVM running.
	 */
	final Timer timer = new Timer(true);

	static CountdownFrame instance;
	static TrayIcon trayIcon;

	public synchronized static CountdownFrame getInstance()
	{
		if (instance != null)
			return instance;

		instance = new CountdownFrame();
		return instance;
	}


	public static void installTrayIcon()
	{
		// Checks the saved file, so a countdown that exists only in memory and has not been saved
		// yet does not count.
		if (!hasActiveCountdown())
			return;
		if (!SystemTray.isSupported())
			return;
		// Returns once an icon exists, so the repeated calls from saveCountdowns add only one icon
		// to the tray.
		if (trayIcon != null)
			return;
		int size = (int) SystemTray.getSystemTray().getTrayIconSize().getWidth();
		trayIcon = new TrayIcon(Icons.toImage(new PieIcon(size, size, true)), "Countdown");
		try
		{
			SystemTray.getSystemTray().add(trayIcon);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		trayIcon.addMouseListener(new TrayClickListener());

		// Makes sure the frame exists once an icon is up; when reached from the constructor,
		// instance is already set, so no second frame is built.
		getInstance();
	}


	private CountdownFrame()
	{
		super("Countdowns");
		this.setIconImage(Icons.toImage(new PieIcon(16, 16, true)));
		// Set early because installTrayIcon at the end of construction calls getInstance, which
		// must return this frame rather than construct another.
		instance = this;
		// Closing only hides the window, so the frame, its timer and its countdown list stay
		// alive.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		loadCountdowns();

		tableModel = new RowMapper(refresher);
		table = new JTable(tableModel);
		table.setDefaultRenderer(Countdown.class, renderer);
		tableModel.bindTable(table);

		add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);
		table.addMouseListener(new EditRowListener(this));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(2, 2, 2, 2));
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		add(buttonPanel, BorderLayout.NORTH);

		JButton newCountdown = new JButton("New Countdown", Icons.smallBulletIcon);
		newCountdown.setMargin(new Insets(1, 1, 1, 1));
		buttonPanel.add(newCountdown);
		newCountdown.addActionListener(new NewCountdownListener(this));

		JButton removeSelected = new JButton("Remove Selected", Icons.smallCrossIcon);
		removeSelected.setMargin(new Insets(1, 1, 1, 1));
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(removeSelected);
		removeSelected.addActionListener(new RemoveSelectedListener(this));

		if (quitMode)
		{
			JButton quitButton = new JButton("quit", Icons.smallCrossIcon);
			quitButton.setMargin(new Insets(1, 1, 1, 1));
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(quitButton);
			quitButton.addActionListener(new QuitListener(this));
		} else
		{
			// The preference defaults to true when it has never been stored.
			boolean autoStart = Preferences.userRoot().getBoolean("tide_countdown_autostart", true);
			JCheckBox autoStartBox = new JCheckBox("Autostart", autoStart);
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(autoStartBox);
			autoStartBox.addActionListener(new AutoStartListener(this, autoStartBox));

			JButton stop = new JButton("stop", Icons.smallCrossIcon);
			stop.setMargin(new Insets(1, 1, 1, 1));
			buttonPanel.add(stop);
			stop.addActionListener(new TrayRemoveListener2(this));
		}

		add(new FilterPanel("Filter: ", null, tableModel), BorderLayout.SOUTH);
		setSize(600, 400);
		setLocationRelativeTo(null);

		// repaint timer
		timer.schedule(new RepaintTask3(this), 2000, 1000);

		installTrayIcon();
	}


	final void notifyFinished()
	{
		Iterator iter = countdowns.iterator();
		while (iter.hasNext())
		{
			Countdown cd = (Countdown) iter.next();
			if (cd.pendingRollover)
				continue;
			// requestRollover runs before the dialogs. showMessageDialog blocks until dismissed,
			// so the save waits for the user, and later due countdowns in the list are handled
			// only afterwards.
			if (cd.isAlertDue())
			{
				cd.requestRollover();
				// The tray balloon is shown only if an icon was installed.
				if (trayIcon != null)
				{
					trayIcon.displayMessage("Countdown done !", cd.name + "\n" + cd.note, TrayIcon.MessageType.INFO);
				}
				JOptionPane.showMessageDialog(null, cd.name + ": DONE !\n" + cd.note, cd.name, JOptionPane.INFORMATION_MESSAGE);
				saveCountdowns();
			}
		}
	}


	/**
	 * Uses calendar arithmetic in the default time zone, so a day past the end of the next month
	 * is clamped; for example, the 31st plus one month becomes the last day of a 30-day month.
	 */
	public static long addMonth(long timestamp)
	{
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTimeInMillis(timestamp);
		cal.add(Calendar.MONTH, 1);
		return cal.getTimeInMillis();
	}


	/**
	 * A leap day moves to the 28th of February when the next year is not a leap year.
	 */
	public static long addYear(long timestamp)
	{
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTimeInMillis(timestamp);
		cal.add(Calendar.YEAR, 1);
		return cal.getTimeInMillis();
	}


	/**
	 * Returns at the first enabled row that is not pending rollover. A missing file or a read
	 * error gives false, and an error also shows a dialog.
	 */
	public static boolean hasActiveCountdown()
	{
		try
		{
			if (!countdownsFile.exists())
				return false;

			List vec = FileUtils.loadVector(countdownsFile);

			Iterator iter = vec.iterator();
			while (iter.hasNext())
			{
				Object row = iter.next();
				Countdown cd = new Countdown();
				cd.fromList((List) row);
				if (cd.alertEnabled && !cd.pendingRollover)
					return true;
			}
		} catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, "" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

		return false;
	}


	private void loadCountdowns()
	{
		try
		{
			if (countdownsFile.exists())
			{
				List vec = FileUtils.loadVector(countdownsFile);
				// Cleared only after loadVector succeeds, so a failing read leaves the current
				// list untouched.
				countdowns.clear();

				Iterator iter = vec.iterator();
				while (iter.hasNext())
				{
					Object row = iter.next();
					Countdown cd = new Countdown();
					cd.fromList((List) row);
					countdowns.add(cd);
				}
			}
		} catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, "" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}


	final void saveCountdowns()
	{
		// Creates the parent directory first so that saveVector has somewhere to write.
		if (!countdownsFile.getParentFile().exists())
			countdownsFile.getParentFile().mkdirs();

		// Each countdown is stored as its toList form, the shape that fromList reads back in
		// loadCountdowns.
		Vector vec = new Vector();
		Iterator addToCD = countdowns.iterator();
		while (addToCD.hasNext())
		{
			Countdown cd = (Countdown) addToCD.next();
			vec.add(cd.toList());
		}

		try
		{
			FileUtils.saveVector(countdownsFile, vec);
		} catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, "" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

		// Re-run after every save because the file now reflects additions, removals and rollovers.
		installTrayIcon();
	}

}
