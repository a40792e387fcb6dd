package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Window holding the screenshots taken, one thumbnail button each; a click on a thumbnail opens
 * its menu (copy, save, edit, remove).
 */
final class CaptureWindow extends JFrame {
	final JPanel imagePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 4));
	final List images = new ArrayList();

	CaptureWindow() {
		super("Screenshots");
		add(new JScrollPane(imagePanel), BorderLayout.CENTER);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		setSize(560, 220);
		setLocationRelativeTo(null);
	}

	void addImage(BufferedImage image) {
		images.add(image);
		int w = 150;
		int h = Math.max(1, image.getHeight() * w / Math.max(1, image.getWidth()));
		JButton button = new JButton(new ImageIcon(image.getScaledInstance(w, h, Image.SCALE_SMOOTH)));
		button.setToolTipText(image.getWidth() + " x " + image.getHeight());
		button.addActionListener(new ScreenshotPopupListener(this, image, button));
		imagePanel.add(button);
		imagePanel.revalidate();
		imagePanel.repaint();
		setVisible(true);
		toFront();
	}
}
