/*
 * Adds a text label and an AWT color to a source tree node, and dispose drops both after the base
 * cleanup.
 */
package unnamed;

import java.awt.Color;

public class ColoredNode extends SourceNode3 {
    public String label;
    public Color color;

    public ColoredNode(String s, String label, Color color, boolean optional) {
        super(s);
        this.optional = optional;
        this.label = label;
        this.color = color;
        this.optional = true;
    }

    @Override
    public void dispose() {
        super.dispose();
        label = null;
        color = null;
    }
}
