package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;

/**
 * Screenshot window: after the chosen delay it hides itself, captures the whole screen and puts
 * the image in the screenshots window (ImageStoreHolder.store).
 */
final class ChildWindow extends JFrame implements ActionListener {
	final JSpinner delay = new JSpinner(new SpinnerNumberModel(2, 0, 60, 1));
	final JButton captureButton = new JButton("Capture screen");

	ChildWindow(boolean exitOnClose) {
		super("Screenshot");
		setDefaultCloseOperation(exitOnClose ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 4));
		p.add(new JLabel("Delay [s]"));
		p.add(delay);
		p.add(captureButton);
		captureButton.addActionListener(this);
		add(p, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * The button starts the delay; the timer then takes the screenshot.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == captureButton) {
			setVisible(false);
			Timer t = new Timer(Math.max(200, 1000 * (Integer) delay.getValue()), this);
			t.setRepeats(false);
			t.start();
			return;
		}
		try {
			Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
			BufferedImage image = new Robot().createScreenCapture(screen);
			ImageStoreHolder.store.addImage(image);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "Cannot capture the screen: " + ex.getMessage(), "Screenshot", JOptionPane.ERROR_MESSAGE);
		} finally {
			setVisible(true);
		}
	}

	/**
	 * Writes the image to the file (asked for when null), in the format of its suffix (png when it
	 * has none known).
	 */
	static void show(BufferedImage image, Component parent, File file) {
		if (file == null) {
			JFileChooser fc = new JFileChooser();
			fc.setDialogTitle("Save the screenshot (png, jpg, gif, bmp)");
			if (fc.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) return;
			file = fc.getSelectedFile();
		}
		String name = file.getName().toLowerCase();
		String format = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
		if (!ImageUtil.getWriterFormats().contains(format)) {
			format = "png";
			if (!name.endsWith(".png")) file = new File(file.getPath() + ".png");
		}
		try {
			ImageIO.write(image, format, file);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(parent, "Cannot save " + file + ": " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
