/*
 * Selects the identifier around the caret in a styled editor, or a numeric literal when no
 * identifier is found there. actionPerformed scans backwards from the character at the caret, then
 * forwards past it, and checks the growing text with DocumentUtils.isValidIdentifier at each step.
 * Holding Alt or Ctrl changes the flag passed to that check. When the backward scan finds nothing,
 * selectNumberAt repeats the work with number rules. Read errors are printed and end a scan early.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

final class SelectWordAction
    extends
        StyledEditorKit.StyledTextAction
{

    public SelectWordAction() {
        super("select-word");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JEditorPane editor = getEditor(e);
        if (editor == null) return;
        StyledDocument doc = getStyledDocument(editor);
        
        boolean mkc = SwingUtils.isAltPressed(e) || SwingUtils.isCtrlPressed(e);
        
        int end = editor.getCaretPosition();
        int pos = end;
        // Stays -1 unless some run of text ending at the caret character passes the identifier
        // check; each longer valid run moves it further left.
        int st = -1;
        
        StringBuilder sb = new StringBuilder();
        try {
            // scan backwards from the caret, remembering the leftmost position that still forms an identifier
            while (pos >= 0) {
                char c = doc.getText(pos, 1).charAt(0);
                if (Character.isWhitespace(c))
                    break;
                if (",%;:|^\"'-+*/{}[]<>&".indexOf(c) >= 0) {
                    break;
                }
                sb.insert(0, c);
                if (DocumentUtils.isValidIdentifier(sb, mkc))
                    st = pos;
                pos--;
            }
            
            // Resets the buffer to st through the caret character, so characters left of st that
            // never formed a valid identifier are dropped before the forward scan appends.
            if (st > 0) {
                sb.setLength(0);
                sb.append(doc.getText(st, end+1-st));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (st < 0) {
            AppContext.debug("no id here (1)");
            selectNumberAt(editor, doc, end);
            return;
        }
        
        // lastEnd is an exclusive end that starts just past the caret character, so the selection
        // still covers st through the caret if the first forward character fails.
        int start = end+1;
        int lastEnd = start;
        try {
            // extend forwards while the text still forms an identifier
            while (start < doc.getLength()) {
                char c = doc.getText(start, 1).charAt(0);
                if (Character.isWhitespace(c))
                    break;
                if (",%;:|^\"'-+*/{}[]<>&".indexOf(c) >= 0) {
                    break;
                }
                sb.append(c);
                if (!DocumentUtils.isValidIdentifier(sb, mkc)) {
                    break;
                }
                lastEnd = start + 1;
                start++;
            }
            
            sb.setLength(0);
            sb.append(doc.getText(st, lastEnd-st));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        if (lastEnd < 0) {
            AppContext.debug("no id here (2)");
            return;
        }
        
        editor.setSelectionStart(st);
        editor.setSelectionEnd(lastEnd);
    }

    /**
     * The stop characters here leave out '-', '+' and '.', so the backward scan absorbs signs and
     * decimal points. For "1.5e-3" with the caret on '5' at index 2, the backward scan reaches
     * index 0. The forward scan then accepts 'e', then '-' after that 'e', then '3', which selects
     * 0 to 6.
     */
    void selectNumberAt(JEditorPane editor, StyledDocument doc, int end) {
        int pos = end;
        int st = -1;
        try {
            while (pos >= 0) {
                char c = Character.toLowerCase(doc.getText(pos, 1).charAt(0));
                if (Character.isWhitespace(c))
                    break;
                if ("()=,%;:|^\"'*/{}[]<>&".indexOf(c) >= 0) {
                    break;
                }
                if (c != 'e' && Character.isLetter(c)) {
                    break;
                }
                st = pos;
                pos--;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (st < 0) {
            AppContext.debug("no id here (3)");
            return;
        }
        
        int start = end+1;
        int lastEnd = start;
        boolean hasE = false;
        char prevC = ' ';
        try {
            // digits, at most one exponent marker, and a sign directly after it
            while (start < doc.getLength()) {
                char c = Character.toLowerCase(doc.getText(start, 1).charAt(0));
                boolean isE = c == 'e';
                if (hasE && isE) {
                    break;
                }
                if (isE) {
                    hasE = true;
                }
                // && binds tighter than ||, so a sign counts only right after an 'e'; a '.' ends
                // the forward scan.
                if (isE || Character.isDigit(c) || (c == '-' || c == '+') && prevC == 'e') {
                    lastEnd = start + 1;
                } else {
                    break;
                }
                start++;
                prevC = c;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (lastEnd < 0) {
            AppContext.debug("no id here (4)");
            return;
        }
        
        editor.setSelectionStart(st);
        editor.setSelectionEnd(lastEnd);
    }
}
