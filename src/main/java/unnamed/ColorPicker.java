package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

/**
 * Color chooser dialog based on {@link JColorChooser} that adds a 'named colors' chooser pane.
 */
public final class ColorPicker
  {
  /**
   * Opens a 'fancy' color picker. Blocks until the user chooses a color or presses 'cancel' (and then returns null).
   */
  public static Color choose(Color initialColor,Component parent,String title)
    {final JColorChooser cc=new JColorChooser(initialColor==null?Color.YELLOW:initialColor);
    // Single-element array so the cancel listener can report back out of the modal dialog.
    final boolean cancel[]={false};
    // No OK listener is given; only cancel sets the flag, and anything else counts as a choice.
    final JDialog dialog=JColorChooser.createDialog(parent,title,true,cc,null,new CancelListener3(cancel));
    final NamedColorsPanel ncp=new NamedColorsPanel(cc,dialog);
    // Carries a translucent initial color's alpha over to the named-colors panel.
    if(initialColor!=null&&initialColor.getAlpha()!=255)
      ncp.setAlpha(initialColor.getAlpha());

    cc.addChooserPanel(ncp);
    
    dialog.setVisible(true); /* blocks until user brings dialog down */

    if(cancel[0])
      {System.out.println("cancelled ");
      return null;
      }
    final Color anyAlphaColorFromJColorChooser=cc.getColor();
    if(anyAlphaColorFromJColorChooser==null)
      return null;

    if(anyAlphaColorFromJColorChooser.getAlpha()!=255)
      // this means that user chose from the JColorChooser part, which already includes alpha component
      return anyAlphaColorFromJColorChooser;
    
    // in this case, use alpha selected from NamedColorsPanel
    if(ncp.alpha!=255)
      return new Color(anyAlphaColorFromJColorChooser.getRed(),anyAlphaColorFromJColorChooser.getGreen(),anyAlphaColorFromJColorChooser.getBlue(),ncp.alpha);

    return anyAlphaColorFromJColorChooser;
    }
  
  /**
   * getRGB puts alpha in the top byte; dropping the first two hex digits leaves RRGGBB, e.g.
   * opaque red 0xFFFF0000 gives "#ff0000".
   */
  public static String toHexString(Color c)
    {String hex=Integer.toHexString(c.getRGB()|0xFF000000).substring(2);
    return "#"+hex;
    }

  }
