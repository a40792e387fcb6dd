/*
 * Sets both charset combo boxes back to the platform's default charset when the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.Charset;

import javax.swing.JComboBox;

class ResetEncodingListener implements ActionListener {
  final JComboBox charsetBox;
  final JComboBox otherCharsetBox;
  final BackupsExplorerFrame owner;
  

  ResetEncodingListener(BackupsExplorerFrame owner, JComboBox charsetBox, JComboBox otherCharsetBox) {
    this.owner = owner;
    this.charsetBox = charsetBox;
    this.otherCharsetBox = otherCharsetBox;
  }

  
  @Override
  public void actionPerformed(ActionEvent e) {
    charsetBox.setSelectedItem(Charset.defaultCharset());
    otherCharsetBox.setSelectedItem(Charset.defaultCharset());
  }
}
