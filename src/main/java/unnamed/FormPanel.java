/*
 * Panel whose components are placed by a FormLayout built for a given column count; the add
 * methods forward to that layout, and the OnNewRow variants call startRow first. It can show
 * itself in a modal JOptionPane or in its own application-modal dialog, and the second way returns
 * the DialogButtonPanel's confirmation state. When stripeColor is set, alternate widths from the
 * layout's first dimension array are painted as full-height stripes behind the components.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

/** JPanel with a {@link FormLayout} inside.
 * <br>
 * This class provides a shortcut notation to add components to the layout. The 'addXXXOnNewRow' variants start a new row before adding.
 */
public class FormPanel extends JPanel
  {protected final FormLayout layout;
  private Color stripeColor=null;
  public FormPanel(int nColumns)
    {this.layout=new FormLayout(nColumns,FormPanel.this);
    if(nColumns==1)
      layout.setWeights(new double[]{222});
    }
  public final FormLayout getFormLayout()
    {return layout;
    }
  public JLabel addLabel(String text)
    {return layout.addLabel(text);
    }
  public JLabel addLabelOnNewRow(String text)
    {startRow();
    return layout.addLabel(text);
    }
  public JComponent addComponent(JComponent c)
    {return addComponent(c,true);
    }
  public JComponent addComponent(JComponent c,boolean fillSpace)
    {return layout.addComponentRow(c,fillSpace);
    }
  public JComponent addComponentOnNewRow(JComponent c,boolean fillSpace)
    {startRow();
    return layout.addComponentRow(c,fillSpace);
    }
  public JComponent addComponentOnNewRow(JComponent c)
    {startRow();
    return layout.addComponentRow(c,false);
    }
  public void startRow()
    {layout.startRow();
    }
  public JTextPane addTextPane(String text)
    {return layout.addTextPane(text);
    }
  /** Adds a titled section */
  public JComponent addTitle(String title)
    {return layout.addTitledSection(title);
    }
  /**
   * options[optionIndexIfDialogClosed] is passed as the initially selected button; the return
   * value is whatever index JOptionPane reports.
   */
  public int showOptionDialog(Component parent,String title,String options[],int optionIndexIfDialogClosed)
    {return JOptionPane.showOptionDialog(parent,FormPanel.this,title,JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[optionIndexIfDialogClosed]);
    }
  /* alternative method that doesnt use standard JOptionPane */
  public boolean showDialog(Component parent,String title,String optionIfDialogClosed)
    {JDialog dialog=new JDialog(SwingUtils.getParentWindow(parent),title,Dialog.ModalityType.APPLICATION_MODAL);
    // The panel itself is moved into the new dialog, with the button panel added below it.
    dialog.add(this,BorderLayout.CENTER);
    DialogButtonPanel bp=new DialogButtonPanel(dialog,true,true,optionIfDialogClosed);
    dialog.add(bp,BorderLayout.SOUTH);
    dialog.pack();
    dialog.setLocationRelativeTo(parent);
    // Blocks here until the modal dialog is hidden; only then is the confirmation read.
    dialog.setVisible(true);
    return bp.isConfirmed();
    }
  @Override protected final void paintComponent(Graphics g)
    {super.paintComponent(g);
    if(stripeColor!=null)
      {final int d[]=layout.getLayoutDimensions()[0];
      if(d!=null)
        {g.setColor(stripeColor);
        int x=0;
        for(int i=0;i<d.length;i++)
          {if(i%2==0)
            g.fillRect(x,0,d[i],getHeight());
          x+=d[i];
          }
        }
      }
    }
  }
