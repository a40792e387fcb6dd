package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The logo of the startup dialog: the name on a gradient. animate() lets the gradient sweep once.
 */
public final class LogoPanel extends JPanel {

	/** position of the sweep, 0 to 1; at rest 1 */
	float phase = 1f;
	Timer timer;

	public LogoPanel() {
		setOpaque(true);
	}

	/** sweeps the gradient once across the logo */
	public void animate() {
		if (timer != null) timer.stop();
		phase = 0f;
		timer = new Timer(40, new LogoStepListener(this));
		timer.start();
	}

	/** one step of the sweep; stops the timer at the end */
	void step() {
		phase += 0.05f;
		if (phase >= 1f) {
			phase = 1f;
			timer.stop();
		}
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g0) {
		super.paintComponent(g0);
		Graphics2D g = (Graphics2D) g0;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		int w = getWidth(), h = getHeight();
		g.setPaint(new GradientPaint(0, h * phase, new Color(70, 110, 180), w, h, getBackground()));
		g.fillRoundRect(8, 8, w - 16, h - 16, 20, 20);
		g.setColor(Color.white);
		g.setFont(new Font("Dialog", Font.BOLD, Math.max(12, w / 4)));
		int tw = g.getFontMetrics().stringWidth(AppContext.title);
		g.drawString(AppContext.title, (w - tw) / 2, h / 2);
		g.setFont(new Font("Dialog", Font.PLAIN, 11));
		String sub = "java development environment";
		tw = g.getFontMetrics().stringWidth(sub);
		g.drawString(sub, (w - tw) / 2, h / 2 + 20);
	}
}
