package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.LineBorder;

public final class ShapeWindow extends JFrame {
    GeneralPath path = new GeneralPath();
    AffineTransform transform = AffineTransform.getScaleInstance(5.0, 5.0);

    double scale = 5.0;

    final JLabel statusLabel = new JLabel("status");

    private final JTextField textField = new JTextField();

    BufferedImage image = null;

    final JPanel backgroundPanel = new JPanel();

    Point2D currentPoint = new Point2D.Double();
    Point2D previousPoint = new Point2D.Double();
    int[] selection = { -1, -1, -1, -1};
    List selectionHistory = new ArrayList();

    FontRenderContext fontContext =
            new FontRenderContext(new AffineTransform(1f, 0f,
            0f, 1f,
            0f, 0f), true, true);
    Font font = new Font("Lucida Sans Unicode", Font.PLAIN, 24);

    final JDialog toolbarDialog = new JDialog(this, "Toolbar", false);

    Rectangle cellBounds = new Rectangle(0, 0, 24, 24);

    private final MouseAdapter mouseHandler;

    final JCheckBox gridCheckBox = new JCheckBox("Grid", true);
    final JCheckBox ctrlsCheckBox = new JCheckBox("Ctrls", true);
    final JCheckBox fillCheckBox = new JCheckBox("Fill", true);
    final JCheckBox drawCheckBox = new JCheckBox("Draw", true);

    public void setShape(Shape pShape) {
        path = new GeneralPath();
        path.append(pShape.getPathIterator(null), false);
        repaint();
    }

    public void setPath(PathIterator i) {
        path = new GeneralPath();
        path.append(i, false);
        repaint();
    }

    public void setImage(BufferedImage image) {
        this.image = image;
        repaint();
    }

    public ShapeWindow(boolean exitOnClose) {
        super("Shape Editor");

        setContentPane(canvas);
        setLayout(null);
        if (exitOnClose) {
            setDefaultCloseOperation(EXIT_ON_CLOSE);
        }

        backgroundPanel.setBackground(
                NamedColors.withAlpha(
                Color.blue, 120));

        bindKeys();

        mouseHandler = new PointerHandler(this);
        canvas.addMouseListener(mouseHandler);

        path = new GeneralPath();
        path.moveTo(5f, 5f);

        buildToolbar();
    }

    public Point2D toModelPoint(MouseEvent pE) {
        try {
            return transform.inverseTransform(
                    new Point2D.Double(pE.getX(), pE.getY()), new Point2D.Double());
        }
        catch (Exception e) {
            throw new RuntimeException("not occurs");
        }
    }

    final JPanel canvas = new DrawingPanel(this);

    void buildToolbar() {
        toolbarDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(new LineBorder(Color.black, 1));
        FormPanel form = new FormPanel(2);
        panel.add(form, BorderLayout.CENTER);

        ActionListener repaintListener = new RepaintListener(this);
        form.addComponent(gridCheckBox);
        form.addComponent(ctrlsCheckBox);

        gridCheckBox.addActionListener(repaintListener);
        ctrlsCheckBox.addActionListener(repaintListener);
        fillCheckBox.addActionListener(repaintListener);
        drawCheckBox.addActionListener(repaintListener);

        SpinnerNumberModel scaleSpinnerModel =
                new SpinnerNumberModel(500, 1, 5000, 50);

        final JSpinner scalingSpinner = new JSpinner(scaleSpinnerModel);

        form.addComponent(scalingSpinner);
        scalingSpinner.addChangeListener(
                new ScaleListener(this, scaleSpinnerModel));

        form.getFormLayout().addGap();

        final JButton leftButton = MainFrame2.createToolButton(Icons.leftArrowBlue);
        leftButton.addActionListener(new NoOpListener(this));
        form.addComponent(leftButton);

        final JButton rightButton = MainFrame2.createToolButton(Icons.rightArrowBlue);
        rightButton.addActionListener(new IdleListener(this));
        form.addComponent(rightButton);

        final JButton deselectButton = new JButton("---");
        deselectButton.setToolTipText("Deselects any shape point, so arrow keys moves the whole figure");
        deselectButton.addActionListener(new ClearSelectionListener(this));
        form.addComponent(deselectButton);

        JButton modifButton = new JButton("Modif");
        modifButton.addActionListener(new SegmentMenuListener(this, modifButton));
        form.addComponent(modifButton);

        final JButton globalTransformButton = new JButton(Icons.doubleBarArrowIcon);
        globalTransformButton.setToolTipText("Global transform");
        globalTransformButton.addActionListener(
                new TransformListener(this, scaleSpinnerModel, globalTransformButton));
        form.addComponent(globalTransformButton);

        JButton addPointButton = new JButton("+P");
        addPointButton.addActionListener(new PointMenuListener(this, addPointButton));
        form.addComponent(addPointButton);

        JButton addShapeButton = new JButton("+S");
        addShapeButton.setToolTipText("Circle");
        addShapeButton.addActionListener(new ShapeMenuListener(this, addShapeButton));
        form.addComponent(addShapeButton);

        JButton charButton = new JButton("+X");
        form.addComponent(charButton);
        charButton.addActionListener(new LetterMenuListener(this, charButton));

        form.getFormLayout().addGap();

        final JButton sourceCodeButton = new JButton("Code");
        sourceCodeButton.addActionListener(new SourceCodeListener(this));
        form.addComponent(sourceCodeButton);

        JButton imageButton = MainFrame2.createToolButton(
                Icons.overlayIcon(16, 16, Icons.frameIcon(12, 12),
                6, 6, Icons.smallBulletIcon, 0, 0));

        imageButton.setToolTipText("Paste image from clipboard");
        form.addComponent(imageButton, false);
        imageButton.addActionListener(new ImageLoadListener(this));

        PanelColorControl colorControl = new PanelColorControl(this, canvas);
        form.addComponent(fillCheckBox);
        form.addComponent(drawCheckBox);
        form.getFormLayout().endRow();
        form.addComponent(colorControl);

        toolbarDialog.add(panel);

        toolbarDialog.pack();
        toolbarDialog.setLocation(320, 260);

        toolbarDialog.setVisible(true);
    }

