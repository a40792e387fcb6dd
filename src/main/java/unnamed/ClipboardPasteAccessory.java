package unnamed;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Accessory providing clipboard paste to {@link JFileChooser} dialogs.
 */
public class ClipboardPasteAccessory extends JPanel
  {
  public Image image=null; // this will be set if user presses 'take from clipboard' button
  
  /**
   * Pressing the added button stores the clipboard image in image and cancels the chooser, so
   * callers check image after the dialog returns.
   */
  public ClipboardPasteAccessory(JFileChooser jfc)
    {super(new BorderLayout());
    final ChooserUtils acc=ChooserUtils.getAccessoryPanel(jfc);

    JButton jb=new JButton("<= Take From Clipboard");
    // Both go in at index 0, so the button ends up first with the strut below it.
    acc.add(Box.createVerticalStrut(5),0);
    acc.add(jb,0);
    jb.setMargin(new Insets(0,2,0,2));
    jb.addActionListener(new PasteFromClipboardListener(ClipboardPasteAccessory.this,jfc));
    }
  }
