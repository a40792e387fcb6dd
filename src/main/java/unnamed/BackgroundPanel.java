/*
 * A JPanel that can fill its visible area with a stored Paint instead of only its plain
 * background, and that can run a background thread which is given this panel. setAnimating starts
 * or stops that thread. updatePaint stores a new paint and repaints, and paintComponent fills the
 * visible rectangle with that paint when the panel is opaque. Both constructors register an
 * ancestor listener that is also given this panel.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class BackgroundPanel
    extends JPanel
{
    private ColorAnimator                         animator        = null;
    private Paint                                 backgroundPaint;

    /**
     * Delay floor set once at construction; values passed in below 44 are raised to 44.
     */
    final long minimumInterval;

    public BackgroundPanel(long minDelay)
    {
        // For example, new BackgroundPanel(10) stores 44 here, while new BackgroundPanel(100)
        // keeps 100.
        minimumInterval = Math.max(minDelay, 44);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        registerAncestorListener();
    }

    public BackgroundPanel(LayoutManager layout, long minDelay)
    {
        super(layout);
        minimumInterval = Math.max(minDelay, 44);
        registerAncestorListener();
    }

    void registerAncestorListener()
    {
        addAncestorListener(new AncestorRemovalListener(this));
    }

    public void setAnimating(boolean v)
    {
        try {
            if (v) {
                // Only one animator exists at a time, so calling with true while one is running
                // does nothing.
                if (this.animator == null) {
                    this.animator = new ColorAnimator(this);
                    // As a daemon, the animator thread does not keep the JVM alive on its own.
                    this.animator.setDaemon(true);
                    this.animator.start();
                }
            } else {
                if (this.animator != null) {
                    this.animator.halt();
                    this.animator = null;
                    // After stopping, the stored paint falls back to the plain background colour,
                    // so the last animated paint does not stay on screen.
                    backgroundPaint = getBackground();
                    repaint();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // Non-opaque panels skip the fill, so whatever lies behind them shows through.
        if (!isOpaque()) {
            return;
        }

        if (backgroundPaint != null) {

            Graphics2D g2 = (Graphics2D) g;

            // draw interpolated background
            Rectangle bounds = getVisibleRect();
            g2.setPaint(backgroundPaint);
            g2.fill(bounds);
        }
    }

    /** sets the background paint (null keeps the current one) and repaints */
    void updatePaint(Paint paint)
    {
        if (paint != null) {
            this.backgroundPaint = paint;
        }
        repaint();
    }

}
