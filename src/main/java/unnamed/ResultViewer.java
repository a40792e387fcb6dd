package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Scrollable;
import javax.swing.border.EmptyBorder;

/**
 * Rendering and display of results.
 *
 * Renders arbitrary result-objects in an appropriate way, for display and/or maybe some user-interaction.
 */
public final class ResultViewer {
    /**
     * Render given runnable result object in appropriate GUI/Console way.
     *
     * @param result       Return value to be rendered for appropriate viewer.
     * @param resultType   declared result type of calling expression
     * @param renderInfo   optional render info text used for window titles
     */
    public static void show(Object result, Class<?> resultType, String renderInfo) {
        // Passes closingViewer as true, so console-only results end the VM once printed.
        showResult(result, resultType, renderInfo, true);
    }
    /**
     * Render given runnable result object in appropriate GUI/Console way.
     *
     * @param result          Return value to be rendered for appropriate viewer.
     * @param resultType      declared result type of calling expression
     * @param renderInfo      optional render info text used for window titles
     * @param closingViewer   exit the VM when done, or on window-close for window-viewers
     */
    static void showResult(Object result, Class<?> resultType, String renderInfo, boolean closingViewer) {
        final String type = TypeNames.classNameOf(resultType);
        // A ThrowableRecord is unwrapped to its value field, and every check below tests that
        // carried object.
        final Object realResult = (result instanceof ThrowableRecord)? ((ThrowableRecord)result).value : result;

        // void
        if ((""+resultType).equals("void")) {
            // Only a void resultType gets here; the recursive calls pass null, and ""+null gives
            // "null", so they never take this branch.
            System.out.println("tRun ended");
            if (closingViewer) System.exit(0);
        }
        // null returns
        else if (realResult==null) {
            System.out.println("tRun ended, return value["+type+"] is **null**");
            if (closingViewer) System.exit(0);
        }

        // Other non-void cases:

        // Window::  direct
        else if (realResult instanceof Window) {
            // Window is tested before Component, since every Window is a Component and would
            // otherwise reach that branch.
            System.out.println("tRun returned a "+realResult.getClass());
            Window w = (Window) realResult;
            if (closingViewer) w.addWindowListener(new ExitOnCloseListener());
            // A window that is already visible is not shown again; with closingViewer the VM keeps
            // running until it closes.
            if (! w.isVisible()) w.setVisible(true);
            return;
        }
        // JPopupMenu:: direct
        else if (realResult instanceof JPopupMenu) {
            // JPopupMenu is a JComponent, so this branch must come before the JComponent one; the
            // menu opens through the panel's popup trigger.
            JPanel pan = new JPanel();
            pan.add(new JLabel("Popup..."));
            pan.setComponentPopupMenu((JPopupMenu) realResult);
            SwingUtils.createFrame("tRun :: JPopupMenu for "+renderInfo, pan, closingViewer);
        }
        // Swing JComponent:: direct, scroll when needed
        else if (realResult instanceof JComponent) {
            // Scrollable components get a scroll pane; all other components are placed as they
            // are.
            if (realResult instanceof Scrollable) SwingUtils.createFrame("tRun :: Scrollable JComponent for "+renderInfo, new JScrollPane( (JComponent)realResult ), closingViewer);
            else SwingUtils.createFrame("tRun :: JComponent for "+renderInfo, (JComponent)realResult, closingViewer);
        }
        // Swing non-JComponent:: direct
        else if (realResult instanceof Component) {
            SwingUtils.createFrame("tRun :: Component for "+renderInfo, (Component)realResult, closingViewer);
        }
        // Icon:: direct
        else if (realResult instanceof Icon) {
            SwingUtils.createFrame("tRun :: Icon for "+renderInfo, new JLabel((Icon)realResult), closingViewer);
        }
        // Image :: wrap as ImageIcon (and add scrollbar when needed)
        else if (realResult instanceof Image) {
            ImageIcon ico = new ImageIcon((Image)realResult);
            SwingUtils.createFrame("tRun :: Image for "+renderInfo, new JScrollPane(new JLabel(ico)), closingViewer);
        }
        // Color :: details viewing
        else if (realResult instanceof Color) {
            // Color implements Paint, so this branch must stay before the Paint one.
            Color c = (Color) realResult;
            String name = NamedColors.nearestName(c);

            // details view: the color itself, and below it the nearest named color
            JTextArea tinfo = new JTextArea(
                    "Color: "+c+"   alpha="+c.getAlpha()
                            +"\nHue,Sat,Bright: "+Arrays.toString( Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null) )
                            +"\nAverage gray: "+NamedColors.brightness(c)
                            +"\nHTML: "+ NamedColors.toHex(c)
            );
            tinfo.setEditable(false);
            tinfo.setBorder( new EmptyBorder(5,5,5,5) );
            tinfo.setOpaque(true); tinfo.setBackground(c); tinfo.setForeground(NamedColors.shade(c, 90.0f));
            // The color stored under the nearest name becomes the lower area's background, so the
            // two can be compared.
            Color nearest = NamedColors.colorByName(name);
            JTextArea tnearest = new JTextArea(
                    "Closest name: "+name+" ("+nearest+")"
            );
            tnearest.setEditable(false);
            tnearest.setBorder( new EmptyBorder(5,5,5,5) );
            tnearest.setOpaque(true); tnearest.setBackground(nearest); tnearest.setForeground(NamedColors.shade(c, 90.0f));
            JPanel pan = new JPanel(new BorderLayout());
            pan.add(tinfo, BorderLayout.NORTH);
            pan.add(tnearest, BorderLayout.CENTER);
            JButton bmore = new JButton("+more+"); pan.add(bmore, BorderLayout.SOUTH);

            // The frame is kept so the explorer action can be handed it; the listener is added
            // only once the frame exists.
            JFrame frame = SwingUtils.createFrame("tRun :: Color for "+renderInfo, pan, closingViewer);

            // hook color-explorer
            bmore.addActionListener( new ColorExplorerAction(c, frame) );
        }
        // Font:: direct (rendered using itself)
        else if (realResult instanceof Font) {
            JLabel flabel = new JLabel("  Font: "+realResult);
            flabel.setFont((Font)realResult);
            SwingUtils.createFrame("tRun :: Font for "+renderInfo, flabel, closingViewer);
        }

