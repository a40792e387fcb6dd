/*
 * Builds a right-aligned row with a Cancel button and a close button, recording the user's choice
 * in the confirmed and cancelled flags that isConfirmed and isCancelled report. The owner may be a
 * JFrame, JDialog or JInternalFrame. Its content pane gets an Escape binding that cancels, and a
 * focus listener that focuses a chosen component, or else the close button, once. The button
 * listeners, the Escape listener, confirm and cancel all end in closeOwner, which hides and
 * disposes the owner.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * One of these buttons will always perform default confirm or cancel action
 */
public class DialogButtonPanel extends JPanel {

    private final JButton cancelButton = new JButton("Cancel", Icons.smallCrossIcon);
    final JButton closeButton = new JButton("Close");

    /**
     * Both flags stay false until a button, Escape, confirm or cancel sets one, and each of those
     * clears the other.
     */
    boolean confirmed = false;
    boolean cancelled = false;

    final Object owner;
    /**
     * FocusOnActivateListener clears this after the first focus, so later reactivations do not
     * move focus again.
     */
    boolean focusPending = true;

    public DialogButtonPanel(Object owner,
                             boolean hasCancelButton,
                             boolean autoHide,
                             String closeText) {
        // By default the close button is focused on first activation.
        this(owner, hasCancelButton, autoHide, closeText, true, null);
    }

    public DialogButtonPanel(Object owner,
                             boolean hasCancelButton,
                             boolean autoHide,
                             String closeText,
                             boolean autoFocus,
                             JComponent focusOnThis) {

        super(new FlowLayout(FlowLayout.RIGHT));
        this.owner = owner;
        this.setOpaque(false);

        // The Cancel button is always added and only hidden when unwanted, so getCancelButton
        // still returns a real button.
        this.add(this.cancelButton);

        if (!hasCancelButton) {
            this.cancelButton.setVisible(false);
        }

        this.closeButton.setText(closeText);
        this.add(this.closeButton);

        SwingUtils.styleButton(this.closeButton);

        // The check icon appears when the text is "ok" in any case, or when Cancel is shown.
        if (closeText.equalsIgnoreCase("ok") || hasCancelButton) {
            this.closeButton.setIcon(Icons.checkBoxIcon);
        }

        this.closeButton.addActionListener(new ConfirmListener2(this));
        // Close always closes the owner; Cancel closes it only when autoHide is true, and
        // otherwise just sets the flags.
        this.cancelButton.addActionListener(new CancelListener2(this, autoHide));

        this.closeButton.setMargin(new Insets(0, 2, 0, 2));
        this.cancelButton.setMargin(new Insets(0, 2, 0, 2));

        // add invisible key binding to root if escape key pressed

        JComponent root = null;

        if (owner instanceof JFrame) {
            try {
                // A content pane that is not a JComponent makes the cast fail; the trace is
                // printed and no Escape binding is made.
                root = (JComponent) ((JFrame) owner).getContentPane();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (owner instanceof JDialog) {
            try {
                root = (JComponent) ((JDialog) owner).getContentPane();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (owner instanceof JInternalFrame) {
            try {
                root = (JComponent) ((JInternalFrame) owner).getContentPane();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Other owners get no Escape binding, and a non-null owner that is a Component is also
            // hidden.
            if (owner == null) {
                new Throwable("null frame").printStackTrace();
            } else {
                new Throwable("invalid frame " + owner.getClass().getName()).printStackTrace();
                // force to invisible
                if (owner instanceof Component) {
                    ((Component) owner).setVisible(false);
                }
            }
        }

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Escape work wherever focus is inside the content
        // pane.
        if (root != null) {

            // Handle escape key press - simulate cancel
            root.registerKeyboardAction(new EscapeKeyListener2(this),
                    "Escape",
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        }

        // autofocus on key button when parent opens
        if (autoFocus || focusOnThis != null) {

            // Only JFrame and JDialog owners get this listener registered as a window focus
            // listener.
            FocusOnActivateListener wa = new FocusOnActivateListener(this, focusOnThis);

            if (owner instanceof JFrame) {
                ((JFrame) owner).addWindowFocusListener(wa);

            } else if (owner instanceof JDialog) {
                ((JDialog) owner).addWindowFocusListener(wa);

            } else if (owner instanceof JInternalFrame) {
                JInternalFrame iframe = (JInternalFrame) owner;
            }
        }
    }

    public JButton getCloseButton() {
        return this.closeButton;
    }

    public JButton getCancelButton() {
        return this.cancelButton;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Hides the owner before disposing it; owners of any other type, including null, are left
     * untouched.
     */
    final void closeOwner() {
        if (owner instanceof JFrame) {
            ((JFrame) owner).setVisible(false);
            ((JFrame) owner).dispose();
        } else if (owner instanceof JDialog) {
            ((JDialog) owner).setVisible(false);
            ((JDialog) owner).dispose();
        } else if (owner instanceof JInternalFrame) {
            ((JInternalFrame) owner).setVisible(false);
            ((JInternalFrame) owner).dispose();
        } else if (owner instanceof Window) {
            ((Window) owner).setVisible(false);
            ((Window) owner).dispose();
        }
    }

    public void confirm() {
        this.confirmed = true;
        this.cancelled = false;
        closeOwner();
    }

    /**
     * Unlike the Cancel button with autoHide false, this always closes the owner.
     */
    public void cancel() {
        this.confirmed = false;
        this.cancelled = true;
        closeOwner();
    }

    // Enables or disables the "close" button; the "Cancel" button is not affected.
    public void setCloseEnabled(boolean enabled) {
        this.closeButton.setEnabled(enabled);
    }

    public void setCloseBackground(Color color) {
        closeButton.setBackground(color);
    }
}
