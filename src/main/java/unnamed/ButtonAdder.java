/*
 * Runs as a Runnable handed to the event queue. It adds to the completion dialog a button that
 * inserts javadoc tags for the parsed signature, shows the button panel and returns focus to the
 * search field.
 */
package unnamed;

import java.awt.Insets;
import java.util.List;

import javax.swing.JButton;

class ButtonAdder implements Runnable {
  final List[] lists;
  final CompletionDialog dialog;


  ButtonAdder(CompletionDialog owner, List[] sig) {
    dialog = owner;

    lists = sig;
  }
  

  @Override
  public void run() {
    JButton btn = new JButton("Add javadoc tags for all parameters");
    btn.setMargin(new Insets(0, 1, 0, 1));
    btn.setFocusPainted(false);
    dialog.buttonPanel.add(btn);
    dialog.buttonPanel.setPreferredSize(dialog.buttonPanel.getPreferredSize());
    dialog.buttonPanel.setVisible(true);
    dialog.searchField.getSearchField().requestFocus();
    btn.addActionListener(new JavadocTagInserter(this));
  }
  
}