        // Paint :: Graphics2D to use it
        else if (realResult instanceof Paint) {
            Paint p = (Paint) realResult;
            JPanel c = new PaintPanel(p);
            // The panel has no children, so without a preferred size set here the frame would have
            // almost nothing to show.
            c.setPreferredSize(new Dimension(350, 200));
            SwingUtils.createFrame("tRun :: Paint for "+renderInfo, c, closingViewer);
        }

        // Stroke :: Graphics2D to use it, show example shape
        else if (realResult instanceof Stroke) {
            Stroke s = (Stroke) realResult;
            JPanel c = new StrokePanel(s);
            // The polyline drawn by StrokePanel reaches at most x=300 and y=100, so it fits inside
            // this 350x200 area.
            c.setPreferredSize(new Dimension(350, 200));
            SwingUtils.createFrame("tRun :: Stroke for "+renderInfo, c, closingViewer);
        }

        // Shape :: show in a panel
        else if (realResult instanceof Shape) {
            Shape s = (Shape) realResult;
            JPanel c = ShapeFactory.createShapePanel(s);
            SwingUtils.createFrame("tRun :: Shape for "+renderInfo, c, closingViewer);
        }

        // Thread :: start, then join (with timeout)
        else if (realResult instanceof Thread) {
            // Thread implements Runnable, so it is tested first; this branch starts the thread and
            // waits rather than running it inline.
            Thread thread = (Thread) realResult;
            System.out.println("tRun result is of type thread, state="+thread.getState());
            // Only a NEW thread may be started; starting it a second time would throw
            // IllegalThreadStateException.
            if (thread.getState()==Thread.State.NEW) thread.start();
            try {
                // 15 minutes is 900000 ms. On timeout the wait just ends, and a closing viewer
                // then exits even if the thread is still running.
                thread.join( TimeUnit.MINUTES.toMillis(15) );
            }
            catch(Exception e) {
                System.out.println("tRun: error waiting on thread: "+e.getMessage());
            }
            System.out.println("tRun: thread wait done.");
            if (closingViewer) System.exit(0);
        }
        // Future :: get, waiting at most 15 minutes
        else if (realResult instanceof Future) {
            // Tested before Runnable, because a FutureTask is both a Future and a Runnable.
            Future future = (Future) realResult;
            System.out.println("tRun: result is of type future... getting it, wait 15 min max,...");
            try {
                // Timeout, cancellation, interruption or a failed task all land in the catch; a
                // successful value is rendered again with a null type.
                Object res = future.get( 15, TimeUnit.MINUTES);
                showResult(res, null, "Future got :: "+renderInfo, closingViewer);
            }
            catch(Exception e) {
                System.out.println("tRun: error waiting on future: "+e.getMessage());
                if (closingViewer) System.exit(0);
            }
        }
        // Callable :: call
        else if (realResult instanceof Callable) {
            Callable clb = (Callable) realResult;
            System.out.println("tRun: result is of type Callable... getting it...");
            try {
                // Runs on the calling thread with no time limit.
                Object res = clb.call();
                showResult(res, null, "Callable got :: "+renderInfo, closingViewer);
            }
            catch(Exception e) {
                System.out.println("tRun: error calling callable: "+e.getMessage());
                if (closingViewer) System.exit(0);
            }
        }
        // ActionListener :: wrap in button
        else if (realResult instanceof ActionListener) {
            ActionListener alis = (ActionListener) realResult;
            System.out.println("tRun: result is ActionListener => wrapped now as button");
            try {
                JButton but = new JButton(renderInfo);
                but.addActionListener(alis);
                // The button is rendered again and so reaches the JComponent branch; its label is
                // renderInfo.
                showResult(but, null,"ActionListener :: "+renderInfo, closingViewer);
            }
            catch(Exception e) {
                System.out.println("tRun: error calling callable: " + e.getMessage());
                if (closingViewer) System.exit(0);
            }
        }
        // Runnable :: execute
        else if (realResult instanceof Runnable) {
            System.out.println("tRun: let's run the Runnable result...");
            long t0 = System.currentTimeMillis();
            ((Runnable) realResult).run();
            System.out.println("tRun: Runnable done, duration = " + TimeUtils.formatDuration(System.currentTimeMillis() - t0));
            if (closingViewer) System.exit(0);
        }

        // Arrays
        else if (realResult instanceof Object[]) {
            // Only reference arrays match Object[]; primitive arrays fall through to the generic
            // branch.
            System.out.println("tRun ended, return value["+type+"]:\n" + ObjectFormatter.format((Object[])realResult));
            if (closingViewer) System.exit(0);
        }

        // Others in generic way
        else {
            System.out.println("tRun ended, return value["+type+"]:\n" + ObjectFormatter.format(realResult));
            if (closingViewer) System.exit(0);
        }
    }
}
