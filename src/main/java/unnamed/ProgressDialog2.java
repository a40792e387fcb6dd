package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Progress dialog for long-running tasks.
 * 
 * GUI updates are posted to the event queue with EventQueue.invokeLater.
 * 
 * 
 */
public class ProgressDialog2 extends JDialog implements ProgressReporter {
	
	private boolean showElapsed=true;
	/**
	 * Clearing the label removes any shown time text; refreshStatus then stops adding the elapsed
	 * part.
	 */
	public void setElapsedEnabled(boolean val) {
		showElapsed=val;
		timeLabel.setText("");
	}

	final int labelFontSize = UIManager.getFont("Label.font").getSize();

	/**
	 * The main contents of the dialog
	 */
	final JPanel contentPanel = new JPanel(new BorderLayout());

	/**
	 * Once set, this is never cleared, so checkInterrupt throws on every later call.
	 */
	private volatile boolean cancelled = false;

	volatile boolean closed = false;

	final JButton cancelButton = new JButton("Cancel"); //$NON-NLS-1$
	final JPanel progressPanel=new JPanel();
	final JProgressBar progressBar = new JProgressBar();
	final JLabel timeLabel = new JLabel(""); //$NON-NLS-1$
	private final JCheckBox terminateCheckBox = new JCheckBox("Terminate tIDE at completion",false); //$NON-NLS-1$
	private boolean canShowTerminate=true;
	final JToggleButton pauseButton=new JToggleButton(new PauseIcon(14,14,true));
	private final JPanel buttonBar=new JPanel(new FlowLayout(FlowLayout.LEFT,5,3));
	
	public void addComponent(Component comp) {
		buttonBar.add(comp);
	}


	public void disableTerminateOffer() {
		this.canShowTerminate=false;
	}

	/**
	 * True until the first value or bar text is set; the updaters then switch the bar to
	 * determinate mode with painted text.
	 */
	boolean indeterminate = true;
	private Process process=null;
	
	/**
	 * Time base for the elapsed and remaining estimates; setProgressValue(0), showAfter and
	 * resetTimer reset it.
	 */
	private transient long startTime=System.currentTimeMillis();
	
	/**
	 * Written on the event dispatch thread by the pause button and read by the worker thread,
	 * hence volatile.
	 */
	volatile boolean paused=false;
	
	
	final JLabel waitLabel=new JLabel("Please wait..."); //$NON-NLS-1$

	public ProgressDialog2(final JFrame parent, final String title) {
		// The boolean flag makes this dialog application modal.
		super(parent, title, true);
		initLayout();
		
	}
	
	public ProgressDialog2(final Window owner,String title,final boolean isModal) {
		super(owner, title, (isModal) ? Dialog.ModalityType.APPLICATION_MODAL
				: Dialog.ModalityType.MODELESS);
		initLayout();
	}

	public void setCancelVisible(boolean b) {
		this.cancelButton.setVisible(b);
	}
	
	public void setPauseVisible(boolean b) {
		this.pauseButton.setVisible(b);
	}
	
	
	public void setCancelButton(final String title,Icon icon) {
		this.cancelButton.setText(title);
		if (icon != null) {
			this.cancelButton.setIcon(icon);
		}
	}

	
	public void setMaximum(final int max) {
		EventQueue.invokeLater(
			new ProgressMaxUpdater(this, max));
	}



	/**
	 * Returns true if the task is currently paused
	 */
	private final boolean isPaused() {
		return paused;
	}

	/**
	 * Blocks the calling thread while the pause button is engaged,
	 * and checks for cancellation before and after.
	 */
	public final void waitIfPaused() {
		checkInterrupt();
		synchronized(this) {
			while (isPaused()) {
				try {
					this.wait();
				} catch (InterruptedException e) {
					// An interrupt while paused ends the task with an unchecked exception.
					throw new AppRuntimeException();
				}
			}
		}
		checkInterrupt();
	}

	/**
	 * Checks if the task has been cancelled, and if so interrupts
	 * the current thread and throws an exception.
	 */
	public void checkInterrupt() {
		// Sets the calling thread's interrupt status before throwing, so code that catches the
		// exception still sees the interruption.
		if (cancelled) {
			Thread.currentThread().interrupt();
			throw new AppRuntimeException("Soft Interrupt"); //$NON-NLS-1$
		}
	}
	
	
	/**
	 * The event queue applies increments in the order they were posted.
	 */
	public void addProgress(final int i) {
		EventQueue.invokeLater(
		
			new ProgressIncrementer(this, i));
	}
	
	private JTextArea textArea=null;

	private long markTime=-1;
	private long lastRefreshTime=-1;
	
