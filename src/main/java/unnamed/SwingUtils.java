/*
 * Static helpers that build and style compact Swing components, windows and rows. Most styling
 * methods change margins, fonts, alignment or the JComponent.sizeVariant client property and
 * return the same object so calls can be nested; many branch on isNimbusActive, which is read from
 * UIManager at each call. The frame and dialog helpers pack the window, shrink it to fit the
 * screen, center it and show it. Row builders walk mixed arrays of strings, integers and
 * components in order. Enabling helpers set the starting enabled state directly, then attach a
 * listener that keeps it in step.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.JTextComponent;

/** Swing helpers for compact styling, dialogs and small windows */
public final class SwingUtils {

    /**
     * Returns the same button so the call can wrap a constructor inline.
     */
    public static JButton setOrangeBackground(JButton b) {
        b.setBackground(Color.orange);
        return b;
    }

    /** Create a frame, put the content inside, and center it to the screen */
    public static JFrame createFrame(String title, Component content, boolean exitOnClose) {
        JFrame frame = new JFrame(title);
        // Without exitOnClose the frame keeps JFrame's default close operation.
        if (exitOnClose) frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(content, BorderLayout.CENTER);
        // Set before pack because a Window enforces its minimum size on resize, so the packed
        // frame is at least 70x50.
        frame.setMinimumSize(new Dimension(70, 50));
        frame.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Width is checked first, and that branch also cuts the height to 90%, so the height test
        // below sees the reduced value. Example on a 1920x1080 screen: a packed 2400x1300 frame
        // becomes 1536x1170, then 1536x972.
        if (frame.getWidth() > screenSize.getWidth())
            frame.setSize(new Dimension(8*(int)screenSize.getWidth()/10, 9*frame.getHeight()/10));
        if (frame.getHeight() > screenSize.getHeight())
            frame.setSize(new Dimension(frame.getWidth(), 9*(int)screenSize.getHeight()/10));
        // Centering comes after the resizing, so the final size is what gets centered.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return frame;
    }

