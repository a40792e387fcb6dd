/*
 * A background thread keeps shifting a tinted color and a horizontal offset, and posts each new
 * pair to the event thread as a GradientPaintUpdate, which installs the gradient on the panel. It
 * runs until halt sets the volatile stopped flag, pausing for the panel's minimumInterval between
 * steps.
 */
package unnamed;

import java.awt.Color;
import java.awt.EventQueue;

/**
 * Animates a GradientPaint in the background of the panel
 */
class ColorAnimator extends Thread {

    volatile boolean stopped = false;
    final BackgroundPanel panel;

    public ColorAnimator(BackgroundPanel panel) {
        super();
        this.panel = panel;
        // Being a daemon thread, a running animation does not keep the JVM alive.
        this.setDaemon(true);
        this.setName("Animated color panel");
        this.setPriority(Thread.MIN_PRIORITY);
    }

    int clamp(int c) {
        if (c < 0) {
            return 0;
        }
        if (c > 255) {
            return 255;
        }
        return c;
    }

    public void run() {
        int x = 0;
        int dx = 5;
        int dc = 0;
        int c = 2;

        Color bg = this.panel.getBackground();
        Color fg = this.panel.getForeground();

        // The base tint is three parts background to one part foreground; for a white background
        // and black foreground, red is 765 / 4 = 191.
        int red = (3 * bg.getRed() + fg.getRed()) / 4;
        int green = (3 * bg.getGreen() + fg.getGreen()) / 4;
        int blue = (3 * bg.getBlue() + fg.getBlue()) / 4;

        while (!this.stopped) {

            // The offset x bounces between under 6 and past twice the panel width in steps of 6.
            if (x > 2 * this.panel.getWidth()) {
                dx = -6;
            }
            if (x < 6) {
                dx = 6;
            }
            x += dx;

            // dc swings roughly between -152 and 152 in steps of 4, pushing red and blue one way
            // and green the other; clamp keeps each channel in 0..255.
            if (dc > 150) {
                c = -4;
            }
            if (dc < -150) {
                c = 4;
            }
            dc += c;

            final Color paintColor = new Color(
                    clamp(red + dc),
                    clamp(green - dc),
                    clamp(blue + dc));

            final int xx = x;

            // update the gradient on the event thread
            if (!this.stopped) {
                if (this.panel.isShowing() && this.panel.isVisible()) {
                    EventQueue.invokeLater(
                            new GradientPaintUpdate(this, paintColor, xx));
                }
            }

            try {
                Thread.sleep(this.panel.minimumInterval);
            } catch (Exception e) {
            }
        }
    }

    public void halt() {
        this.stopped = true;
    }

    public Color contrastWith(Color one, Color two) {

        // heavier weight to color to contrast with background
        int delta = 64;

        // The first color moves 64 away from the second: lighter if its channel sum is higher,
        // otherwise darker, so 200 each against 100 each gives 255 after clamping.
        if (one.getRed() + one.getGreen() + one.getBlue()
                > two.getRed() + two.getGreen() + two.getBlue()) {
            delta = 64;
        } else {
            delta = -64;
        }

        return new Color(
                clamp(one.getRed() + delta),
                clamp(one.getGreen() + delta),
                clamp(one.getBlue() + delta));
    }
}