    /**
     * Transforms the path to fit the given area, with 10% padding
     * from every side when the first flag is set.
     */
    void drawTransformed(boolean withPadding, boolean unCorrected, Rectangle2D area) {
        if (withPadding) {
            double w = area.getWidth();
            double h = area.getHeight();
            area = new Rectangle2D.Double(
                    w * (0.1), h * (0.1),
                    w * (0.8), h * (0.8));
        }
        Rectangle2D srcBox;
        if (unCorrected) {
            srcBox = path.getBounds2D();
        }
        else {
            srcBox = BoundsUtil.boundsOf(path);
        }
        AffineTransform fit = ShapeFactory.fitTransform(srcBox, area);
        setPath(path.getPathIterator(fit));
    }

    private void bindKeys() {
        registerKey(
                KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK, false),
                new ShowDialogListener2(this));

        bindKey(KeyEvent.VK_LEFT, new ShiftLeftListener(this));
        bindKey(KeyEvent.VK_RIGHT, new ShiftRightListener(this));
        bindKey(KeyEvent.VK_UP, new ShiftUpListener(this));
        bindKey(KeyEvent.VK_DOWN, new ShiftDownListener(this));
    }

    void moveSelection(int x, int y) {
        double scX = transform.getScaleX();

        double x1 = ((double) x) / scX * 0.5;
        double y1 = ((double) y) / scX * 0.5;

        if (selection[0] >= 0) {
            path = moveControlPoint(path.getPathIterator(null), selection, x1, y1);
            repaint();
        }
        else {
            path.transform(AffineTransform.getTranslateInstance(x1, y1));
            repaint();
        }
    }

    private void bindKey(int pKeyCode, ActionListener pLi) {
        registerKey(KeyStroke.getKeyStroke(pKeyCode, 0, false), pLi);
        registerKey(KeyStroke.getKeyStroke(pKeyCode, InputEvent.SHIFT_DOWN_MASK, false), pLi);
    }

    private void registerKey(KeyStroke pKeyStroke, ActionListener pLi) {
        canvas.registerKeyboardAction(pLi,
                "nomatter",
                pKeyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    int[] hitTest(double x, double y) {
        int segment = -1;
        int point = -1;
        int type1 = -1;
        double min = Double.POSITIVE_INFINITY;

        int i = -1;
        PathIterator iter = path.getPathIterator(null);
        double[] c = new double['\u0006'];
        while (!iter.isDone()) {
            i++;
            int type = iter.currentSegment(c);
            int len = segmentPointCount(type);
            for (int j = 0; j < len; ++j) {
                double d = distance(x, y, c[2 * j + 0], c[2 * j + 1]);
                if (d < min) {
                    segment = i;
                    type1 = type;
                    point = j;
                    min = d;
                }
            }
            iter.next();
        }
        return new int[]{
                    segment,
                    point,
                    (int) min,
                    type1
                };
    }

    GeneralPath moveControlPoint(PathIterator iter, int[] cursor, double x, double y) {
        int segment = -1;
        GeneralPath p1 = new GeneralPath();
        double[] c = new double['\u0006'];
        while (!iter.isDone()) {
            segment++;
            int type = iter.currentSegment(c);
            if (cursor[0] == segment) {
                int point = cursor[1];
                c[2 * point + 0] += x;
                c[2 * point + 1] += y;
            }
            if (type == PathIterator.SEG_MOVETO) {
                p1.moveTo(c[0], c[1]);
            }
            else if (type == PathIterator.SEG_LINETO) {
                p1.lineTo(c[0], c[1]);
            }
            else if (type == PathIterator.SEG_QUADTO) {
                p1.quadTo(c[0], c[1], c[2], c[3]);
            }
            else if (type == PathIterator.SEG_CUBICTO) {
                p1.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
            }
            else if (type == PathIterator.SEG_CLOSE) {
                p1.closePath();
            }
            iter.next();
        }
        return p1;
    }

    GeneralPath convertSegment(PathIterator iter, int[] cursor, int howTo) {
        int segment = -1;
        if (howTo > -1) {
            cursor[3] = howTo;
        }
        GeneralPath p1 = new GeneralPath();
        double[] c = new double['\u0006'];
        int lastType = 0;
        while (!iter.isDone()) {
            segment++;
            boolean first = segment == 0;
            int type = iter.currentSegment(c);
            if (howTo == -100 && cursor[0] == segment) {
                iter.next();
                continue;
            }
            else if (howTo == -200 && cursor[0] == segment) {
                if (first) {
                    p1.moveTo(0f, 0f);
                    first = false;
                }
                p1.lineTo(currentPoint.getX(),
                        currentPoint.getY());
            }
            else if (cursor[0] == segment) {
                int oldType = type;
                //type is new
                type = howTo;

                if (oldType == PathIterator.SEG_MOVETO
                        || oldType == PathIterator.SEG_LINETO) {
                    if (type == PathIterator.SEG_QUADTO) {
                        c[2] = c[0];
                        c[3] = c[1];
                        c[0] = currentPoint.getX();
                        c[1] = currentPoint.getY();
                    }
                    else if (type == PathIterator.SEG_CUBICTO) {
                        c[4] = c[0];
                        c[5] = c[1];
                        c[0] = previousPoint.getX();
                        c[1] = previousPoint.getY();
                        c[2] = currentPoint.getX();
                        c[3] = currentPoint.getY();
                    }
                }
                else if (oldType == PathIterator.SEG_QUADTO) {
                    if (type == PathIterator.SEG_CUBICTO) {
                        c[4] = c[2];
                        c[5] = c[3];
                        c[2] = currentPoint.getX();
                        c[3] = currentPoint.getY();
                    }
                }
                // end point of a cubic becomes the end point of the new segment
                if (oldType == PathIterator.SEG_CUBICTO) {
                    if (type == PathIterator.SEG_LINETO ||
                            type == PathIterator.SEG_MOVETO) {
                        c[0] = c[4];
                        c[1] = c[5];
                    }
                    else if (type == PathIterator.SEG_QUADTO) {
                        c[2] = c[4];
                        c[3] = c[5];
                    }
                }
                if (oldType == PathIterator.SEG_QUADTO) {
                    if (type == PathIterator.SEG_LINETO ||
                            type == PathIterator.SEG_MOVETO) {
                        c[0] = c[2];
                        c[1] = c[3];
                    }
                }
            }
            if (first && type != PathIterator.SEG_MOVETO) {
                p1.moveTo(0f, 0f);
            }
            if (type == PathIterator.SEG_MOVETO) {
                p1.moveTo(c[0], c[1]);
            }
            else if (type == PathIterator.SEG_LINETO) {
                p1.lineTo(c[0], c[1]);
            }
            else if (type == PathIterator.SEG_QUADTO) {
                p1.quadTo(c[0], c[1], c[2], c[3]);
            }
            else if (type == PathIterator.SEG_CUBICTO) {
                p1.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
            }
            else if (type == PathIterator.SEG_CLOSE) {
                p1.closePath();
            }
            iter.next();
        }
        return p1;
    }

    String toJavaCode(Shape shape) {
        PathIterator iter = shape.getPathIterator(null);
        StringBuilder buffer = new StringBuilder();
        buffer.append("GeneralPath p = new GeneralPath();");
        buffer.append("\ndouble w=" + cellBounds.getWidth() + ";");
        buffer.append("\ndouble h=" + cellBounds.getHeight() + ";");
        double w = 1.0 / cellBounds.getWidth();
        double h = 1.0 / cellBounds.getHeight();
        double[] c = new double['\u0006'];
        while (!iter.isDone()) {
            int type = iter.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO) {
                buffer.append("\np.moveTo(w*" + (c[0] * w) + ", h*" + (c[1] * h) + ");");
            }
            else if (type == PathIterator.SEG_LINETO) {
                buffer.append("\np.lineTo(w*" + (c[0] * w) + ", h*" + (c[1] * h) + ");");
            }
            else if (type == PathIterator.SEG_QUADTO) {
                buffer.append("\np.quadTo(w*" + (c[0] * w) + ", h*" + (c[1] * h) + ", w*" + (c[2] * w) + ", h*" + (c[3] * h) + ");");
            }
            else if (type == PathIterator.SEG_CUBICTO) {
                buffer.append("\np.curveTo(w*" + (c[0] * w) + ", h*" + (c[1] * h) + ", w*" + (c[2] * w) + ", h*" + (c[3] * h) + ", w*" + (c[4] * w) + ", h*" + (c[5] * h) + ");");
            }
            else if (type == PathIterator.SEG_CLOSE) {
                buffer.append("\np.closePath();");
            }
            else {
                buffer.append("\n// ++unknown segment type " + type);
            }
            iter.next();
        }
        return buffer.toString();
    }

    static int segmentPointCount(int type) {
        switch (type) {
            case PathIterator.SEG_MOVETO:
                return 1;
            case PathIterator.SEG_LINETO:
                return 1;
            case PathIterator.SEG_QUADTO:
                return 2;
            case PathIterator.SEG_CUBICTO:
                return 3;
            default:
                return 0;
        }
    }

    void drawPath(PathIterator iter, Graphics2D p, boolean top3Points, double d) {
        int segment = -1;
        double[] c = new double['\u0006'];
        double[] previousPoint = { 0, 0};
        while (!iter.isDone()) {
            segment++;
            int type = iter.currentSegment(c);
            boolean inSelSegm = selection[0] == segment;
            if (type == PathIterator.SEG_MOVETO) {
                if (inSelSegm) {
                    p.draw(ShapeFactory.lineWithArrowheads(previousPoint[0], previousPoint[1], c[0], c[1], 2.0, 3.0, 0.9, false, false, true));
                }
                drawPoint(previousPoint[0], previousPoint[1], p, d * 0.9);
                drawPoint(c[0], c[1], p, d);
                previousPoint[0] = c[0];
                previousPoint[1] = c[1];
            }
            else if (type == PathIterator.SEG_LINETO) {
                if (inSelSegm) {
                    p.draw(ShapeFactory.lineWithArrowheads(previousPoint[0], previousPoint[1], c[0], c[1], 2.0, 3.0, 0.9, false, false, true));
                }
                drawPoint(c[0], c[1], p, d);
                previousPoint[0] = c[0];
                previousPoint[1] = c[1];
            }
            else if (type == PathIterator.SEG_QUADTO) {
                drawPoint(c[0], c[1], p, d);
                drawPoint(c[2], c[3], p, d);
                if (top3Points) {
                    p.draw(lineSegment(c[0], c[1], c[2], c[3]));
                    p.draw(lineSegment(c[0], c[1], previousPoint[0], previousPoint[1]));
                }
                if (inSelSegm) {
                    p.draw(ShapeFactory.lineWithArrowheads(previousPoint[0], previousPoint[1], c[2], c[3], 2.0, 3.0, 0.9, false, false, true));
                }
                previousPoint[0] = c[2];
                previousPoint[1] = c[3];
            }
            else if (type == PathIterator.SEG_CUBICTO) {
                drawPoint(c[0], c[1], p, d);
                drawPoint(c[2], c[3], p, d);
                drawPoint(c[4], c[5], p, d);
                if (top3Points) {
                    p.draw(lineSegment(c[0], c[1], previousPoint[0], previousPoint[1]));
                    p.draw(lineSegment(c[4], c[5], c[2], c[3]));
                }
                if (inSelSegm) {
                    p.draw(ShapeFactory.lineWithArrowheads(previousPoint[0], previousPoint[1], c[4], c[5], 2.0, 3.0, 0.9, false, false, true));
                }
                previousPoint[0] = c[4];
                previousPoint[1] = c[5];
            }
            if (inSelSegm) {
                int clNum = selection[1];
                fillPoint(c[2 * clNum + 0], c[2 * clNum + 1], p, d);
            }
            iter.next();
        }
        if (segment >= 0) {
            p.draw(circle(previousPoint[0], previousPoint[1], 1.2));
        }
    }

    static int countSegments(PathIterator iter) {
        int i = -1;
        while (!iter.isDone()) {
            iter.next();
            i++;
        }
        return 1 + i;
    }

    /**
     * Returns end point and tangent of the given segment,
     * or the last point if the segment is not found.
     */
    static double[] segmentEndpoints(PathIterator iter, int segm) {
        double[] c = new double['\u0006'];
        double x = 0;
        double y = 0;
        int segment = 0;
        while (!iter.isDone()) {
            int type = iter.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO) {
                if (segm == segment) {
                    return new double[]{c[0], c[1], c[0] - x, c[1] - y};
                }
                else {
                    x = c[0];
                    y = c[1];
                }
            }
            else if (type == PathIterator.SEG_LINETO) {
                if (segm == segment) {
                    return new double[]{c[0], c[1], c[0] - x, c[1] - y};
                }
                else {
                    x = c[0];
                    y = c[1];
                }
            }
            else if (type == PathIterator.SEG_QUADTO) {
                if (segm == segment) {
                    return new double[]{c[2], c[3], c[2] - c[0], c[3] - c[1]};
                }
                else {
                    x = c[2];
                    y = c[3];
                }
            }
            else if (type == PathIterator.SEG_CUBICTO) {
                if (segm == segment) {
                    return new double[]{c[4], c[5], c[4] - c[2], c[5] - c[3]};
                }
                else {
                    x = c[4];
                    y = c[5];
                }
            }
            iter.next();
            segment++;
        }
        return new double[]{x, y, 1.0, 1.0};
    }

    static void drawPoint(double x1, double y1, Graphics2D p1d, double scale1) {
        p1d.draw(circle(x1, y1, scale1));
    }

    static void fillPoint(double x1, double y1, Graphics2D p1d, double scale1) {
        p1d.fill(circle(x1, y1, scale1));
    }

    static double distance(double x1, double y1, double x2, double y2) {
        x1 = x1 - x2;
        y1 = y1 - y2;
        return Math.hypot(x1, y1);
    }

    static double[] unitVectorOf(double x, double y) {
        return normalize(new double[]{x, y});
    }

    static double[] normalize(double[] vect) {
        double len = Math.hypot(vect[0], vect[1]);
        if (len == 0) {
            return new double[]{1, 0};
        }
        else {
            return new double[]{vect[0] / len, vect[1] / len};
        }
    }

    static Line2D lineSegment(double x1, double y1, double x2, double y2) {
        return new Line2D.Double(x1, y1, x2, y2);
    }

    static Arc2D circle(double cx, double cy, double radius) {
        return new Arc2D.Double(cx - radius, cy - radius,
                radius * 2,  // width
                radius * 2, // height
                0,  // angle start
                360, // angle extent
                Arc2D.CHORD);
    }

    static Arc2D reverseCircle(double cx, double cy, double radius) {
        return new Arc2D.Double(cx - radius, cy - radius,
                radius * 2,  // width
                radius * 2, // height
                0,  // angle start
                -360, // angle extent
                Arc2D.CHORD);
    }

    static Arc2D arcThrough(double x1, double y1, double x2, double y2, boolean cw) {
        return arcBetween(x1, y1, x2, y2, 360, cw);
    }

    static Arc2D arcBetween(double x1, double y1, double x2, double y2, double angle, boolean cw) {
        double cx = 0.5 * (x2 + x1);
        double cy = 0.5 * (y2 + y1);
        double radius = 0.5 * distance(x2, y2, x1, y1);
        double startAngle = -Math.toDegrees(Math.atan2(cy - y2, cx - x2));
        return new Arc2D.Double(cx - radius, cy - radius,
                radius * 2, radius * 2,
                startAngle, (cw ? angle : -angle),
                Arc2D.OPEN);
    }

    public static void showEditor(Shape sh, boolean exitOnClose) {
        ShapeWindow f = new ShapeWindow(exitOnClose);
        if (sh != null) {
            f.setShape(sh);
            f.setSize(400, 300);
        }
        else {
            f.setSize(400, 300);
        }
        f.setLocationRelativeTo(null);
        f.setVisible(true);
    }
}