    /** Show a modal dialog with a single button, Ok, and return when the dialog closes */
    public static boolean showModalDialog(Component parent, String title, Component content) {
        // A null parent gets the shared root frame as owner. Any other component is resolved
        // to its Frame or Dialog through getParentWindow.
        JDialog dialog = null;

        if (parent instanceof JFrame)
            dialog = new JDialog((JFrame)parent, title, true);
        else if (parent instanceof JDialog)
            dialog = new JDialog((JDialog)parent, title, true);
        else if (parent == null)
            dialog = new JDialog(JOptionPane.getRootFrame(), title, true);
        else if (parent instanceof Component) {
            Window win = getParentWindow(parent);
            dialog = new JDialog(win, title, java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        }
        // Built after the dialog exists because the dialog is passed to it; its cancelled flag is
        // read once setVisible returns.
        DialogButtonPanel buttonPanel = new DialogButtonPanel(dialog, true, true, "Ok");
        dialog.add(content, BorderLayout.CENTER);
        dialog.add(buttonPanel, BorderLayout.SOUTH);
        dialog.setMinimumSize(new Dimension(180, 120));
        // Same screen clamp as createFrame: a width over the screen becomes 80% of it with the
        // height cut to 90%, then a height still over the screen becomes 90% of it.
        dialog.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (dialog.getWidth() > screenSize.width)
            dialog.setSize(new Dimension(8*screenSize.width/10, 9*dialog.getHeight()/10));
        if (dialog.getHeight() > screenSize.getHeight())
            dialog.setSize(new Dimension(dialog.getWidth(), 9*screenSize.height/10));
        // Centered on the parent first; WindowPlacement.keepWithin then gets the final position
        // and size.
        dialog.setLocationRelativeTo(parent);
        WindowPlacement.keepWithin(null, dialog);
        // The dialog is modal, so this call blocks until the dialog is hidden, and only then is
        // the cancel state read.
        dialog.setVisible(true);
        return !buttonPanel.isCancelled();
    }

    /** Create a normal dialog (i.e. non-modal) and show it */
    public static JDialog createDialog(Component parent, String title, Component content) {
        // Same as createDialogWithFooter with no footer.
        return createDialogWithFooter(parent, title, content, null);
    }


    public static JDialog createDialogWithFooter(Component parent, String title, Component content, Component footer) {
        // Parent resolution matches showModalDialog, but every branch here creates a modeless
        // dialog.
        JDialog dialog = null;

        if (parent instanceof JFrame)
            dialog = new JDialog((JFrame)parent, title, false);
        else if (parent instanceof JDialog)
            dialog = new JDialog((JDialog)parent, title, false);
        else if (parent == null)
            dialog = new JDialog(JOptionPane.getRootFrame(), title, false);
        else if (parent instanceof Component) {
            Window win = getParentWindow(parent);
            dialog = new JDialog(win, title, java.awt.Dialog.ModalityType.MODELESS);
        }
        dialog.add(content, BorderLayout.CENTER);
        if (footer != null)
            dialog.add(footer, BorderLayout.SOUTH);
        dialog.setMinimumSize(new Dimension(180, 120));
        dialog.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        if (dialog.getWidth() > screenSize.width)
            dialog.setSize(new Dimension(8*screenSize.width/10, 9*dialog.getHeight()/10));
        if (dialog.getHeight() > screenSize.getHeight())
            dialog.setSize(new Dimension(dialog.getWidth(), 9*screenSize.height/10));
        dialog.setLocationRelativeTo(parent);
        WindowPlacement.keepWithin(null, dialog);
        // Modeless, so setVisible returns at once and the caller gets the visible dialog back
        // immediately.
        dialog.setVisible(true);
        return dialog;
    }

    /** Add a separator to the popup menu, unless it is empty or already ends with a separator */
    public static void addPopupSeparator(JPopupMenu p) {
        // An empty menu gets no separator, so a menu never starts with one.
        if (p.getComponentCount() == 0) return ;
        // Checking the last child prevents two separators in a row when sections are appended one
        // after another.
        if (p.getComponent(p.getComponentCount()-1) instanceof JPopupMenu.Separator) return ;
        p.addSeparator();
    }
    /** Add a separator to a menu, unless it is empty or already ends with a separator */
    public static void addMenuSeparator(JMenu m) {
        // Same checks as addPopupSeparator, applied to the menu's popup, which holds its items.
        if (m.getPopupMenu().getComponentCount() == 0) return ;
        if (m.getPopupMenu().getComponent(m.getPopupMenu().getComponentCount()-1) instanceof JPopupMenu.Separator) return ;
        m.addSeparator();
    }

    /** Compact a JButton with no borders and a size similar to the component */
    public static void compactButton(JButton b, Component textComp) {
        b.setMargin(new Insets(0, 0, 0, 0));
        b.setFocusPainted(false);
        // The button becomes a square as tall as textComp's preferred height at this moment, e.g.
        // 24 gives 24x24; later changes to textComp do not resize it.
        int h = textComp.getPreferredSize().height;
        b.setPreferredSize(new Dimension(h, h));
        if( isNimbusActive() ) {
            b.putClientProperty("JComponent.sizeVariant", "small");
            // updateUI reinstalls the UI delegate so the small size variant takes effect.
            b.updateUI();
        }
    }

    public static void setHeightToMatch(JComponent result, JComponent comp, int h) {
        // Keeps result's preferred width and sets its height to comp's preferred height plus h,
        // e.g. 22 + 4 gives 26; h may be negative.
        result.setPreferredSize(new Dimension(result.getPreferredSize().width, comp.getPreferredSize().height+h));
    }

    private static final Font smallFont = new Font("SansSerif", Font.PLAIN, 10);
    /** Make the button font slightly smaller */
    public static JButton styleSmallButton(JButton b) {
        b.setMargin( new Insets(0,0,0,0) );
        b.setFocusPainted( false );
        // An alignment of 0.75 places the button's alignment point three quarters down, matching
        // the labels and other items styled here when they share a horizontal BoxLayout.
        b.setAlignmentY( 0.75f );
        if( isNimbusActive() ) {
            // The smaller font is applied only under Nimbus; other look-and-feels keep the
            // button's font.
            b.setFont(smallFont);
            b.putClientProperty("JComponent.sizeVariant", "small");
        }
        return b;
    }

    /** Create an icon button. */
    public static JButton createIconButton(Icon iconImage) {
        JButton iconButton = new JButton( iconImage );
        if( isNimbusActive() ) {
            // Under Nimbus the button is 20x20 with the mini variant and negative insets that
            // shrink the space around the icon; otherwise it is 16x16 with zero margin.
            iconButton.setPreferredSize( new Dimension( 20, 20 ) );
            iconButton.putClientProperty("JComponent.sizeVariant", "mini");
            iconButton.setMargin(new Insets(-4, -7, -4, -7));
        } else {
            iconButton.setPreferredSize( new Dimension( 16, 16 ) );
            iconButton.setMargin(new Insets(0, 0, 0, 0) );
        }
        iconButton.setFocusPainted( false );
        return iconButton ;
    }

    public static JButton createSmallButton(String text) {
        JButton b = new JButton(text);
        styleSmallButton(b);
        // Sets the small variant even when Nimbus is off, whereas styleSmallButton sets it only
        // under Nimbus.
        b.putClientProperty("JComponent.sizeVariant", "small");
        return b;
    }

    public static boolean isNimbusActive() {
        // Tests for the nimbusRed color key, which the Nimbus defaults supply; the answer follows
        // whatever look-and-feel UIManager has installed at the time of the call.
        return UIManager.getColor("nimbusRed") != null;
    }

    public static boolean installNimbus() {
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            // Matches the first installed look-and-feel whose display name contains Nimbus; if
            // setting it throws, the trace is printed and the loop moves on to any later match.
            if (info.getName().contains("Nimbus")) {
                try {
                    // Components already created keep their old UI until they are updated, so this
                    // is best called before the interface is built.
                    UIManager.setLookAndFeel(info.getClassName())      ;
                    return true;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // False when no installed look-and-feel matched or every match failed.
        return false;
    }

    /** You must supply a valid url for this to be useful. */
    public static JButton createLinkButton(String text, String url) {
        JButton b = new JButton(text);
        b.setName(text);
        styleSmallButton(b);
        // styleButton runs after styleSmallButton, so its small font and center alignment replace
        // the 0.75 alignment and the Nimbus-only font set just before.
        styleButton(b);
        b.setToolTipText("URL: "+url);
        b.addActionListener(new OpenLinkListener(url));
        return b;
    }

    public static JMenuItem createLinkMenuItem(String text, String url) {
        JMenuItem b = new JMenuItem(text, Icons.highlightTextIcon);
        b.addActionListener(new OpenUrlListener2(url));
        return b;
    }

    /**
     * Size variant for the scroll bars only, read at each styleScrollPane call; the scroll pane
     * itself always gets small. Changing it affects only panes styled afterwards.
     */
    public static String sizeVariant = "small";
    public static JScrollPane styleScrollPane(JScrollPane s) {
        if( isNimbusActive() ) {
            s.getVerticalScrollBar().putClientProperty(
                    "JComponent.sizeVariant", sizeVariant);
            s.getHorizontalScrollBar().putClientProperty(
                    "JComponent.sizeVariant", sizeVariant);
            s.putClientProperty( "JComponent.sizeVariant", "small" );
            s.updateUI();
        }
        // Borders on the pane and its viewport are removed under every look-and-feel.
        s.setBorder(null);
        s.getViewport().setBorder(null);
        return s;
    }
    
    /** Compact an AbstractButton with a small font */
    public static AbstractButton styleButton(AbstractButton b) {
        b.setMargin( new Insets(0,0,0,0) );
        b.setFocusPainted( false );
        // Unlike styleSmallButton, the small font is set under every look-and-feel.
        b.setFont(smallFont);
        if( isNimbusActive() ) {
            b.putClientProperty("JComponent.sizeVariant", "small");
            b.updateUI();
        }
        // Center alignment, where the other compact helpers here use 0.75.
        b.setAlignmentY(Component.CENTER_ALIGNMENT);
        return b;
    }


    /** Compact a JTextField */
    public static JTextField styleTextField(JTextField t) {
        if( isNimbusActive() ) {
            // Only Nimbus gets the negative margins; elsewhere the field is returned unchanged.
            t.setMargin(new Insets(-3,-1,-3,-5));
        }
        return t;
    }

    /** Compact a JToggleButton */
    public static JToggleButton styleToggleButton(JToggleButton b) {
        b.setMargin( new Insets(0,0,0,0) );
        b.setFocusPainted( false );
        b.setAlignmentY( 0.75f );
        // The small variant is set and the UI reinstalled even when Nimbus is not active.
        b.putClientProperty("JComponent.sizeVariant", "small");
        b.updateUI();
        return b;
    }

    /** Compact a JLabel */
    public static JLabel styleLabel(JLabel t) {
        t.setAlignmentY(0.75f);
        // Nimbus shrinks the label through the size variant; other look-and-feels get the 10pt
        // smallFont instead.
        if( isNimbusActive() ) {
            t.putClientProperty("JComponent.sizeVariant", "small");
            t.updateUI();
        } else {
            t.setFont(smallFont);
        }
        return t;
    }

    public static JComponent styleComponent(JComponent t) {
        // JToggleButton is tested first; it is not a JButton, and its subclasses such as JCheckBox
        // also land here, so check boxes get toggle styling rather than styleCheckBox.
        if (t instanceof JToggleButton) return styleToggleButton((JToggleButton)t);
        else if (t instanceof JButton) return styleButton((AbstractButton)(JButton)t);
        // Any other component gets 0.75 alignment and the small variant, under every
        // look-and-feel.
        t.setAlignmentY(0.75f);
        t.putClientProperty("JComponent.sizeVariant", "small");
        t.updateUI();
        return t;
    }
    
    public static JCheckBox styleCheckBox(JCheckBox t) {
        t.setMargin( new Insets(0,0,0,0) );
        t.setFocusPainted( false );
        t.setAlignmentY(0.75f);
        if( isNimbusActive() ) {
            // Check boxes use the mini variant, one step below the small variant used for most
            // other controls.
            t.putClientProperty("JComponent.sizeVariant", "mini");
            t.updateUI();
        } else {
            t.setFont(smallFont);
        }
        return t;
    }

    public static JComboBox styleComboBox(JComboBox t) {
        t.setAlignmentY(0.75f);
        if (isNimbusActive()) {
            t.getInsets().set(-3, -1, -3, -5);
            t.putClientProperty("JComponent.sizeVariant", "small");
        }
        return t;
    }

    private static final Font tinyFont = new Font("SansSerif", Font.PLAIN, 9);
    public static JButton createIconTextButton(String title, Icon icon) {
        // A null icon selects the text-only constructor.
        JButton b = icon != null ? new JButton(title, icon) : new JButton(title);
        b.putClientProperty("JComponent.sizeVariant", "mini");
        b.setFont(tinyFont);
        if( isNimbusActive() ) {
            // Both branches drop the border; Nimbus also gets a negative horizontal margin and a
            // non-opaque button, while other look-and-feels get zero margin.
            b.setBorder(null);
            b.setMargin(new Insets( 0, -2, 0, -2 ) );
            b.setOpaque(false);
        } else {
            b.setBorder(null);
            b.setMargin(new Insets( 0, 0, 0, 0 ) );
        }
        // updateUI runs last so the mini variant set above is picked up.
        b.updateUI();
        return b;
    }

    /**
     * Public and mutable; getSmallFont returns this shared instance when the look-and-feel has no
     * smallFont.
     */
    public static FontUIResource dialogFont = new FontUIResource("Dialog", Font.PLAIN, 10);

    /** Returns the look-and-feel's small font, or a 10pt dialog font if there is none */
    public static Font getSmallFont() {
        Font f = UIManager.getFont( "smallFont" );
        if (f == null) return dialogFont;
        return f;
    }

    /** Makes the dialog frame close on escape key */
    public static void addEscapeKeyClose(Window frame) {
        Container c = null;
        // Only JFrame, JDialog and JWindow have a content pane to bind to, and other windows are
        // reported on standard output. The binding uses WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so
        // Escape fires whichever descendant has focus, and the false argument binds the key press
        // rather than its release.
        if( frame instanceof JFrame ) {
            c = ((JFrame) frame).getContentPane();
        } else if( frame instanceof JDialog ) {
            c = ((JDialog) frame).getContentPane();
        } else if( frame instanceof JWindow ) {
            c = ((JWindow) frame).getContentPane();
        } else {
            System.out.println( "Not a Frame nor Dialor: " + frame.getClass() );
        }
        ((JComponent)c).registerKeyboardAction(
                new CloseWindowListener( frame ),
                "Escape",
                KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    }
        
    /** Returns a read-only text component with text and optionally embedded components.
     * @param text   The text to show. Without components, text starting with "&lt;html&gt;"
     *     is shown as HTML. The text can contain $$1, $$2, (etc) which will be
     *     replaced by the components in order.
     * @param components The components to embed in the text
     * @return The text component
     */
    public static JTextComponent createMessageText(String text, JComponent... components) {
        JTextComponent t = null;
        // If we have one or more components to add, use a document that can hold components.
        if (components.length > 0) {
            // ConsoleDocument is used only when components are given, because they have to be
            // inserted into the text; the plain cases below need no such document.
            ConsoleDocument d = new ConsoleDocument();
            t = new JTextPane(d);
            d.appendText(text);
            // n counts markers from 1, so the k-th component replaces $$k.
            int n = 1;
            for (JComponent c : components) {
                // Each search starts at offset 0, so for each n the first occurrence of $$n is the
                // one replaced.
                int i = d.indexOfText("$$"+n, 0, false);
                // A missing marker is reported on standard output and the component is appended at
                // the end instead, so no component is lost.
                if( i < 0 ) { System.out.println("$$"+n+": not found in " + text); d.appendComponent(c); }
                else {
                    // 3 is the character count of a one-digit marker such as $$2.
                    d.setComponentAt(c, i, 3);
                }
                n++;
            }
        } else if (text.startsWith("<html>")) {
            t = new JTextPane();
            ((JTextPane)t).setContentType("text/html");
            t.setText(text);
        } else {
            t = new JTextArea(text);
        }
        t.setBorder(new EmptyBorder(3, 5, 8, 2));
        t.setEditable(false);
        Color bg = UIManager.getColor("Panel.background");
        // The background is the panel color with its blue channel nudged by shiftBlue, so the text
        // stands apart from the surrounding panel.
        t.setBackground(shiftBlue(bg));
        // Moving the caret to 0 keeps a scrolled view at the start of the text.
        t.setCaretPosition(0);
        return t;
    }

    
    public static Color shiftBlue(Color c) {
        int b = c.getBlue();
        // Blue above 128 drops by a factor of 10/11 (238 becomes 216); 128 or below rises by 11/10
        // (100 becomes 110, 128 becomes 140), so the result stays within 0..255. Red and green are
        // kept and the result is opaque.
        return new Color(c.getRed(), c.getGreen(), b > 128 ? 10*b/11 : 11*b/10); 
    }

    /** Make a copy of the color for editing */
    public static Color copyColor(Color col0) {
        // A null color yields red; the copy keeps only RGB, so any alpha becomes fully opaque.
        return col0 != null ? new Color(col0.getRed(), col0.getGreen(), col0.getBlue()) : Color.red;
    }

    /** Create a label with the text field font, left-aligned */
    public static JComponent createLabel( String s ) {
        JLabel label = new JLabel( s );
        // Uses the text field font rather than the label font, so the label matches adjacent
        // fields.
        label.setFont( UIManager.getFont( "TextField.font" ) );
        label.setOpaque(false);
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        return label ;
    }

    /** Adds a left-aligned FlowLayout panel around the components, to ensure left alignment */
    public static JPanel leftAlignedPanel(Component c, int gap) {
        // gap is horizontal only; the vertical gap is 0, and the panel is non-opaque so the
        // parent's background shows.
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, gap, 0));
        p.setOpaque(false);
        p.add(c);
        return p;
    }
    /** Adds a right-aligned FlowLayout panel around the components, to ensure right alignment */
    public static JPanel rightAlignedPanel(Component c, int gap) {
        // Same as leftAlignedPanel with right alignment.
        JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT, gap, 0));
        p.setOpaque(false);
        p.add(c);
        return p;
    }
    /** Plain, unstyled, row of components. You probably should use {@link #createStyledRow(java.lang.Object[])} instead */
    public static JPanel createRow(Object... items) {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        for (Object o : items) {
            if (o instanceof String) {
                String s = "" + o;
                p.add(new JLabel("" + o));
            } else if (o instanceof Integer) {
                // Positive integers add a fixed strut of that many pixels; 0 or a negative value
                // adds glue that absorbs spare width.
                int isp = (Integer)o;
                if (isp > 0) p.add(Box.createHorizontalStrut(isp));
                else p.add(Box.createHorizontalGlue());
            } else if (o instanceof Component) {
                p.add((Component)o);
            } else {
                // Any other item is skipped with a stack trace printed to standard output; the row
                // is still built.
                new Throwable("unsupported " + o).printStackTrace(System.out);
            }
        }
        return p;
    }

    
    /** Creates a styled row of components. This is a convenience way to
     * create dialog panels easily.
     *
     * @param items Can be a: Component or Integer or String. You typically mix strings with components
     * @return The created panel
     */
    public static JPanel createStyledRow(Object... items) {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        for (Object o : items) {
            if (o instanceof String) {
                String s = "" + o;
                p.add(SwingUtils.styleLabel(new JLabel("" + o)));
            } else if (o instanceof Integer) {
                int isp = (Integer)o;
                if (isp > 0) p.add(Box.createHorizontalStrut(isp));
                else p.add(Box.createHorizontalGlue());
            } else if (o instanceof JComponent) {
                // JComponents are passed through styleComponent, which changes the caller's
                // component in place; plain AWT components are added as they are.
                p.add(SwingUtils.styleComponent((JComponent)o));
            } else if (o instanceof Component) {
                p.add((Component)o);
            } else {
                new Throwable("unsupported " + o).printStackTrace(System.out);
            }
        }
        return p;
    }

