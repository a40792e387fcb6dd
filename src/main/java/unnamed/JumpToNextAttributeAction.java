package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Jumps to the next method or field declaration. */
class JumpToNextAttributeAction implements ActionListener {
    final EditorContext panel;

    JumpToNextAttributeAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        jumpToMember(this.panel, true);
    }

    /**
     * Moves the caret to the next (or previous) line that starts a member: a line indented by
     * one level that is not a comment, annotation or brace. The member is then selected in the
     * project tree.
     */
    static void jumpToMember(EditorContext panel, boolean forward) {
        final javax.swing.text.Element root = panel.document.getDefaultRootElement();
        final int line = root.getElementIndex(panel.editorPane.getCaretPosition());
        for (int i = line + (forward ? 1 : -1); i >= 0 && i < root.getElementCount(); i += forward ? 1 : -1) {
            final String text = DocumentUtils.getLineText(panel.document, i);
            final String ws = DocumentUtils.getLeadingWhitespace(text);
            final String t = text.trim();
            if (t.isEmpty() || ws.length() == 0 || ws.length() > 4 || (ws.indexOf('\t') >= 0 && ws.length() > 1)) continue;
            if (t.startsWith("/") || t.startsWith("*") || t.startsWith("}") || t.startsWith("{") || t.startsWith("@")) continue;
            final int offset = root.getElement(i).getStartOffset() + ws.length();
            panel.editorPane.setCaretPosition(offset);
            DocumentUtils.scrollToOffset(panel.editorPane, offset);
            panel.selectMemberAt(offset);
            return;
        }
    }
}
