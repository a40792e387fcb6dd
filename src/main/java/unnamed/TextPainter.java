/*
 * Draws a string at an anchor point, optionally rotated and shifted back by a fraction of its
 * width. Unrotated text with no shift uses drawString at truncated integer coordinates. Every
 * other case turns the text into glyph outlines, moves them with an affine transform and fills
 * them with g's current paint.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;

public final class TextPainter {
    public static void drawText(Graphics2D g, String text, double[] left, double angle, double[] offset, Font font, double alignX) {
        // A null offset means no shift, and a null font means defaultFont.
        if (offset == null) {
            offset = new double[] { 0, 0 };
        }
        if (font == null) {
            font = defaultFont;
        }

        if (angle == 0 && alignX == 0) {
            // g keeps this font after the call.
            g.setFont(font);
            g.drawString(
                text,
                (int)(left[0]+offset[0]),
                (int)(left[1]+offset[1])
            );
        } else {
            AffineTransform gTransform = g.getTransform();
            // Translate comes before rotate, so the text turns about the anchor point and the
            // alignment shift runs along the rotated baseline.
            AffineTransform tf = AffineTransform.getTranslateInstance(left[0] + offset[0], left[1] + offset[1]);
            tf.rotate(angle);

            GlyphVector gv = font.createGlyphVector(g.getFontRenderContext(), text);
            Shape letterOutlines = gv.getOutline();

            /* shift left by a fraction of the text width */
            if (alignX != 0) {
                // alignX 0.5 centers the text: an outline 80 px wide moves 40 px back.
                tf.translate(-letterOutlines.getBounds2D().getWidth()*alignX, 0);
            }

            g.fill(tf.createTransformedShape(letterOutlines));
            g.setTransform(gTransform);
        }
    }

    static Font defaultFont = new Font("Courier", Font.PLAIN, 12);
}
