/*
 * Runs on the event thread to build a cyclic gradient for the panel from one animation step,
 * skipping the work if the animator stopped after posting it.
 */
package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;

class GradientPaintUpdate implements Runnable {

    final Color color;
    final int x;
    final ColorAnimator animator;

    GradientPaintUpdate(ColorAnimator animator, Color color, int x) {
        this.animator = animator;
        this.color = color;
        this.x = x;
    }

    @Override
    public void run() {
        if (!this.animator.stopped) {
            synchronized (animator.panel) {
                final Color c = this.animator.contrastWith(this.animator.panel.getBackground(), color);
                // The gradient runs from (2x, 0) in the contrasting color to (2x + width/2,
                // height/2) in the step color; x = 10 on a 200x100 panel spans (20,0) to (120,50).
                this.animator.panel.updatePaint(new GradientPaint(
                        2f * x, 0, c,
                        ((float) 2) * x + ((float) this.animator.panel.getWidth() / (float) 2),
                        ((float) this.animator.panel.getHeight() / (float) 2), color, true));
            }
        }
    }
}
