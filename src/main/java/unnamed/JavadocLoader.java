/*
 * Background thread that finds the Javadoc text for one completion item and passes it to a
 * JavadocDisplay queued on the event thread, which is where the pane gets updated.
 */
package unnamed;

import java.awt.EventQueue;

class JavadocLoader extends Thread {

    final AttributeCompletionDialog dialog;
    final AttributeCompletionItem entry;

    JavadocLoader(final AttributeCompletionDialog Dialog,
            final AttributeCompletionItem Entry) {
        dialog = Dialog;
        entry = Entry;
    }

    @Override
	public void run() {
        final String text;
        if (entry.documentation != null) {
            text = entry.documentation;
        } else {
            // The item's own documentation string takes precedence; otherwise its doc entry is
            // fetched from the project's output cache and stored in owner, so later loads reuse
            // it.
            if (entry.owner == null)
                    entry.owner = AppContext.getProject().getOutputCache().getDoc(entry);
            if (entry.owner != null) {
                text = entry.owner.text;
            } else {
                text = "<html>No javadoc found";
            }
        }
        EventQueue.invokeLater(new JavadocDisplay(JavadocLoader.this, text));
    }

}
