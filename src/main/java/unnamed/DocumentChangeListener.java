package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Only inserts and removals restart the debouncer. Attribute changes are ignored, so the
 * highlighter's own attribute updates do not trigger it again.
 */
final class DocumentChangeListener implements DocumentListener 
{
    final DelayedUpdater debouncer;
    
    
    DocumentChangeListener(DelayedUpdater debouncer)
    { this.debouncer=debouncer;
    }
    /** Gives notification that there was an insert into the document.  */
    @Override
    public final void insertUpdate(DocumentEvent e) 
    {
        debouncer.trigger();
    }
    /** Gives notification that a portion of the document has been removed. */ 
    @Override
    public final void removeUpdate(DocumentEvent e)
    {
      debouncer.trigger();
    }
    
    /** Gives notification that an attribute or set of attributes changed */
    @Override
    public final void changedUpdate(DocumentEvent e) { }
}
