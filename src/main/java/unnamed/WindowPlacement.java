package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

/**
 * Contains routines to position components and dialogs.
 */
public final class WindowPlacement {

	/**
	 * Returns a translucent 20x40 panel. Pressing and dragging on it moves the given frame, not
	 * the panel itself. The caller still has to add the panel to a container.
	 */
	static public JPanel createDragHandle(Component frame) {
		JPanel panel = new JPanel();
		panel.setBackground(new Color(153, 153, 255, 120));  //light blue
		panel.setSize(20, 40);
		// One listener serves both press and drag events, because each drag offset is measured
		// from the state stored on press.
		DragListener dragger = new DragListener(frame);
		panel.addMouseListener(dragger);
		panel.addMouseMotionListener(dragger);

		return panel;
	}

	/**
	 * Creates a close button that hides a window component
	 * when clicked.
	 */
	static public JButton createCloseButton(JComponent windowToRemove) {
		// The button only hides the component; it does not remove it from its parent.
		JButton close = SwingUtils.createIconButton(Icons.tinyCrossIcon);
		close.addActionListener( new HideOnClickListener(windowToRemove));
		return close;
	}

	/**
	 * Places me near the top right corner of controlButton, in the coordinates of me's parent. A
	 * button that is not showing (its window hidden) has no screen location: nothing changes.
	 * Example: button at screen x 500 and width 30, parent at x 100, preferred width 80, offset 0
	 * gives x = 500-100+30-80-20 = 330.
	 */
	static public void alignTopRight(Component me, Component controlButton, Point offset) {
	    if (!controlButton.isShowing()) return;
	    Dimension myPreferred = me.getPreferredSize();
	    Point there = controlButton.getLocationOnScreen();
	    Container parent = me.getParent();
	    // Without a parent there is no coordinate space to convert into, so the call changes
	    // nothing.
	    if (parent == null) {
	    	System.out.println("Parent is still null: use an ancestorListener to be more precise");
	    	return;
	    }
	    Point parentLoc = parent.getLocationOnScreen();
	    me.setLocation(   there.x-parentLoc.x + controlButton.getWidth() - myPreferred.width  - 20 + offset.x,
				          there.y-parentLoc.y +5                                                       + offset.y  );
	}


    /**
     * Same as alignTopRight, but lines up the bottom edges, 40 pixels in from the right and 3 up.
     * Returns silently without a parent.
     */
    static public void alignBottomRight(JComponent me, Component controlButton, Point offset) {
	    Dimension myPreferred = me.getPreferredSize();
	    Point there = controlButton.getLocationOnScreen();
	    Container parent = me.getParent();

	    if (parent == null) {
	    	return;
	    }

	    Point parentLoc = parent.getLocationOnScreen();
	    me.setLocation(   there.x - parentLoc.x + controlButton.getWidth() - myPreferred.width  - 40 + offset.x,
				          there.y - parentLoc.y + controlButton.getHeight() - myPreferred.height  -3 + offset.y  );
	}

	/**
	 * Centers me over theCentered, shifted by offset. Unlike the other align methods, me must
	 * already have a parent, and both components must be showing.
	 */
	static public void alignCentered(JComponent me, Component theCentered, Point offset) {
	    Dimension myPreferred = me.getPreferredSize();
	    Point loc = theCentered.getLocationOnScreen();
	    Point parentLoc = me.getParent().getLocationOnScreen();
	    me.setLocation(   loc.x -parentLoc.x + theCentered.getWidth() / 2 - myPreferred.width / 2 + offset.x,
				          loc.y -parentLoc.y + theCentered.getHeight() / 2 - myPreferred.height / 2 + offset.y  );
	}

	/**
	 * Re-aligns stayInsideMe to the top right of putHere each time putHere is shown or resized.
	 * The listener stays registered.
	 */
	static public void trackTopRight(Component stayInsideMe, Component putHere, Point offset) {
	    putHere.addComponentListener(   new AlignOnShowListener(stayInsideMe, putHere, offset)   );
	}

    /**
     * Bottom-right counterpart of trackTopRight. It also stays registered.
     */
    static public void trackBottomRight(JComponent stayInsideMe, Component putHere, Point offset) {
	    putHere.addComponentListener(   new AlignOnShowBottomListener(stayInsideMe, putHere, offset)   );
	}



	/**
	 * Finds the root pane of a Swing component or root pane container. Any other component type
	 * throws a RuntimeException. A JComponent not yet in a window yields null.
	 */
	static public JRootPane rootPaneOf(Component c) {
		if (c instanceof JComponent) {
			 return ((JComponent) c).getRootPane();
		}
		// JFrame is a RootPaneContainer, so this gives the same result as the next branch.
		if (c instanceof JFrame) {
			return ((JFrame)c).getRootPane();
		}
		if (c instanceof RootPaneContainer) {
			return ((RootPaneContainer) c).getRootPane();
		}

	    throw new RuntimeException( "Djpigfru9 "+c);
	}


