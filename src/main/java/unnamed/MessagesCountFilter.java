/*
 * Colors nodes by the messages that MessageStore holds for their qualified name. It counts all
 * messages, only those in the error category, or only those whose raw text contains the typed
 * string. The mode index and the search text are kept in settings, and only the third mode reads
 * the text field.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public final class MessagesCountFilter implements ColorizationMode {

    public final String toString() {
        return "Messages Count";
    }

    public final void load() {
        if (AppContext.isSettingsReady()) {
            typeChoice.setSelectedIndex(AppContext.getSettings().getIntSetting("MessagesFocusFilter.Type", 0));
            textField.setText(AppContext.getSettings().getSetting("MessagesFocusFilter.strField", ""));
        }
    }

    public final ColorRating rate(SourceNode n) {
        return rateName(n.getQualifiedName());
    }

    public ColorRating rateName(String n) {

        List msg = MessageStore.getInstance().getMessages(n);
        if (msg == null || msg.size() == 0) {
            return ColorRating.unrated(n);
        }
        int interestingMsgs = 0;
        // Both the search text and each message are lower-cased, so the match ignores case.
        if (typeChoice.getSelectedIndex() == 2) {
            String str = textField.getText().toLowerCase();
            for (LineMessage m : (List<LineMessage>) msg) {
                if (m.getRawMessage().toLowerCase().contains(str)) {
                    interestingMsgs++;
                }
            }
        } else if (typeChoice.getSelectedIndex() == 1) {
            for (LineMessage m : (List<LineMessage>) msg) {
                if (m.getCategory().equalsIgnoreCase("error")) {
                    interestingMsgs++;
                }
            }
        } else {
            interestingMsgs = msg.size();
        }

        // The color is green when the filtered count is above 10, otherwise blue when the total
        // count is above 5, otherwise yellow. For example, 12 messages of which 3 are errors, in
        // errors-only mode, give blue. The score is always the total count.
        Color dominant = Color.red;
        if (interestingMsgs > 10) {
            dominant = Color.green;
        } else if (msg.size() > 5) {
            dominant = Color.blue;
        } else {
            dominant = Color.yellow;
        }


        return new ColorRating(n, dominant, msg.size());
    }

    private final JComboBox typeChoice = new JComboBox(new Object[]{"all", "errors only", "containing string"});
    final JTextField textField = new JTextField(6);

    private JComponent panel = null;


    public JComponent createPanel() {
        load();
        if (panel != null) return panel;
        panel = SwingUtils.createSpacedRow(2, new Object[]{"Consider ", typeChoice, " ", textField});
        // Links the text field to choice index 2, the only mode that reads it.
        SwingUtils.enableForIndex(typeChoice, 2, true, new JComponent[]{textField});
        return panel;
    }

    public void save() {
        if (AppContext.isSettingsReady()) {
            AppContext.getSettings().setIntSetting("MessagesFocusFilter.Type", typeChoice.getSelectedIndex());
            AppContext.getSettings().setSetting("MessagesFocusFilter.strField", textField.getText());
        }
    }
}
