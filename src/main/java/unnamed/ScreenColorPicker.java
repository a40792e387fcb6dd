/*
 * Modal dialog that starts a ScreenSamplerThread and shows colors from recentColors as buttons,
 * newest first, each named by its nearest named color. The constructor blocks in setVisible until
 * the dialog closes. PickColorListener records selectedColor, and the constructor clears it if the
 * button panel reports confirmed.
 */
package unnamed;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.Robot;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/* Dialog showing the colors sampled at the mouse as buttons; clicking one selects it.
 */
class ScreenColorPicker extends JDialog
{
/**
 * Becomes true only after the modal dialog has closed.
 */
boolean initialized=false;
final Robot robot;
public ScreenColorPicker(Window owner) throws AWTException
  {super(owner,"Color Picker Tool",Dialog.ModalityType.APPLICATION_MODAL);
  robot=new Robot();
  final String intro="The colors at mouse are sampled here. Click one to select.";
  add(new JLabel(intro),BorderLayout.NORTH);
  add(new JScrollPane(swatchPanel),BorderLayout.CENTER);
  
  final DialogButtonPanel buttons=
    new DialogButtonPanel(ScreenColorPicker.this,false,true,"Cancel");
  add(buttons ,BorderLayout.SOUTH);
  // Assigned before startSampling, so the layout exists whenever the swatches are rebuilt.
  swatchLayout=new FormLayout(2,swatchPanel);
  
  startSampling();
  setSize(280,250);
  setLocationRelativeTo(owner);
  setVisible(true);
  initialized=true;

  if(buttons.isConfirmed())
    selectedColor=null;
  }
final List recentColors=new ArrayList();
private Color lastColor=null;
JPanel swatchPanel=new JPanel();
private FormLayout swatchLayout;
void refreshSwatches()
  {swatchPanel.removeAll();
  // Shows at most the 16 newest colors, newest at the top: with 20 entries, indices 19 down to 4.
  for(int i=recentColors.size()-1;i>=recentColors.size()-16&&i>=0;i--)
    {final Color c=(Color)recentColors.get(i);
    final JButton b=
      new JButton(NamedColors.nearestName(c));
    b.setPreferredSize(b.getPreferredSize());
    b.setToolTipText(c+"");
    b.setMargin(new Insets(5,5,5,5));
    b.addActionListener(new PickColorListener(ScreenColorPicker.this,c));
    b.setBackground(c);
    b.setForeground(NamedColors.shade(c,80f));
    swatchLayout.addComponentRow(b,true);
    }
  // Old buttons were removed first; invalidate and updateUI make the rebuilt list lay out and
  // repaint.
  swatchPanel.invalidate();
  ((JComponent)getContentPane()).updateUI();
  toFront();
  }
Color selectedColor=null;

void startSampling()
  {final ScreenSamplerThread t=new ScreenSamplerThread(ScreenColorPicker.this);
  t.start();
  }
}
