/*
 * Main drawing window: a null-layout canvas holding free Swing components that the user adds,
 * drags, selects and restyles through the action classes. Those actions share two lists here.
 * components holds each element added by addComponent, the toolbar included, and selection holds
 * the chosen subset. The first selected entry supplies the font and preview colors. Each element
 * keeps its selected and unselected borders as client properties, so refreshSelection only swaps
 * them. A background image, set directly or by screen capture, is painted by ContentPanel beneath
 * the elements.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public final class MainFrame2 extends JFrame {

    JComponent toolPanel=null;
    final List components = new ArrayList();
    final List selection = new ArrayList();
    /**
     * Null means no image; setBackgroundImage keeps the panel's opacity in step with it.
     */
    BufferedImage backgroundImage = null;
    ColorSwatch stylePreview = new ColorSwatch(this);
    /**
     * Identity transform with antialiasing and fractional metrics turned on.
     */
    FontRenderContext fontRenderContext = new FontRenderContext(new AffineTransform(1f, 0, 0, 1f, 0, 0), true, true);
    private Font uiFont;
    final JPanel contentPanel;

    /**
     * Order matters here: the canvas must exist before shortcuts are bound to it and before
     * buildToolbar adds to it, and the frame is shown last. Passing true makes closing the window
     * exit the JVM.
     */
    public MainFrame2(boolean stopOnExit) {
        super("tDraw");
        uiFont = new Font("Lucida Sans Unicode", Font.PLAIN, 24);
        setFont(uiFont);
        if (stopOnExit) {
            setDefaultCloseOperation(EXIT_ON_CLOSE);
        }
        contentPanel = new ContentPanel(this);
        contentPanel.setLayout(null);
        setContentPane(contentPanel);
        CanvasClickListener l;
        contentPanel.addMouseListener(l = new CanvasClickListener(this));
        registerShortcuts();
        setSize(600, 550);
        setLocationRelativeTo(null);
        buildToolbar();
        setVisible(true);
    }

    /**
     * Arrow keys go through bindKey, so Shift plus an arrow reaches the same listener as the bare
     * key.
     */
    private void registerShortcuts() {
        bindKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK, false), new SelectAllListener2(this));
        bindKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK, false), new ToggleVisibilityListener2(this));
        bindKey(KeyEvent.VK_LEFT, new NudgeLeftListener(this));
        bindKey(KeyEvent.VK_RIGHT, new NudgeRightListener(this));
        bindKey(KeyEvent.VK_UP, new StepDownListener(this));
        bindKey(KeyEvent.VK_DOWN, new StepUpListener(this));
    }

    /**
     * Shifts each selected element by the deltas without repainting. For example, (0, -1) moves
     * every one up by one pixel.
     */
    void moveSelected(int dX, int dY) {
        for (Iterator it = selection.iterator(); it.hasNext();) {
            JComponent c = (JComponent) it.next();
            Point p2 = c.getLocation();
            c.setLocation(p2.x + dX, p2.y + dY);
        }
    }

    private void bindKey(int awtCode, ActionListener l) {
        bindKeyStroke(KeyStroke.getKeyStroke(awtCode, 0, false), l);
        bindKeyStroke(KeyStroke.getKeyStroke(awtCode, InputEvent.SHIFT_DOWN_MASK, false), l);
    }

    /**
     * WHEN_IN_FOCUSED_WINDOW lets shortcuts fire even while a text element holds focus.
     */
    private void bindKeyStroke(KeyStroke ks, ActionListener l) {
        ((JComponent) getContentPane()).registerKeyboardAction(l, "nomatter", ks, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Records the element, adds it to the canvas and stores both borders for refreshSelection.
     * Both borders are 4 pixels wide, so selecting never changes the content area. Z-order 0 draws
     * the new element above all others. Returns its argument.
     */
    public JComponent addComponent(JComponent c) {
        components.add(c);
        contentPanel.add(c);
        EmptyBorder eb = new EmptyBorder(4, 4, 4, 4);
        c.putClientProperty("nonSelectedBorder", eb);
        c.setBorder(eb);
        c.putClientProperty("selectedBorder", BorderFactory.createLineBorder(NamedColors.withAlpha(Color.blue, 80), 4));
        contentPanel.setComponentZOrder(c, 0);
        return c;
    }

    /**
     * Without an image the panel is opaque and fills its background. With one,
     * super.paintComponent skips that fill and the image shows instead.
     */
    public void setBackgroundImage(BufferedImage bi) {
        contentPanel.setOpaque(bi == null);
        this.backgroundImage = bi;
        repaint();
    }

    JPanel createToolPanel() {
        JPanel toolPanel = new JPanel();
        addMouseHandler(toolPanel);
        return toolPanel;
    }

    /**
     * Builds the floating tool palette: a tinted panel with a black-lined inner panel, a header
     * with a close button, and a FormPanel of tool buttons, each wired to its action. The palette
     * is added as an element first and sized only at the end, once all buttons are in.
     */
    void buildToolbar() {
        final JPanel toolPanel = createToolPanel();
        toolPanel.setBackground(new Color(120, 120, 220, 40));
        final JPanel panel2 = new JPanel(new BorderLayout());
        panel2.setOpaque(false);
        panel2.setBorder(new LineBorder(Color.black, 1));
        toolPanel.setLayout(new BorderLayout());
        toolPanel.add(panel2, BorderLayout.CENTER);
        JPanel toolHeader = new JPanel();
        toolHeader.setLayout(new BoxLayout(toolHeader, BoxLayout.X_AXIS));
        JLabel toolHeaderLabel = new JLabel("Tools");
        toolHeader.add(toolHeaderLabel);
        final JButton closeButton = SwingUtils.createIconButton(Icons.smallCrossIcon);
        toolHeader.add(Box.createHorizontalGlue());
        toolHeader.add(closeButton);
        closeButton.setToolTipText("Can be restored with Ctrl+T");
        // Its tooltip points to the Ctrl+T binding made in registerShortcuts.
        closeButton.addActionListener(new HideDialogListener2(this));
        panel2.add(toolHeader, BorderLayout.NORTH);
        toolPanel.setLocation(20, 50);
        // Kept in the field so acquireImage can hide it.
        this.toolPanel = addComponent(toolPanel);
        FormPanel fp = new FormPanel(2);
        fp.setOpaque(false);
        panel2.add(fp, BorderLayout.CENTER);
        fp.getFormLayout().setWeights(new double[]{1, 1});
        JButton b = createToolButton(Icons.smallCrossIcon);
        b.setToolTipText("Remove selected elements");
        fp.addComponent(b,false);
        b.addActionListener(new DeleteAction2(this));
        b = createToolButton(Icons.boxIcon);
        b.setToolTipText("Shot the image behind this frame and set as background");
        fp.addComponent(b,false);
        b.addActionListener(new ScreenshotAction2(this));
        b = createToolButton(Icons.frameIcon(16, 16));
        b.setToolTipText("acquire an image, Ctrl to put the actual content to clipboard, without toolbar");
        fp.addComponent(b, false);
        b.addActionListener(new AcquireAction(this));
        fp.addLabel("");
        b = createToolButton(Icons.folderIcon(22, 22, true));
        b.setToolTipText("Move selected to back");
        fp.addComponent(b,false);
        // BringToFrontAction moves the selection to the highest z-order index, which is painted
        // first, hence the tooltip about moving to the back.
        b.addActionListener(new BringToFrontAction(this));
        b = createToolButton(Icons.folderIcon(22, 22, true));
        b.setToolTipText("Move selected to front");
        fp.addComponent(b,false);
        // SendToBackAction uses index 0, which is painted last, matching the tooltip about moving
        // to the front.
        b.addActionListener(new SendToBackAction(this));
        b = createToolButton(Icons.stackedBlocksIcon);
        b.setToolTipText("Copy selected elements");
        fp.addComponent(b,false);
        b.addActionListener(new CopyAction3(this));
        b = createToolButton(Icons.letterGIcon);
        b.setToolTipText("Choose Font");
        fp.addComponent(b,false);
        b.addActionListener(new ChooseFontAction(this, b));
        b = createToolButton(Icons.doubleBarArrowIcon);
        b.setToolTipText("Set size to fit content (preferred size)");
        fp.addComponent(b,false);
        b.addActionListener(new FitSizeAction(this));
        fp.getFormLayout().addSpacer();
        b = createToolButton(Icons.letterBoxIcon(16, 16, Color.magenta, "A"));
        b.setToolTipText("Add a label, press Shift for a multiline");
        fp.addComponent(b,false);
        b.addActionListener(new AddTextAction(this));

        // Arrow from (0, 8) to (16, 8) across the 16 by 16 icon. It uses queue width 1.5, head
        // size 5 and width ratio 1.2, in ArrowPanel's argument order.
        GeneralPath arrowPath = ShapeFactory.arrow(0, 8, 16, 8, 1.5,5,1.2, 0, 0);
        b = createToolButton(Icons.fromObjects(16, 16, new Object[]{arrowPath}));
        b.setToolTipText("Add an arrow");
        fp.addComponent(b,false);
        b.addActionListener(new AddArrowAction(this));

        b = createToolButton(Icons.ringArcBlueIcon);
        b.setToolTipText("Add a symbol");
        fp.addComponent(b,false);
        b.addActionListener(new AddShapeAction(this));
        
        b = createToolButton(Icons.letterBoxIcon(21,21,Color.white,"µ"));
        b.setToolTipText("Special character as gylph");
        fp.addComponent(b,false);
        b.addActionListener(new FontMenuAction(this,b));
            
        b = createToolButton(Icons.letterBoxIcon(21,21,Color.black,"µ"));
        b.setToolTipText("add outlined text");
        fp.addComponent(b,false);
        b.addActionListener(new AddOutlinedTextListener(this,b));
        
        
        b = createToolButton(
            Icons.overlayIcon(16,16,
                Icons.frameIcon(12, 12), 6,6,
                Icons.smallBulletIcon,0,0
                )
            );
        
        
        b.setToolTipText("Paste image from clipboard, Ctrl to paste as background");
        fp.addComponent(b,false);
        b.addActionListener(new ImageInsertListener(this));
        
        fp.getFormLayout().endRow();
        fp.addComponent(stylePreview);
        fp.getFormLayout().endRow();
        // The null-layout canvas never sizes its children, so the palette takes its preferred size
        // once it is complete.
        toolPanel.setSize(toolPanel.getPreferredSize());

    }

    /**
     * Adds a 200 by 120 ArrowPanel at (300, 200) with the drag handler and a magenta background
     * from withAlpha with 20.
     */
    final void addArrowPanel() {
        JPanel panel = new ArrowPanel();
        panel.setBackground(NamedColors.withAlpha(Color.magenta, 20));
        addMouseHandler(panel);
        panel.setSize(200, 120);
        panel.setLocation(300, 200);
        addComponent(panel);
    }

    /**
     * Pins the minimum, maximum, preferred and current size to one value: 30 by 28 under Nimbus,
     * 27 by 26 otherwise. This stops layouts from resizing the button.
     */
    public static JButton createToolButton(Icon icon) {
        JButton b = new JButton(icon);
        SwingUtils.styleButton(b);
        Dimension dimension;
        if (SwingUtils.isNimbusActive()) {
            dimension = new Dimension(30, 28);
        } else {
            dimension = new Dimension(27, 26);
        }
        b.setSize(dimension);
        b.setMinimumSize(dimension);
        b.setMaximumSize(dimension);
        b.setPreferredSize(dimension);
        return b;
    }

    /**
     * Hides the frame, grabs the screen rectangle with Robot and sets it as the background. Any
     * failure, such as Robot being unavailable in a headless environment, is printed. The finally
     * block shows the frame again in every case. CaptureRunnable calls this on the event thread.
     */
    void captureScreen(Point location, Dimension size) {
        setVisible(false);
        try {
            Robot rob = new Robot();
            Rectangle rc = new Rectangle(location.x, location.y, size.width, size.height);
            final BufferedImage bi = rob.createScreenCapture(rc);
            setBackgroundImage(bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            setVisible(true);
        }
    }

    /**
     * Hides the toolbar and repaints before starting ScreenCaptureThread. It relies on
     * buildToolbar having set toolPanel.
     */
    public void acquireImage() {
        toolPanel.setVisible(false);
        repaint();
        new ScreenCaptureThread(this).start();
    }

    /**
     * Gives every element the stored border that matches its selection membership. It then copies
     * the first selected element's colors into stylePreview; with an empty selection the preview
     * keeps its last colors.
     */
    void refreshSelection() {
        for (Iterator it = components.iterator(); it.hasNext();) {
            JComponent c = (JComponent) it.next();
            if (selection.contains(c)) {
                c.setBorder((Border) c.getClientProperty("selectedBorder"));
            } else {
                c.setBorder((Border) c.getClientProperty("nonSelectedBorder"));
            }
        }
        if (!selection.isEmpty()) {
            JComponent c = (JComponent) selection.get(0);
            stylePreview.foreground = c.getForeground();
            stylePreview.background = c.getBackground();
            stylePreview.repaint();

        }
        repaint();
    }

    /**
     * One BoxDragHandler serves as the mouse, motion and wheel listener, so a single object sees
     * all of an element's pointer events.
     */
    void addMouseHandler(JComponent component) {
        BoxDragHandler dragHandler = new BoxDragHandler(this, component);
        component.addMouseListener(dragHandler);
        component.addMouseMotionListener(dragHandler);
        component.addMouseWheelListener(dragHandler);
    }

    /**
     * Passes the current background, or white when it is null, through withAlpha with the given
     * value.
     */
    static void tintBackground(JComponent component, int alpha) {
        Color baseColor = Color.white;
        if (component.getBackground() != null) {
            baseColor = component.getBackground();
        }
        component.setBackground(
                NamedColors.withAlpha(baseColor, alpha));
    }
}