    public static JTextField addSuggestionList(final JTextField t, List suggestions, boolean unique) {
        // A null or empty list returns the field with no listener attached.
        if (suggestions == null || suggestions.size() == 0) return t;
        // The handler is attached as a mouse listener and gets the list and the unique flag as
        // given.
        t.addMouseListener(new SuggestionPopupHandler(t, suggestions, unique));
        return t;
    }

    /** Show a small message window that disappears after the given delay */
    public static JWindow showTimedMessage(long hideInMs, String message, Component parent) {
        // A JWindow has no title bar, so the small cross button in the top-right row is the manual
        // way to close it.
        final JWindow w = new JWindow();
        JPanel p2 = new JPanel(new BorderLayout());
        w.add(p2, BorderLayout.CENTER);
        p2.setBorder(new LineBorder(Color.black));
        JTextArea a = new JTextArea(message);
        a.setFont(UIManager.getFont("Label.font"));
        a.setBorder(new EmptyBorder(10, 10, 10, 10));
        // I want the bg color the same as any other text focus in a message
        p2.setBackground(a.getBackground());
        p2.add(a, BorderLayout.CENTER);
        JPanel p3 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 1));
        JButton close = new JButton(Icons.smallCrossIcon);
        p3.add(close);
        close.setMargin(new Insets(0, 0, 0, 0));
        p2.add(p3, BorderLayout.NORTH);
        close.addActionListener(new HideWindowListener2(w));

        w.pack();
        w.setLocationRelativeTo(parent);
        w.setVisible(true);
        // The timer starts only after the window is shown; the returned window lets the caller
        // hide it sooner.
        new HideWindowAfterDelay(hideInMs, w).start();
        return w;
    }

    public static boolean isShiftPressed(ActionEvent evt) {
        // A null event counts as no modifier held.
        if (evt == null) return false;
        // Masks the modifier bits and compares them with the mask, so other held keys do not
        // affect the result.
        return (evt.getModifiers() & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK;
    }
    public static boolean isCtrlPressed(ActionEvent evt) {
        if (evt == null) return false;
        return (evt.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK;
    }
    public static boolean isAltPressed(ActionEvent evt) {
        if (evt == null) return false;
        return (evt.getModifiers() & KeyEvent.ALT_MASK) == KeyEvent.ALT_MASK;
    }
    /**
     * Same test for any InputEvent, such as mouse or key events.
     */
    public static boolean isCtrlPressedInput(InputEvent evt) {
        if (evt == null) return false;
        return (evt.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK;
    }

    /** Use this for an additive selection, in a list or tree */
    public static boolean isExtendSelection(MouseEvent e) {
        // On Mac, Command or Shift extends the selection; elsewhere Control or Shift does.
        if (DesktopUtils.isMac()) return e.isMetaDown() || e.isShiftDown();
        else return e.isControlDown() || e.isShiftDown();
    }

    public static void fadeOutAndDispose(final Window w) {
        // Without opacity support there is nothing to fade, so the window is disposed at once.
        if (!supportsOpacity(w)) {
            w.dispose();
            return;
        }
        // Otherwise the fade runs on a new FadeOutThread, and this method returns without waiting
        // for it.
        Thread t = new FadeOutThread(w);
        t.start();
    }

    public static boolean supportsOpacity(Window w) {
        try {
            // True if the com.sun.awt.AWTUtilities class can be loaded; otherwise the check falls
            // through to look for a public getOpacity method on the window's class.
            Class.forName("com.sun.awt.AWTUtilities");
            return true;
        }
        catch (Exception e) {
        }
        try {
            // getMethod throws when the method is absent, which the catch turns into false.
            Method m = w.getClass().getMethod("getOpacity");
            if (m == null) return false;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public static float getOpacity(Window w, float def) {
        try {
            // Any failure, from a missing method to a failed call, returns def.
            Method m = w.getClass().getMethod("getOpacity");
            return (Float)m.invoke(w);
        }
        catch (Exception e) {
            return def;
        }
    }

    /** Set window opacity by reflection
     * @param w The window whose opacity to set
     * @param f Opacity: 0 is invisible, 1 is solid
     */
    public static void setOpacity(Window w, float f) {
        // JFrames also get the Window.alpha root pane property, set regardless of which of the
        // attempts below succeeds.
        if( w instanceof JFrame ) {
            JFrame frame = (JFrame)w;
            frame.getRootPane().putClientProperty( "Window.alpha", f);
        }
        // Try Window.setOpacity first
        try {
            // Any exception from the lookup or from the call itself falls through to the
            // AWTUtilities attempt.
            Method m = w.getClass().getMethod("setOpacity", float.class);
            m.invoke(w, f);
            return;
        }
        catch (Exception e) {
        }
        try {
            // Fall back to com.sun.awt.AWTUtilities
            Class awtUtilities = Class.forName("com.sun.awt.AWTUtilities");
            Method m = awtUtilities.getMethod("setWindowOpacity", Window.class, float.class);
            m.invoke(null, w, f);
            return;
        }
        catch (Exception e) {
            // When both attempts fail, no exception reaches the caller; only a message is printed.
            System.out.println("Can't set window opacity: " + e.getMessage());
        }
    }

    public static void makeTransparent(JComponent comp) {
        if (comp instanceof JTabbedPane) {
            comp.setOpaque(false);
            // Tabbed panes also get a white background with alpha 0.
            comp.setBackground(new Color(255, 255, 255, 0));
        } else if (comp instanceof JScrollPane) {
            // The viewport has to be made transparent as well
            JScrollPane s = (JScrollPane)comp;
            s.setOpaque(false);
            s.getViewport().setOpaque(false);
            comp.setOpaque(false);
        } else comp.setOpaque(false);
        // Recurses into every child, so a whole subtree becomes non-opaque; children that are not
        // JComponents, and their descendants, are skipped.
        for (Component c : comp.getComponents()) {
            if (c instanceof JComponent) {
                makeTransparent((JComponent)c);
            }
        }
    }

    /** Adds a window focus listener for the specified component to the window, and returns it */
    public static final WindowAdapter addFocusTracker(Window w, Component popup) {
        FocusOnceListener l = new FocusOnceListener(popup, w);
        // The listener is returned so the caller can later remove it from the window.
        w.addWindowFocusListener(l);
        return l;
    }

    public static void selectAllOnFocus(final JTextComponent comp) {
        comp.addFocusListener(new SelectAllOnFocus(comp));
    }

    public static void enableWhenSelected(AbstractButton master, JComponent... cc) {
        // The starting state is set here because the listener only reacts to later changes.
        for (JComponent c : cc) c.setEnabled(master.isSelected());
        master.addChangeListener(new EnableIfSelected(cc, master));
    }
    public static void enableWhenUnselected(AbstractButton master, JComponent... cc) {
        // Same pattern inverted: components are enabled only while master is unselected.
        for (JComponent c : cc) c.setEnabled(!master.isSelected());
        master.addChangeListener(new EnableIfUnselected(cc, master));
    }
    public static void enableForIndex(final JComboBox cb, final int index, final boolean match, JComponent... cc) {
        // With match true the components are enabled only at index; with false, at every other
        // index. Example: index 0 with match false enables them once any item other than the first
        // is chosen. Since getSelectedIndex is -1 with no selection, index -1 with match true
        // enables them only while nothing is selected.
        for (JComponent c : cc) {
            if (match) c.setEnabled(cb.getSelectedIndex() == index);
            else c.setEnabled(cb.getSelectedIndex() != index);
        }
        cb.addActionListener(new EnableIfIndexMatches(cc, match, cb, index));
    }
    public static Window getParentWindow(Component c) {
        // A null component, or a climb that runs past the top of the hierarchy, ends at the shared
        // root frame from JOptionPane.
        if (c == null) return JOptionPane.getRootFrame();
        // Only Frame and Dialog stop the climb; any other container, including a JWindow, is
        // passed over and the search continues with its parent.
        if (c instanceof Frame || c instanceof Dialog) {
            return (Window)c;
        }
        // A menu item only triggers a printed warning trace; the climb still continues through its
        // parents.
        if (c instanceof JMenuItem) {
            // Do not ask for parent window, that probably won't work
            new Throwable("Not a good idea to search for the paretn window of a menuitem").printStackTrace(System.out);
        }
        return getParentWindow(c.getParent());
    }

    /**
     * Shared event with a throwaway Object source, id 0 and an empty command; its modifiers are 0,
     * so isShiftPressed, isCtrlPressed and isAltPressed all return false for it.
     */
    final static ActionEvent emptyEvent = new ActionEvent(new Object(), 0, "");


    /** Creates a search field. */
    public static JTextField createSearchField(String hintText, boolean hideLabelOnFocus) {
        // A 15x15 light gray eyedropper icon is passed to the hint field along with the hint text.
        Icons hintIcon = Icons.eyedropperIcon(15.0, 15.0, Color.lightGray);
        JTextField searchField;
        searchField = new HintTextField(hideLabelOnFocus, hintIcon, hintText);
        
        searchField.addFocusListener(new RepaintOnFocusListener( searchField ));
        return searchField ;
    }

    public static JPanel createSpacedRow(int horizontalSpace, Object... cc) {
        // FlowLayout with no gaps of its own; all spacing comes from the struts added below.
        JPanel all = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        all.setOpaque(false);
        for (Object o : cc) {
            if (o instanceof Component) all.add((Component)o);
            else if (o instanceof Integer) all.add(Box.createHorizontalStrut((Integer)o));
            else if (o instanceof String) all.add(new JLabel("" + o));
            // A strut follows every item, including the last one and any item of an unsupported
            // type that was otherwise ignored; three items with space 5 give three 5-pixel struts.
            // Integers always become struts here, never glue.
            all.add(Box.createHorizontalStrut(horizontalSpace));
        }
        return all;
    }
    public static JPanel createSpacedRowFromList(int space, List cc) {
        // Builds through createSpacedBox, so the result uses a horizontal BoxLayout rather than
        // the FlowLayout of createSpacedRow.
        return createSpacedBox(space, cc.toArray(new Object[cc.size()]));
    }

    public static JPanel createSpacedBox(int horizontalSpace, Object... cc) {
        JPanel all = new JPanel();
        // Same item handling as createSpacedRow, but along an X-axis BoxLayout, which lets each
        // component grow toward its maximum size where FlowLayout keeps the preferred size.
        all.setLayout(new BoxLayout(all, BoxLayout.X_AXIS));
        all.setOpaque(false);
        for (Object o : cc) {
            if (o instanceof Component) all.add((Component)o);
            else if (o instanceof Integer) all.add(Box.createHorizontalStrut((Integer)o));
            else if (o instanceof String) all.add(new JLabel("" + o));
            all.add(Box.createHorizontalStrut(horizontalSpace));
        }
        return all;
    }
}
