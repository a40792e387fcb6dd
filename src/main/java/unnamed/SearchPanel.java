/*
 * A find bar bound to one text pane: it reads the typed text and option boxes, asks the
 * ConsoleDocument for the next or previous occurrence, then marks the hit with one green
 * highlight, moves the caret there and scrolls to it. The constructor lays out one row, or two
 * stacked rows when vertical, registers Ctrl+F and F4 on the pane, and wires listeners that call
 * back into open and findNext. matchIndex carries the last hit between calls and highlightTag the
 * mark to remove before the next. Status text goes through setStatus, which moves the update onto
 * the event thread when needed.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class SearchPanel extends JPanel {
    /**
     * Read only while a panel is being built: it picks shorter check box labels, a narrower field
     * in horizontal mode and the small size variant; changing it later does not alter existing
     * panels.
     */
    public static boolean compact;
    final HighlightHandler highlighter;
    final JTextField searchField;
    private final JButton previousButton;
    private final JButton nextButton;
    private final JButton highlightButton;
    private final JButton closeButton;
    private final JCheckBox fromCaretBox;
    private final JCheckBox ignoreCaseBox;
    private final JCheckBox backwardBox;
    final JLabel statusLabel;
    /**
     * Does the forward and backward text lookups and supplies the green highlight painter for
     * hits.
     */
    private final ConsoleDocument searcher;
    private final JTextPane textPane;

    /**
     * Removes the status label from this panel and returns it so the caller can place it
     * elsewhere; setStatus keeps writing to the same label object.
     */
    public JLabel takeStatusLabel() {
        this.remove(this.statusLabel);
        return this.statusLabel;
    }

    /**
     * Offset of the last hit, or -1 for none; a forward search not tied to the caret resumes at
     * matchIndex + 1, so -1 starts at offset 0.
     */
    int matchIndex = -1;
    private String searchText = "";
    /**
     * Tag of the single hit highlight; each search removes it before adding a new one, so one hit
     * is marked at a time.
     */
    private Object highlightTag = null;

    public SearchPanel(final JTextPane textPane, final ConsoleDocument searcher) {
        // Horizontal panel without the highlight-all button.
        this(textPane, searcher, false, null);
    }

    /**
     * vertical stacks the option row under the search row and leaves out the close button; a
     * non-null highlightListener adds the highlight-all button.
     */
    public SearchPanel(final JTextPane textPane, final ConsoleDocument searcher, final boolean vertical, final HighlightHandler highlightListener) {
        this.searchField = SwingUtils.createSearchField("Search", true);
        this.previousButton = SwingUtils.createIconButton(Icons.penIcon(10.0, 10.0, true, Color.blue));
        this.nextButton = SwingUtils.createIconButton(Icons.nibIcon(10.0, 10.0, true, Color.blue));
        this.highlightButton = SwingUtils.createIconButton(Icons.stackedBlocksIcon);
        this.closeButton = SwingUtils.createIconButton(Icons.smallCrossIcon);
        this.fromCaretBox = new JCheckBox(SearchPanel.compact ? "from here" : "from actual pos", false);
        this.ignoreCaseBox = new JCheckBox(SearchPanel.compact ? "ign case" : "ignore case", true);
        this.backwardBox = new JCheckBox(SearchPanel.compact ? "back" : "backward", false);
        this.statusLabel = new JLabel();
        this.searcher = searcher;
        this.textPane = textPane;
        this.highlighter = highlightListener;
        this.setLayout(new BoxLayout(this, vertical ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        final JPanel upperPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        upperPanel.setOpaque(false);
        this.add(upperPanel);
        // The close button is added only in the horizontal layout.
        if (!vertical) {
            upperPanel.add(this.closeButton);
        }
        // Field width is 7 columns for a compact horizontal panel and 12 otherwise.
        this.searchField.setColumns((SearchPanel.compact && !vertical) ? 7 : 12);
        upperPanel.add(this.searchField);
        SwingUtils.styleTextField(this.searchField);
        if (SearchPanel.compact) {
            this.searchField.putClientProperty("JComponent.sizeVariant", "small");
        }
        upperPanel.add(this.nextButton);
        this.nextButton.setToolTipText("Search next");
        upperPanel.add(this.previousButton);
        this.previousButton.setToolTipText("Search previous");
        if (highlightListener != null) {
            upperPanel.add(this.highlightButton);
            this.highlightButton.setToolTipText("Highlight all occurences (also when double clicking a word or Ctrl+K)");
        }
        JPanel optionPanel;
        // Vertical mode gives the check boxes their own row; horizontal mode appends them to the
        // row with the field.
        if (vertical) {
            optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
            optionPanel.setOpaque(false);
            this.add(optionPanel);
        }
        else {
            optionPanel = upperPanel;
        }
        optionPanel.add(this.ignoreCaseBox);
        SwingUtils.styleCheckBox(this.ignoreCaseBox);
        this.ignoreCaseBox.setOpaque(false);
        optionPanel.add(this.fromCaretBox);
        SwingUtils.styleCheckBox(this.fromCaretBox);
        this.fromCaretBox.setOpaque(false);
        optionPanel.add(this.backwardBox);
        SwingUtils.styleCheckBox(this.backwardBox);
        this.backwardBox.setOpaque(false);
        // Minimum sizes are pinned to the preferred sizes so the BoxLayout cannot squeeze a row
        // below its contents.
        upperPanel.setMinimumSize(upperPanel.getPreferredSize());
        optionPanel.setMinimumSize(optionPanel.getPreferredSize());
        if (!vertical) {
            this.add(Box.createHorizontalStrut(10));
        }
        this.add(this.statusLabel);
        this.statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
        this.statusLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        this.statusLabel.setBorder(null);
        this.statusLabel.setFont(UIManager.getFont("TextField.font"));
        // Every key release in the field starts a search.
        this.searchField.addKeyListener(new SearchKeyListener3(this));
        // Ctrl+F opens the panel and F4, on key release, finds the next hit, whenever the pane or
        // a component inside it has focus.
        textPane.registerKeyboardAction(new ShowSearchAction3(this), "Search", KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        textPane.registerKeyboardAction(new FindNextAction(this), "SearchNext", KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        this.closeButton.setMargin(new Insets(0, 0, 0, 0));
        this.closeButton.setFocusPainted(false);
        this.closeButton.addActionListener(new HideSearchAction(this, textPane));
        this.nextButton.addActionListener(new EnableOnActionListener(this));
        this.previousButton.addActionListener(new DisableOnActionListener(this));
        if (highlightListener != null) {
            this.highlightButton.addActionListener(new ApplySearchListener(this, highlightListener));
        }
        this.searchField.addFocusListener(new SelectAllOnFocusListener(this));
        // One listener instance is shared by all three option boxes.
        final InvokeOnActionListener actionListener = new InvokeOnActionListener(this);
        this.ignoreCaseBox.addActionListener(actionListener);
        this.fromCaretBox.addActionListener(actionListener);
        this.backwardBox.addActionListener(actionListener);
        // The panel starts hidden; open, find or searchAt shows it.
        this.setVisible(false);
        this.setMinimumSize(new Dimension(20, 10));
    }

    /**
     * Each box gets the normal colour in its default state (ignore case on, backward and
     * from-caret off) and the inactive colour when changed from it.
     */
    final void updateCheckColors() {
        final Color normalColor = UIManager.getColor("CheckBox.foreground");
        final Color passiveColor = Palette.inactiveColor;
        this.ignoreCaseBox.setForeground(this.ignoreCaseBox.isSelected() ? normalColor : passiveColor);
        this.backwardBox.setForeground(!this.backwardBox.isSelected() ? normalColor : passiveColor);
        this.fromCaretBox.setForeground(!this.fromCaretBox.isSelected() ? normalColor : passiveColor);
    }

    /**
     * Old and new values differ (0 and 1) so the event is delivered; firePropertyChange drops
     * events whose old and new values are equal.
     */
    public void fireHitsChanged() {
        this.firePropertyChange("SP.hitstextchanged", 0, 1);
    }

    /**
     * Safe to call from any thread: off the event dispatch thread the same label update is queued
     * through StatusUpdater.
     */
    public void setStatus(final String text) {
        if (EventQueue.isDispatchThread()) {
            this.statusLabel.setText(text);
            // Sizes the label to fit the new text at once, without waiting for a relayout.
            this.statusLabel.setSize(this.statusLabel.getPreferredSize());
            this.firePropertyChange("SP.hitstextchanged", 0, 1);
        }
        else {
            EventQueue.invokeLater(new StatusUpdater(this, text));
        }
    }

    public void open() {
        System.out.println("CTRL+F!!");
        this.setVisible(true);
        this.setEnabled(true);
        this.revalidate();
        this.fireHitsChanged();
        if (!this.isVisible()) {
            System.out.println("sp made visible");
            this.setVisible(true);
            this.setEnabled(true);
        }
        if (!this.isValid()) {
            System.out.println("  search panel is not valid");
        }
        // Focus goes to the field so typing starts a search straight away.
        this.searchField.requestFocus();
    }

    /**
     * Direction comes from the backward box: unchecked searches forward.
     */
    public void findNext() {
        this.find(!this.backwardBox.isSelected());
    }

    /**
     * forward true searches forward, false backward. While the panel is hidden this only shows it
     * and searches nothing.
     */
    public void find(final boolean forward) {
        if (!this.isVisible()) {
            this.setVisible(true);
            return;
        }
        this.searchField.requestFocus();
        // The previous hit's highlight is cleared before anything else, even when the pattern
        // turns out empty.
        if (this.highlightTag != null) {
            this.textPane.getHighlighter().removeHighlight(this.highlightTag);
        }
        this.searchText = this.searchField.getText();
        // With ignore case on, the pattern is upper-cased here and the ignore flag is also passed
        // on to the searcher.
        if (this.ignoreCaseBox.isSelected()) {
            this.searchText = this.searchText.toUpperCase();
        }
        // An empty pattern stops here, leaving matchIndex, caret and field colour as they were.
        if (this.searchText.length() == 0) {
            return;
        }
        int dir = 1;
        if (!forward) {
            dir = -1;
        }
        // From-caret mode starts one step from the caret, else one step from the last hit; caret
        // at 40 searches from 41 forward or 39 backward, and after a hit at 17 the next forward
        // search starts at 18.
        if (this.fromCaretBox.isSelected()) {
            this.matchIndex = this.findMatch(this.searchText, this.textPane.getCaretPosition() + dir, !forward);
        }
        else {
            this.matchIndex = this.findMatch(this.searchText, this.matchIndex + dir, !forward);
        }
        // A negative result stays in matchIndex, so when it is -1 the next forward search not tied
        // to the caret starts again at offset 0.
        if (this.matchIndex >= 0) {
            this.searchField.setBackground(UIManager.getColor("TextField.background"));
            try {
                // The highlight spans the pattern's length from the hit: "abc" found at 17 marks
                // 17 to 20.
                this.highlightTag = this.textPane.getHighlighter().addHighlight(this.matchIndex, this.matchIndex + this.searchText.length(), this.searcher.greenHighlight);
                this.textPane.setCaretPosition(this.matchIndex);
                this.textPane.scrollRectToVisible(this.textPane.modelToView(this.matchIndex));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            this.searchField.setBackground(Color.red);
        }
    }

    /**
     * Picks the searcher's backward or forward lookup and passes start and the ignore-case flag
     * through unchanged.
     */
    private int findMatch(final String searchText, final int start, final boolean backw) {
        if (backw) {
            return this.searcher.lastIndexOfText(searchText, start, this.ignoreCaseBox.isSelected());
        }
        return this.searcher.indexOfText(searchText, start, this.ignoreCaseBox.isSelected());
    }

    public void focusSearchField() {
        this.searchField.requestFocus();
    }

    /**
     * Shows the panel, fills the field with txt and searches forward from offs, clearing the
     * backward box so later findNext calls also go forward; the hit is kept in matchIndex.
     */
    public void searchAt(String txt, final int offs) {
        this.setVisible(true);
        this.searchText = txt;
        this.searchField.setText(txt);
        this.backwardBox.setSelected(false);
        if (this.ignoreCaseBox.isSelected()) {
            txt = txt.toUpperCase();
        }
        if (this.highlightTag != null) {
            this.textPane.getHighlighter().removeHighlight(this.highlightTag);
        }
        this.matchIndex = this.searcher.indexOfText(txt, offs, this.ignoreCaseBox.isSelected());
        if (matchIndex >= 0) {
            try {
                // The highlight length uses txt after any upper-casing.
                this.highlightTag = this.textPane.getHighlighter().addHighlight(matchIndex, matchIndex + txt.length(), this.searcher.greenHighlight);
                this.textPane.setCaretPosition(matchIndex);
                this.textPane.scrollRectToVisible(this.textPane.modelToView(matchIndex));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of searchAt that searches backward from offs and checks the backward box, so
     * later findNext calls keep going backward; it leaves visibility and searchText unchanged.
     */
    public void searchBackAt(String txt, final int offs) {
        this.searchField.setText(txt);
        this.backwardBox.setSelected(true);
        if (this.ignoreCaseBox.isSelected()) {
            txt = txt.toUpperCase();
        }
        if (this.highlightTag != null) {
            this.textPane.getHighlighter().removeHighlight(this.highlightTag);
        }
        this.matchIndex = this.searcher.lastIndexOfText(txt, offs, this.ignoreCaseBox.isSelected());
        if (matchIndex >= 0) {
            try {
                this.highlightTag = this.textPane.getHighlighter().addHighlight(matchIndex, matchIndex + txt.length(), this.searcher.greenHighlight);
                this.textPane.setCaretPosition(matchIndex);
                this.textPane.scrollRectToVisible(this.textPane.modelToView(matchIndex));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static {
        // compact starts false, so panels get full labels unless it is set before they are built.
        SearchPanel.compact = false;
    }
}
