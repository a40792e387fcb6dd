/*
 * Copies the state of a settings panel into an image view and then asks the view to redraw. The
 * alpha field is applied only when it parses to a value from 0 to 1. The composite combo picks an
 * AlphaComposite rule from compositeCodes using that alpha, with index 0 meaning no composite. The
 * first combo selects one of the view's firstValues, again with 0 meaning none. Four more combos
 * and two check boxes are stored as plain indices and flags.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

class ImageSettingsAction implements ActionListener
{
   public void actionPerformed(ActionEvent e)
   {
      try
      {
         // An unparsable or out-of-range alpha keeps the previous value without notice.
         float a=Float.parseFloat(alphaField.getText());
         // NaN fails both comparisons, so it is rejected as well.
         if (a>=0.0f && a<=1.0f)
            owner.alpha=a;
      }
      catch (Exception ex) {}
      // The composite is built after the alpha step so it uses the newly accepted alpha; e.g.
      // alpha 0.5 with index 3 gives AlphaComposite.getInstance(compositeCodes[3], 0.5f).
      owner.compositeIndex=compositeBox.getSelectedIndex();
      if (owner.compositeIndex==0)
         owner.composite=null;
      else
         owner.composite=AlphaComposite.getInstance(compositeCodes[compositeBox.getSelectedIndex()], owner.alpha);

      owner.firstIndex=firstBox.getSelectedIndex();
      if (owner.firstIndex==0)
         owner.firstValue=null;
      else
         owner.firstValue=owner.firstValues[owner.firstIndex];

      owner.secondIndex=secondBox.getSelectedIndex();
      owner.thirdIndex=thirdBox.getSelectedIndex();
      owner.fourthIndex=fourthBox.getSelectedIndex();
      owner.fifthIndex=fifthBox.getSelectedIndex();

      owner.enabled=enabledBox.isSelected();
      owner.antialias=antialiasBox.isSelected();
      // update runs last so the view redraws with every field already set.
      owner.update();
   }

   ImageSettingsAction(ImageView v, JTextField alphaField, JComboBox compositeBox,
                       int[] compositeCodes,
                       JComboBox firstBox, JComboBox secondBox,
                       JComboBox thirdBox, JComboBox fourthBox, JComboBox fifthBox,
                       JCheckBox enabledBox, JCheckBox antialiasBox)
   {
      owner=v;
      this.alphaField=alphaField;
      this.compositeBox=compositeBox;
      this.compositeCodes=compositeCodes;
      this.firstBox=firstBox;
      this.secondBox=secondBox;
      this.thirdBox=thirdBox;
      this.fourthBox=fourthBox;
      this.fifthBox=fifthBox;
      this.enabledBox=enabledBox;
      this.antialiasBox=antialiasBox;
   }

   final ImageView owner;
   final JTextField alphaField;
   final JComboBox compositeBox;
   final int[] compositeCodes;
   final JComboBox firstBox;
   final JComboBox secondBox;
   final JComboBox thirdBox;
   final JComboBox fourthBox;
   final JComboBox fifthBox;
   final JCheckBox enabledBox;
   final JCheckBox antialiasBox;
}
