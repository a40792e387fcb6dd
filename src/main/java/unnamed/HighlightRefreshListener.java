package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each timer event rebuilds the whole document's highlighting from scratch.
 */
final  class HighlightRefreshListener implements ActionListener 
{
  final ConsoleDocument doc;
  
  HighlightRefreshListener(ConsoleDocument doc)
  { this.doc=doc;  
  }
    
  /** called by the delayed updater: recomputes the syntax highlighting */
  @Override
  public void actionPerformed(ActionEvent e) 
  {	new SyntaxHighlighter(doc); 
  }
}
