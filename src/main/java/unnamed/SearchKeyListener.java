/*
 * Lets typing in the proposal table extend the search text. Each letter or digit is appended to
 * the search field and the filter is applied again; other keys are ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyListener extends KeyAdapter {
  final CompletionDialog dialog;
  
  
  SearchKeyListener(CompletionDialog owner) {
    dialog = owner;
  }


  @Override
  public void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if (Character.isLetterOrDigit(c)) {
      dialog.searchField.getSearchField().setText(dialog.searchField.getSearchField().getText() + c);
      dialog.searchField.applyFilter();
    }
  }
  
}
