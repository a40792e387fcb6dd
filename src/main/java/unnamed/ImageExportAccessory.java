/*
 * File-chooser accessory with a format box filled from the image writer formats and preselected to
 * png, plus a button that copies the given image to the clipboard. The constructor lays them out
 * in two columns and installs the panel on the chooser.
 */
package unnamed;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Provides an image format chooser and a 'copy to clipboard' button as a file chooser accessory.
 */
public class ImageExportAccessory extends JPanel
  {final JComboBox formatBox=new JComboBox(ImageUtil.getWriterFormats());

  /**
   * The concatenation gives the text "null" when nothing is selected.
   */
  public String getFormat()
    {return formatBox.getSelectedItem()+"";
    }
  
  public ImageExportAccessory(JFileChooser jfc,Image image)
    {FormLayout fl=new FormLayout(2,ImageExportAccessory.this);
    fl.addLabel("Format: ");
    fl.addComponent(formatBox);
    formatBox.setMaximumRowCount(20);
    formatBox.setSelectedItem("png");
    final JButton copy=new JButton("Copy to clipboard");
    copy.setMargin(new Insets(0,2,0,2));
    fl.addLabel("");
    fl.addComponent(copy);
    copy.addActionListener(new CopyImageListener(ImageExportAccessory.this,image));
    jfc.setAccessory(ImageExportAccessory.this);
    }
  }