	/**
	 * Determine if a progress message should be updated.
	 * This is done by calculating the dynamic progress rate since
	 * start, and extrapolating as a linear function.
	 */
	final void refreshStatus() {
		// Runs on the event dispatch thread from the value updaters. Example: at 25% after 30 s,
		// headTime is 100*30000/25 = 120000 ms, so 90000 ms remain.
		final long now=System.currentTimeMillis();
		final long dt=now-startTime;
		// do not display any info if dt<2 sec 
		if (dt<2000) {
			return;
		}
		
		// do not update the display more than once per second (CPU reserve) 
		if (now-lastRefreshTime<1000) {
			return;
		}
		
		lastRefreshTime=now;
		

		// With a maximum of 0 this is NaN or infinity, and the range check below then skips the
		// estimate.
		double progress=progressBar.getValue()*100.0/progressBar.getMaximum();

		final StringBuilder sb=new StringBuilder();
		
		if (progress>0 && progress<100) {
			double headTime=100.0*dt/progress;
			long tail=((long)headTime)-dt;
			if (tail>2000) {
				sb.append("Remaining "+TimeUtils.formatDuration(tail)); //$NON-NLS-1$
				if (this instanceof ProgressDialog) {
					sb.append(" (estimated)"); //$NON-NLS-1$
				}
			}
		}

		if (showElapsed) {
			// Past 20 s the elapsed time is shown, and the terminate checkbox is revealed once,
			// growing the dialog by the checkbox height.
			if (dt>20000) {
				if (sb.length()>0) {
					sb.append(", "); //$NON-NLS-1$
				}
				sb.append("running since "+TimeUtils.formatDuration(dt)); //$NON-NLS-1$
				if (canShowTerminate && !terminateCheckBox.isVisible()) {
					terminateCheckBox.setVisible(true);
					setPreferredSize(new Dimension((int)this.getSize().getWidth(),
							(int)(terminateCheckBox.getPreferredSize().getHeight()+
								this.getSize().getHeight())));
					this.pack();
				}
			}
		}
		timeLabel.setText(sb.toString());
	}
	
	public int getProgress() {
		return progressBar.getValue();
	}
	
	public int getProgressMaximum() {
		return progressBar.getMaximum();
	}
	
	/**
	 * Sets the progress bar to the correct value, and optionally refreshes the message.
	 */
	public void setProgressValue(double d, String message) {
		// reset the start time whenever value  is 0
		if (d==0) {
			startTime=System.currentTimeMillis();
		}
		EventQueue.invokeLater(
			new ProgressValueUpdater(this, d, message));
	}

	/**
	 * This method updates the message that is painted
	 * on the progress bar, switching it to determinate mode.
	 *  
	 * @param msg the message text to update
	 */
	public void setStatus(final String msg) {
		EventQueue.invokeLater(new ProgressTextUpdater2(this,
				msg));
	}
	
	/**
	 * This method updates the message that is painted
	 * on the progress bar
	 *  
	 * @param msg the message text to update
	 */
	public void showStatus(final String msg) {
		EventQueue.invokeLater(new ProgressStatusUpdater(this,
				msg));
	}
	
	/**
	 * This method updates the message that is displayed
	 * in the "status message" field in the window.
	 *  
	 * @param message the message text to update
	 */
	public void setInfo(final String message) {
		EventQueue.invokeLater(
			new StatusTextUpdater(this, message));
	}
	
