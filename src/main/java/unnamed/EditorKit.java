package unnamed;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.KeyStroke;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TextAction;

/**
 * Editor kit of the source editor: adds the line actions (unindent, uncomment) and the
 * identifier-aware word selection, and binds their accelerator keys in the pane.
 */
public class EditorKit extends StyledEditorKit {

    private final Action[] lineActions = {
        new UnindentLinesAction(), new UnindentTabAction(), new UncommentLinesAction(), new SelectWordAction() };

    /** The text one indentation level is made of. */
    public static String tabText() {
        return "\t";
    }

    @Override
    public Action[] getActions() {
        return TextAction.augmentList(super.getActions(), lineActions);
    }

    @Override
    public void install(JEditorPane pane) {
        super.install(pane);
        for (Action a : lineActions) {
            final Object key = a.getValue(Action.ACCELERATOR_KEY);
            if (key instanceof KeyStroke) {
                final Object name = a.getValue(Action.NAME);
                pane.getInputMap(JComponent.WHEN_FOCUSED).put((KeyStroke) key, name);
                pane.getActionMap().put(name, a);
            }
        }
    }
}
