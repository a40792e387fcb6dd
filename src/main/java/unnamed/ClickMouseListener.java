/*
 * Handles presses on the marker strip. A popup trigger opens a menu with the panel's two view
 * toggles. A shift-click opens a floating read-only dialog with highlighted code around the
 * clicked line. A plain click scrolls the text pane to the start of that line.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.LineBorder;

class ClickMouseListener extends MouseAdapter
{
	final JTextPane textPane;
    final ScrollMarkerPanel markerPanel;
	
	
    ClickMouseListener(ScrollMarkerPanel markerPanel,JTextPane tp)
    {   this.markerPanel =markerPanel;
    	this.textPane = tp;
	}
	
    void showPopup(MouseEvent ev)
    {   JPopupMenu menu = new JPopupMenu();
        menu.add(markerPanel.searchHitsItem);
        menu.add(markerPanel.messagesItem);
        menu.show(markerPanel, ev.getX(), ev.getY());
    }

    
    /**
     * The popup trigger is checked on both press and release because platforms differ on which of
     * the two events carries it.
     */
    @Override
    public final void mouseReleased(MouseEvent ev) 
    {
      if (ev.isPopupTrigger())  
      { showPopup(ev);   
      }
    }
    
    
	/** handle clicks on the panel : scroll to pos, show a copy of the code ... etc */
	@Override
	public final void mousePressed(MouseEvent ev)
	{
      if (ev.isPopupTrigger())  
      { showPopup(ev);   
        return;
      }
		
		int i = markerPanel.yToLine(ev.getY());
		// yToLine gives -1 only when y is above the panel.
		if (i<0)
		return;
		
		if (ev.isShiftDown())
		{
			int i0 =i-5;    if (i0<0) i0=0;
			int i1 =i0+25;  if (i1>= markerPanel.lineCount) i1=markerPanel.lineCount-1;
			String sel = TextUtil.removeCommonIndent( DocumentUtils.getTextBetweenLines( textPane.getStyledDocument(),i0,i1));
			
			ConsoleDocument doc = new ConsoleDocument();
			doc.replaceText(sel);
			
			// Constructing the highlighter styles the whole copy at once, so the instance need not
			// be kept.
			new SyntaxHighlighter(doc); 
			doc.zoomOut();
			
			JTextPane pane=new JTextPane(doc);
			pane.setCaretPosition(0);
			pane.setEditable(false);
			doc.zoomOut();
			doc.zoomOut();
			
			JDialog dial=new JDialog(AppContext.getMainFrame(), "Lines "+i0 +" - "+i1+"  ",false);
			SwingUtils.setOpacity(dial,0.91f);
			JPanel cp = new JPanel(new BorderLayout());
			dial.setContentPane(cp);
			cp.setBorder(new LineBorder(Color.darkGray,1));

		    Point location = ev.getLocationOnScreen();
			dial.setLocation( (int) location.getX() ,  (int) location.getY());
			dial.add(SwingUtils.styleScrollPane( new JScrollPane(pane)),BorderLayout.CENTER);
			
			SwingUtils.addEscapeKeyClose(dial);			
			dial.pack();
			
			// The packed dialog is shrunk only when it is wider than a third of the screen or
			// taller than the larger of 300 px and a third of the panel's height.
			int w = Toolkit.getDefaultToolkit().getScreenSize().width/3;
			int h = Math.max(markerPanel.getHeight()/3,300);
			if (w < dial.getPreferredSize().width || h < dial.getPreferredSize().height)	
			dial.setSize(w,h);
			
			WindowPlacement.keepWithinScreen(dial);
			dial.setVisible(true);
			
		}
		else
		{	int off = DocumentUtils.getOffsetInLine(textPane.getStyledDocument(),i,0);
			if (off >=0 ) 
			DocumentUtils.scrollToOffset(textPane,off);
		}
	}
}
