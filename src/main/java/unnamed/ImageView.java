package unnamed;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows an image, rotated by the accumulated angle, drawn with the chosen alpha composite and
 * rendering hints (when enabled). Its toolbar (createToolBar) holds the choose/paste, rotation, reset, settings
 * and screenshot actions.
 */
final class ImageView extends JPanel
{
   Image image;
   double angle = 0;

   float alpha = 1f;
   AlphaComposite composite = null;
   int compositeIndex = 0;
   /** values of the first (interpolation) hint; entry 0 is the default */
   final Object[] firstValues = { null, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR,
      RenderingHints.VALUE_INTERPOLATION_BILINEAR, RenderingHints.VALUE_INTERPOLATION_BICUBIC };
   Object firstValue = null;
   int firstIndex = 0, secondIndex = 0, thirdIndex = 0, fourthIndex = 0, fifthIndex = 0;
   boolean enabled = false;
   boolean antialias = false;

   private static final Object[][] hintValues = {
      { RenderingHints.VALUE_RENDER_DEFAULT, RenderingHints.VALUE_RENDER_SPEED, RenderingHints.VALUE_RENDER_QUALITY },
      { RenderingHints.VALUE_COLOR_RENDER_DEFAULT, RenderingHints.VALUE_COLOR_RENDER_SPEED, RenderingHints.VALUE_COLOR_RENDER_QUALITY },
      { RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY },
      { RenderingHints.VALUE_DITHER_DEFAULT, RenderingHints.VALUE_DITHER_DISABLE, RenderingHints.VALUE_DITHER_ENABLE } };
   private static final RenderingHints.Key[] hintKeys = { RenderingHints.KEY_RENDERING, RenderingHints.KEY_COLOR_RENDERING,
      RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.KEY_DITHERING };

   ImageView(Image image)
   {
      this.image = image;
      setBackground(Color.white);
      setPreferredSize(new Dimension(700, 550));
   }

   @Override
   protected void paintComponent(Graphics g)
   {
      super.paintComponent(g);
      paintImage((Graphics2D) g.create());
   }

   /**
    * The actions on this view, to be placed above it.
    */
   JPanel createToolBar()
   {
      JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
      bar.add(button("choose...", "Choose an image file (or take it from the clipboard)", new CaptureAction(this)));
      bar.add(button("paste", "Choose an image, keeping the actual one when cancelled", new PasteImageAction(this)));
      bar.add(button("rotate left", "Shift: one degree", new RotateLeftAction(this)));
      bar.add(button("rotate right", "Shift: one degree", new RotateRightAction(this)));
      bar.add(button("refresh", null, new RefreshAction4(this)));
      bar.add(button("reset", "Resets rotation and drawing settings", new ResetImageAction(this)));
      bar.add(button("screenshot...", "Opens a screenshot window", new OpenWindowAction(this)));
      bar.add(button("again", "Opens another screenshot window", new ReopenLastAction()));

      JTextField alphaField = new JTextField("" + alpha, 3);
      JComboBox compositeBox = new JComboBox(new String[] { "no composite", "SRC_OVER", "SRC", "SRC_ATOP", "DST_OVER", "XOR", "CLEAR" });
      int[] compositeCodes = { 0, AlphaComposite.SRC_OVER, AlphaComposite.SRC, AlphaComposite.SRC_ATOP, AlphaComposite.DST_OVER,
         AlphaComposite.XOR, AlphaComposite.CLEAR };
      JComboBox firstBox = new JComboBox(new String[] { "interpolation", "nearest", "bilinear", "bicubic" });
      JComboBox secondBox = new JComboBox(new String[] { "rendering", "speed", "quality" });
      JComboBox thirdBox = new JComboBox(new String[] { "color rendering", "speed", "quality" });
      JComboBox fourthBox = new JComboBox(new String[] { "alpha interpolation", "speed", "quality" });
      JComboBox fifthBox = new JComboBox(new String[] { "dithering", "disable", "enable" });
      JCheckBox enabledBox = new JCheckBox("use settings", enabled);
      JCheckBox antialiasBox = new JCheckBox("antialias", antialias);
      JPanel settings = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
      for (JComponent c : new JComponent[] { alphaField, compositeBox, firstBox, secondBox, thirdBox, fourthBox, fifthBox, enabledBox, antialiasBox })
         settings.add(c);
      settings.add(button("apply", "Draws with these settings", new ImageSettingsAction(this, alphaField, compositeBox, compositeCodes,
         firstBox, secondBox, thirdBox, fourthBox, fifthBox, enabledBox, antialiasBox)));
      JPanel both = new JPanel(new BorderLayout());
      both.add(bar, BorderLayout.NORTH);
      both.add(settings, BorderLayout.SOUTH);
      return both;
   }

   private static JButton button(String text, String tip, java.awt.event.ActionListener action)
   {
      JButton b = new JButton(text);
      b.setMargin(new Insets(0, 2, 0, 2));
      b.setFocusPainted(false);
      if (tip != null) b.setToolTipText(tip);
      b.addActionListener(action);
      return b;
   }

   void paintImage(Graphics2D g)
   {
      if (image == null)
      {
         g.setColor(Color.gray);
         g.drawString("no image", 10, 20);
         g.dispose();
         return;
      }
      if (enabled)
      {
         if (antialias) g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         if (firstValue != null) g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, firstValue);
         int[] idx = { secondIndex, thirdIndex, fourthIndex, fifthIndex };
         for (int i = 0; i < idx.length; i++)
            if (idx[i] > 0) g.setRenderingHint(hintKeys[i], hintValues[i][idx[i]]);
         if (composite != null) g.setComposite(composite);
      }
      int w = image.getWidth(this), h = image.getHeight(this);
      g.translate(getWidth() / 2.0, getHeight() / 2.0);
      g.rotate(angle);
      g.drawImage(image, -w / 2, -h / 2, this);
      g.dispose();
   }

   void setImage(Image img)
   {
      image = img;
      update();
   }

   void update()
   {
      repaint();
   }

   void rotate(double radians)
   {
      angle += radians;
      update();
   }

   void refresh()
   {
      revalidate();
      repaint();
   }

   void reset()
   {
      angle = 0;
      alpha = 1f;
      composite = null;
      compositeIndex = 0;
      firstValue = null;
      firstIndex = secondIndex = thirdIndex = fourthIndex = fifthIndex = 0;
      enabled = false;
      antialias = false;
      update();
   }
}