	/**
	 * This can be called either from the progress target, or
	 * from any other runnable.
	 */
	public void setMessage(final String _message) {
		EventQueue.invokeLater(
			new ProgressTextUpdater(this, _message));
	}
	
	
	public void setProcess(Process process) {
		this.cancelButton.setVisible(true);		
		this.process=process;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	
	/**
	 * Convenience method to make this window appear after a certain
	 * time period if the process is still running.
	 * 
	 * @param ms time in milliseconds
	 */
	public void showAfter(final long ms) {
		startTime=System.currentTimeMillis();
		// The timer fires once after ms milliseconds, and its delay is truncated to int.
		Timer mytimer=new Timer((int)ms,new CancelActionListener(this));
		mytimer.setRepeats(false);
		mytimer.start();
	}
	
	
	public void startTimer() {
		if (startTime<0) {
			startTime=System.currentTimeMillis();
		}
		EventQueue.invokeLater(new ShowDialogTask3(this));
	}
	
	public void resetTimer() {
		startTime=System.currentTimeMillis();
	}
	
	/**
	 * Closes the dialog on the event dispatch thread. Delayed shutdown starts only if the task was
	 * not cancelled, the checkbox is ticked and the application context allows it.
	 */
	public void closeAndTerminate() {
		EdtRunnable.runOnEdt(new DialogCloser(this));
		// terminate the application if checkbox active
		final boolean chosen=this.terminateCheckBox.isSelected();
		if (!isCancelled() && chosen && AppContext.isTerminateAllowed()) {
			final DelayedShutdownThread z=new DelayedShutdownThread(this);
			z.start();
		}
	}


	public void addPanel(final JComponent comp) {
		EdtRunnable.runOnEdt(new ComponentAdder(this,comp));
	}
	
	/**
	 * A read-only, transparent text area matching the panel background, appended below the
	 * progress bar.
	 */
	public JTextArea addTextArea(String text) {
		JTextArea c=new JTextArea(text);
		c.setBorder(new EmptyBorder(2,5,2,2));
		c.setOpaque(false);
		c.setEditable(false);
		c.setBackground(SwingUtils.copyColor(UIManager.getColor("Panel.background"))); //$NON-NLS-1$
		addPanel(c);
		return c;
	}

	private void initLayout() {
		// A modeless dialog gives up focus so it does not take keystrokes from its owner, and its
		// wait label is blanked.
		if (!this.isModal()) {
			// if not modal, don't grab focus ...
			this.setFocusable(false);
			// try this ...
			this.addFocusListener(new RefocusListener(this));
			waitLabel.setText(""); //$NON-NLS-1$
		}
		progressBar.addMouseListener(new PopupMenuHandler(this));
		setContentPane(contentPanel);
		progressPanel.setOpaque(false);
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
		progressPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		add(progressPanel, BorderLayout.CENTER);
		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
		labelPanel.add(waitLabel);
		progressPanel.add(labelPanel);
		progressPanel.add(progressBar);
		waitLabel.setBorder(new EmptyBorder(labelFontSize/4,labelFontSize/2,labelFontSize/4,labelFontSize/2));
		waitLabel.setFont(UIManager.getFont("SubTextFont")); //$NON-NLS-1$
		progressBar.setOpaque(false);
		progressBar.setIndeterminate(true);
		JPanel southPanel=new JPanel();
		southPanel.setOpaque(false);
		add(southPanel, BorderLayout.SOUTH);
		southPanel.setLayout(new BoxLayout(southPanel,BoxLayout.Y_AXIS));
		southPanel.add(buttonBar);
		buttonBar.setOpaque(false);
		// The pause button is made square at the cancel button's height.
		int h=cancelButton.getPreferredSize().height;
		pauseButton.setPreferredSize(new Dimension(h,h));
		pauseButton.setFocusPainted(false);
		buttonBar.add(pauseButton);
		pauseButton.setVisible(false);
		buttonBar.add(cancelButton);
		cancelButton.setFocusPainted(false);
		cancelButton.setMargin(new Insets(0,2,0,2));
		cancelButton.putClientProperty("JComponent.sizeVariant", "small"); //$NON-NLS-1$ //$NON-NLS-2$
		buttonBar.add(cancelButton);
		SwingUtils.styleButton((AbstractButton) cancelButton);
		buttonBar.add(timeLabel);
		timeLabel.setFont(UIManager.getFont("SubTextFont")); //$NON-NLS-1$
		JPanel checkPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,5,0));
		southPanel.add(checkPanel);
		checkPanel.add(terminateCheckBox);
		this.terminateCheckBox.setFocusPainted(false);
		this.terminateCheckBox.setVisible(false);
		// Both the cancel button and Escape (on key release) route to cancelProcess.
		cancelButton.addActionListener(new CancelListener4(this));
		pauseButton.addActionListener(new PauseToggleListener2(this));
		((JComponent)this.getContentPane()).registerKeyboardAction(new EscapeListener2(this), "Escape", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT); //$NON-NLS-1$
		this.addWindowListener(new DialogWindowListener(this));
		pack();
		// Width is 28 font sizes and height at least 9; a font size of 12 gives 336 wide and at
		// least 108 high.
		Dimension dm=new Dimension(labelFontSize*28,Math.max(9*labelFontSize,this.getHeight()));
		setPreferredSize(dm);
		setMinimumSize(dm);
		setSize(dm);
		positionWindow();
	}
	
	
	void makeModeless() {
		// A visible dialog must be hidden and shown again for a modality change to take effect.
		setModal(false);
		setVisible(false);
		setModal(false);		
		setVisible(true);
	}

	public void positionWindow() {
		// Modal dialogs centre on a visible owner or on the screen. Modeless ones sit 40 px from
		// the right and 30 px from the bottom of the owner frame or the screen.
		if (isModal()) {
			if (this.getOwner()!=null && this.getOwner().isVisible()) {
				setLocationRelativeTo(getOwner());
			} else {
				setLocationRelativeTo(null);
			}
		} else {
			if (this.getOwner()!=null && this.getOwner().isVisible() && (this.getOwner() instanceof JFrame)) {
				JFrame frame=(JFrame)this.getOwner();
				setLocation(frame.getWidth()-this.getWidth()-40+frame.getX(),frame.getHeight()-this.getHeight()-30+frame.getY());
				WindowPlacement.keepWithinScreen(this);
			} else {
				final Dimension dm=java.awt.Toolkit.getDefaultToolkit().getScreenSize();
				setLocation((int)dm.getWidth()-this.getWidth()-40,(int)dm.getHeight()-this.getHeight()-30);
			}
		}
	}

	public static  ProgressDialog2 create(String title) {
		// The owner is a new frame that is never shown, so positionWindow centres the dialog on
		// the screen.
		JFrame f=new JFrame();
		return new ProgressDialog2(f,title,true);
	}
	
	/**
	 * With a process attached, it is destroyed and the dialog closed, and cancelled is set first
	 * so no shutdown starts. Otherwise only the flag is set, and the worker sees it through
	 * checkInterrupt or isCancelled.
	 */
	void cancelProcess() {
		if (process!=null) {
			this.cancelled = true;
			try {
				process.destroy();
				this.closeAndTerminate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		this.cancelled = true;
	}
}