	/**
	 *  Show a tooltip, eventually with countdown.
	 *  @param millisToShow  if more than 1000 or not positive, a close button is added;
	 *                       if positive, the tooltip is hidden after that time.
	 */
	static public void showTooltip(String messageText, Component parentComp, long millisToShow) {
		JPanel p = new JPanel( new FlowLayout(FlowLayout.LEFT, 4,1) );
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.setOpaque(false);
		JLabel msg = new JLabel(messageText);
		p.add(msg);
		msg.setBackground(new Color(250, 250, 250, 180));   //transparent tooltip
		msg.setOpaque(true);

		// Durations of 1 to 1000 ms get no close button, so such a tooltip goes away only through
		// its timer.
		if (millisToShow > 1000 || millisToShow <= 0) {
		    JButton close = createCloseButton(p);
	        close.setAlignmentY(0.1f);

		    p.add(close);
		}
		// The layered pane has no layout manager, so the panel keeps only the size set here.
		p.setSize( p.getPreferredSize() );
		rootPaneOf(parentComp).getLayeredPane().add(p, JLayeredPane.PALETTE_LAYER);

	    // Centering needs the screen locations of both components, which exist only once the panel
	    // is showing.
	    EventQueue.invokeLater(new PlaceTooltipTask(p, parentComp, millisToShow)   );    //place it once it is shown
	}

	static public void keepWithinScreen(Component windowOfMine) {
		keepWithin(null, windowOfMine);
	}

	/**
	 *  Checks that the window is not outside the visible screen.
	 */
	static public void keepWithin(Component viewport, Component windowOfMine) {
		if (windowOfMine == null) return;

        int portWidth, portHeight, portX, portY;

        // A hidden viewport falls back to the whole screen.
        if (viewport != null && !viewport.isVisible())	viewport = null;

        //Maximized windows are left alone.
        if (windowOfMine instanceof JFrame) {
        	int state = ((JFrame)windowOfMine).getExtendedState();
        	if ( (state & JFrame.MAXIMIZED_BOTH) == JFrame.MAXIMIZED_BOTH) {
        		return;
        	}
        }

        if (viewport==null) {
        	portWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
    		portHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
    		portX = 0;	portY = 0;
        } else {
        	portWidth = viewport.getWidth();
        	portHeight = viewport.getHeight();
    		portX = viewport.getX();
    		portY = viewport.getY();
    		// A viewport narrower than 150 or lower than 50 counts as 600 or 480, so a tiny
    		// viewport does not shrink the window to almost nothing.
    		if (portWidth < 150) portWidth = 600;
    		if (portHeight < 50) portHeight = 480;
        }

        // Sizes are clipped first so the edge checks below can always fit the window. Example: a
        // 900 wide window on an 800 wide screen becomes 800 wide at x 0.
        if (windowOfMine.getWidth() > portWidth)  {
    		windowOfMine.setSize(portWidth, windowOfMine.getHeight());
    		windowOfMine.setLocation(portX, windowOfMine.getY());
        }

		if (windowOfMine.getHeight() > portHeight)  {
    		windowOfMine.setSize(windowOfMine.getWidth(), portHeight);
    		windowOfMine.setLocation(windowOfMine.getX(), portY);
        }

		if (windowOfMine.getX() < portX)  windowOfMine.setLocation(portX, windowOfMine.getY());           //left
		if (windowOfMine.getX() + windowOfMine.getWidth() > portX + portWidth) {    			//right

        	int preferredWidth = windowOfMine.getWidth();
        	if (preferredWidth == 0)  preferredWidth = 200;                 //unrealized window may have zero width
        	windowOfMine.setLocation(portX + portWidth - preferredWidth, windowOfMine.getY());
		}


		if (windowOfMine.getY() < portY)  windowOfMine.setLocation(windowOfMine.getX(), portY);          //top
		if (windowOfMine.getY() + windowOfMine.getHeight() > portY + portHeight) {  						//bottom

        	windowOfMine.setLocation(windowOfMine.getX(), portY+portHeight- windowOfMine.getHeight());
		}

	}





	/**
	 *  Place the given window besides the parentWindow,
	 *  that is either at the right or the left of it.
	 *  Be sure to setVisible(true) first, as needed
	 *  to get the window size right.
	 */
	static public void placeBesideWindow(Window myToPlace, Window parentWindow) {
		Point p = parentWindow.getLocation();		//Location on screen!

        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        int rightFree = screenWidth - (parentWindow.getWidth() + parentWindow.getX());
        int leftFree = parentWindow.getX();

        if (myToPlace.getWidth()*0.8 < rightFree || rightFree > leftFree) {
			placeRightOf(myToPlace, parentWindow);
        } else {
    	    placeLeftOf(myToPlace, parentWindow);
        }
	}

	/**
	 * Aligns the top edges and puts myToPlace flush against the parent's right edge. It may extend
	 * past the screen.
	 */
	static public void placeRightOf(Window myToPlace, Window parentWindow) {
		Point p = parentWindow.getLocation();		//Location on screen!
		int parentWidth = parentWindow.getWidth();
		myToPlace.setLocation((int)(p.getX() + parentWidth), (int)(p.getY() + 0));
	}

	/**
	 * Uses myToPlace's current width, so it must already be sized. The result can have a negative
	 * x.
	 */
	static public void placeLeftOf(Window myToPlace, Window parentWindow) {
		Point p = parentWindow.getLocation();		//Location on screen!
		int myWidth = myToPlace.getWidth();
		myToPlace.setLocation((int)(p.getX() - myWidth), (int)(p.getY() + 0));
	}

}
