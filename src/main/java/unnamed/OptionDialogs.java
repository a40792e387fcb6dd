package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * This class contains methods that provide the same functionality as {@link JOptionPane} (modal, centered).
 * Extra components can be embedded into the dialog, and the default option can be selected automatically after a timeout.
 */
public final class OptionDialogs
  {
  /**
   * Button labels for a JOptionPane option type; any other type, such as DEFAULT_OPTION, throws.
   */
  public static List optionLabels(int optionType)
    {if(optionType==JOptionPane.YES_NO_OPTION)
      return Arrays.asList(new String[]{"Yes","No"});
    if(optionType==JOptionPane.YES_NO_CANCEL_OPTION)
      return Arrays.asList(new String[]{"Yes","No","Cancel"});
    if(optionType==JOptionPane.OK_CANCEL_OPTION)
      return Arrays.asList(new String[]{"Ok","Cancel"});
    throw new RuntimeException("unsupported optiontype "+optionType);
    }
  /**
   * Maps a label back to its JOptionPane constant; Yes and Ok both give 0, so the same preset
   * works for either dialog type.
   */
  static int optionIndex(String label)
    {if(label.equals("Yes"))
      return JOptionPane.YES_OPTION;
    if(label.equals("No"))
      return JOptionPane.NO_OPTION;
    if(label.equals("Cancel"))
      return JOptionPane.CANCEL_OPTION;
    if(label.equals("Ok"))
      return JOptionPane.OK_OPTION;
    throw new RuntimeException("unsupported option "+label);
    }
  /** Shows a replacement for {@link JOptionPane#showOptionDialog}.
   * The contents can be a Component or any object, which will be toString()ed.
   * If a String is passed as icon, it is shown as a 'text icon' in large font on the left.
   */
  public static int showOptionDialog(Component parent,Object contents,String title,int optionType,int messageType,Object icon,int optionIndexIfWindowClosed,int autoOkAfterThisManySeconds)
    {int optionIndexSelected[]={optionIndexIfWindowClosed};
    JDialog dialog=new JDialog(SwingUtils.getParentWindow(parent),title,Dialog.ModalityType.APPLICATION_MODAL);
    ((JPanel)dialog.getContentPane()).setBorder(new EmptyBorder(8,8,8,8));
    if(contents instanceof Component)
      dialog.add((Component)contents,BorderLayout.CENTER);
    else
      dialog.add(new JLabel(contents+""),BorderLayout.CENTER);
    if(icon instanceof Icon)
      {final JLabel iconC=new JLabel((Icon)icon);
      iconC.setBorder(new EmptyBorder(8,8,8,8));
      dialog.add(iconC,BorderLayout.WEST);
      }
    else if(icon instanceof String)
      {final JLabel iconC=new JLabel(icon+"");
      iconC.setFont(new Font("Lucida",Font.BOLD,56));
      iconC.setBorder(new CompoundBorder(new EmptyBorder(8,18,8,18),new LineBorder(Color.lightGray)));
      dialog.add(iconC,BorderLayout.WEST);
      }
    JPanel buttonsPanel=new JPanel(new FlowLayout(FlowLayout.CENTER,5,4));
    dialog.add(buttonsPanel,BorderLayout.SOUTH);
    JButton defaultButton[]=new JButton[1]; // default button
    List optionLabels=optionLabels(optionType);
    for(Iterator it=optionLabels.iterator();it.hasNext();)
      {final String label=(String)it.next();

      final JButton button=new JButton(label);
      buttonsPanel.add(button);
      button.addActionListener(new OptionClickListener(optionIndexSelected,label,dialog));
      // Compares JOptionPane constants, not list positions, so optionIndexIfWindowClosed must be
      // such a constant.
      if(optionIndex(label)==optionIndexIfWindowClosed)
        {defaultButton[0]=button;
        // The name keeps the bare label while the countdown rewrites the text.
        button.setName(button.getText());
        EventQueue.invokeLater(new FocusButtonTask(button));
        }
      }
    // No button matched, so there is no default and no auto-select.
    if(defaultButton[0]==null)
      System.err.println("NO DEFAULT FOUND: ");
    else
      {final Dimension d=defaultButton[0].getPreferredSize();
      // Extra 70 px width leaves room for the countdown text appended later.
      defaultButton[0].setPreferredSize(new Dimension(d.width+70,d.height));
      // Queued rather than run now, because setVisible below blocks until the dialog closes.
      EventQueue.invokeLater(new DefaultButtonTask(defaultButton,autoOkAfterThisManySeconds,dialog));
      }
    dialog.pack();

    dialog.setLocationRelativeTo(parent);
    dialog.setVisible(true);
    dialog.dispose();
    return optionIndexSelected[0];
    }
  /**
   * Hides the window after the given number of seconds, unless the button loses focus, which cancels the countdown.
   */
  public static void startAutoSelect(JButton expectedFocussedButton,int autoSelectAfterThisManySeconds,Window windowToHide)
    {final AutoSelectThread s=new AutoSelectThread(expectedFocussedButton,autoSelectAfterThisManySeconds,windowToHide);
    s.start();
    }

  }
