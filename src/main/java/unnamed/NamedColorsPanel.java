/*
 * Extra JColorChooser tab that shows the chooser's current color as a swatch plus a Java Color
 * constructor with its hex form, an alpha swatch and slider, and the nearest named color from
 * NamedColors. Its two buttons open a screen picker and a list of all named colors, and both write
 * their result back into the chooser. Because the chooser calls updateChooser when its color
 * changes, every swatch and text field is redrawn from the chooser's color.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.colorchooser.AbstractColorChooserPanel;

public class NamedColorsPanel extends AbstractColorChooserPanel {
  JTextArea rgbaText = new JTextArea(1, 20);
  JTextArea nearestText = new JTextArea(1, 20);
  /**
   * Alpha from 0 to 255, starting opaque to match the slider's initial value of 255.
   */
  int alpha = 255;
  private final JColorChooser chooser;
  JPanel selectedSwatch = new JPanel();
  JPanel nearestSwatch = new JPanel();
  JPanel alphaSwatch = new JPanel();
  JSlider alphaSlider = new JSlider(0, 255, 255);

  /**
   * When the new value differs from the slider's current value, the slider fires
   * AlphaChangeListener, which writes the same value back to alpha and calls updateChooser.
   */
  void setAlpha(final int alpha) {
    this.alpha = alpha;
    alphaSlider.setValue(alpha);
  }

  public NamedColorsPanel(final JColorChooser chooser, final JDialog dialog) {
    this.chooser = chooser;
    final FormLayout builder = new FormLayout(2, this);
    final JButton pickButton = new JButton("Picker Tool");
    pickButton.setToolTipText("Samples the colors at mouse position, anywhere on screen");
    SwingUtils.styleSmallButton(pickButton);
    pickButton.setBackground(Color.orange);
    builder.addComponent(pickButton);
    pickButton.addActionListener(new OpenPickerListener(this, dialog, chooser));
    final JButton exploreButton = new JButton("++ Explore All Named Colors");
    SwingUtils.styleSmallButton(exploreButton);
    builder.addComponent(exploreButton);
    exploreButton.addActionListener(new ExploreColorsListener(this, dialog, chooser));
    builder.addTitledSection("Selected Color (rgba)");
    builder.addComponentRow(selectedSwatch, true);
    builder.addComponent(rgbaText);
    rgbaText.setEditable(false);
    builder.addTitledSection("Alpha (0=transparent, 255=opaque)");
    builder.addComponentRow(alphaSwatch, true);
    builder.addComponent(alphaSlider);
    alphaSlider.addChangeListener(new AlphaChangeListener(this));
    builder.addTitledSection("Nearest Named Color");
    builder.addComponentRow(nearestSwatch, true);
    builder.addComponent(nearestText);
    nearestText.setEditable(false);
    // All three swatches share an 80 by 23 size so they line up in the form.
    selectedSwatch.setPreferredSize(new Dimension(80, 23));
    alphaSwatch.setPreferredSize(new Dimension(80, 23));
    nearestSwatch.setPreferredSize(new Dimension(80, 23));
    alphaSwatch.add(new JLabel("<html><body>Hello"));
  }

  /**
   * No icons are supplied, so the tab shows only its display name.
   */
  @Override
  public final Icon getLargeDisplayIcon() {
    return null;
  }

  @Override
  public final Icon getSmallDisplayIcon() {
    return null;
  }

  /**
   * Left empty because every component is built in the constructor.
   */
  @Override
  protected void buildChooser() {
  }

  @Override
  public final void updateChooser() {
    final Color selected = chooser.getColor();
    selectedSwatch.setBackground(selected);
    // The alpha swatch uses the chooser color's own alpha, so (255, 0, 0, 128) paints
    // half-transparent red.
    alphaSwatch.setBackground(new Color(selected.getRed(), selected.getGreen(), selected.getBlue(), selected.getAlpha()));
    // Repainting the parent redraws what shows through a translucent swatch; the check skips this
    // before the swatch has been added to a container.
    if (alphaSwatch.getParent() != null)
      alphaSwatch.getParent().repaint();
    final String nearest = NamedColors.nearestName(selected);
    nearestText.setText(nearest);
    // The nearest name is looked up again in the colors map so the swatch shows that named color
    // exactly.
    nearestSwatch.setBackground(NamedColors.getColors().get(nearest));
    // Opaque red gives "new Color(255, 0, 0, 255)" followed by a line comment holding
    // ColorPicker's hex string.
    rgbaText.setText("new Color(" + selected.getRed() + ", " + selected.getGreen() + ", " + selected.getBlue() +
                     ", " + selected.getAlpha() +
                     ")   // " + ColorPicker.toHexString(selected));
  }

  @Override
  public final String getDisplayName() {
    return "++ Names";
  }
}
