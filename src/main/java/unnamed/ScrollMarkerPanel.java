package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.Document;

/**
 * Panel showing overall informations about the current document,<br/>
 * Showing bookmarks, messages, mark for search resuls ... <br/>
 */
public final class ScrollMarkerPanel extends JPanel implements ActionListener 
{
    /**
     * Fixed strip width; the caret arrow coordinates below are written relative to it, and the
     * layout size bounds pin the width to this value.
     */
    final int stripWidth = 16;
    int viewStart;                      // first visible line
    int viewEnd;                        // last  visible line
    int lineCount;                      // number of lines in the document 
    int caretLine=-1;                   // number of line with caret 
    

    /**
     * Both margins are left out of the line mapping in yToLine and lineToY, so clicks and drawn
     * markers use the same scale.
     */
    int topMargin    = 23 ;		           // height of top area to ignore when clicking  
    int bottomMargin = 23 ; // height of bottom area to ignore when clicking  

	final Set     marks  = new HashSet(); 
	
    JCheckBoxMenuItem searchHitsItem = new JCheckBoxMenuItem("View search hits",false);
    JCheckBoxMenuItem messagesItem   = new JCheckBoxMenuItem("View Messages",true);
	
    /** when clicking one of the menu actions */ 
	@Override
	public final void actionPerformed(ActionEvent e) 
    { repaint();
    }
	


    /**
     * The margins set here always replace the field initializers: 22 pixels under Nimbus, 15
     * otherwise.
     */
    public ScrollMarkerPanel(JTextPane tp)
    {   if (SwingUtils.isNimbusActive())
        { topMargin    = 22 ;  bottomMargin = 22 ; 
        }
        else
        { topMargin    = 15 ;  bottomMargin = 15 ; 
        }
        // Width is held at stripWidth, while height may grow up to the screen height.
        setMaximumSize (new Dimension(stripWidth,(int)Toolkit.getDefaultToolkit().getScreenSize().getHeight()));
        setPreferredSize(new Dimension(stripWidth,50));
        setMinimumSize (new Dimension(stripWidth,50));
        
        searchHitsItem.addActionListener(this);
        messagesItem  .addActionListener(this);
        
        addMouseMotionListener (new TooltipMouseListener(this)); 
        addMouseListener       (new  ClickMouseListener (this,tp)); 
    }

    /** update the visible range, line count and caret line; repaints when one of them changed */ 
     public void updateMarkers(Document d,int start,int end,int caretOffset)
     {
         // start, end and caretOffset are document offsets, turned into line numbers here.
         int ls = DocumentUtils.getLineOfOffset(d,start);
         int le = DocumentUtils.getLineOfOffset(d,end);
         // The line count is the number of child elements of the first root element.
         int nl = d.getRootElements()[0].getElementCount();
         int cl = DocumentUtils.getLineOfOffset( d,caretOffset);
         
         // Repaints only when a value changes, so caret moves within the same line cost nothing.
         if ((ls!= viewStart || le!= viewEnd) || (nl!=lineCount) || (cl!=caretLine))
         { viewStart = ls; 
           viewEnd   = le; 
           lineCount = nl;
           caretLine = cl;
           repaint();
         }
         return;
     }

     /** translate a vertical position into a line number
      * @param y : vertical position in pixels (from top of the panel) 
      * @return a line number (first being 0), or -1 if y out of valid range
      */
     final int yToLine(double y)
     {   if (y < 0) return -1;
         
         // Example: height 523, margins 15 gives 493 usable pixels; with 986 lines, y=261.5 gives
         // round(246.5*986/493) = line 493. The result is clamped to [0, lineCount], so lineCount
         // itself can be returned.
         int i = (int) Math.round(((y-topMargin) * lineCount) / (getHeight()-topMargin-bottomMargin));
         if (i < 0)                       return 0; 
         if (i > lineCount)               return lineCount; 
         return i;
     }
     
 

     /** translate a line number into a vertical position.
      * @param line line number (first being 0).  
      * @return vertical position in pixels (from top of the panel) */ 
     private int lineToY(double line)
     {  return (int) Math.round(topMargin + 
    		 							line / lineCount
    		 							* (getHeight()-topMargin-bottomMargin));
     }

     
	/**
	 * redraw the scroller.<br/>
	 * called by AWT
	 */
	@Override
	public void paintComponent( Graphics g)
    { super.paintComponent(g);
	  // Also keeps lineToY from dividing by zero.
	  if (lineCount<=0)
      return;

	  if (getHeight()<50)
	  return; // still be created => don't show now
	  
      int ys = lineToY(viewStart);
      int ye = lineToY(viewEnd);
      g.setColor(getBackground().brighter());
      g.fillRect(1,ys ,stripWidth-1,ye-ys);
      
      // show caret
      if (caretLine>=0)
      { g.setColor(Color.blue);
        // +0.5 puts the marker in the middle of the line's band rather than at its top edge.
        int c = lineToY(caretLine + 0.5);
      	// With stripWidth 16 the arrow starts at x=0 and its tip is at x=5.
      	g.drawLine (stripWidth + 5-16, c,   stripWidth - 1, c  );
      	g.drawLine (stripWidth - 16, c -2,  stripWidth + 5-16, c  );
      	g.drawLine (stripWidth - 16, c +2,  stripWidth + 5-16, c  );
      	g.drawLine (stripWidth - 16, c -1,  stripWidth + 4-16, c  );
      	g.drawLine (stripWidth - 16, c +1,  stripWidth + 4-16, c  );
      }
      
      // Search hits are drawn only when the messages item is also selected.
      if (messagesItem.isSelected() && AppContext.hasActiveFile() && AppContext.getMainWindow().editor.getCurrentSource()!=null)
      {    String path = AppContext.getMainWindow().editor.getCurrentSource().getQualifiedName();

           if (searchHitsItem.isSelected())
           { // show positions of search results
              List<SourceLocation> locs = MarkerStore.getInstance().getLocations(path);
              if (locs != null)
              { g.setColor(Palette.highlight);
                for(SourceLocation s : locs)
                        g.drawRect(4   ,  lineToY(s.line + 0.5), 6, 1);
              }
           }

           // show positions of messages
           List<LineMessage> msges = MessageStore.getInstance().getMessages(path);
           if (msges != null)
           { for(LineMessage m : msges)
              { g.setColor(m.getColor());
                // Message line numbers are shifted down by one before mapping, unlike bookmarks
                // and search hits; 0 stays 0.
                int i = m.getLineNumber(); if (i>0) i--;
                // Width 16 - 2*(16/4) + 2 = 10 pixels, starting at x=6.
                g.drawRect(6 ,  lineToY(i + 0.5), stripWidth - ( 2*(stripWidth/4))+2, 2);
              }
           }
            
           // show positions of bookmarks
           g.setColor(Palette.highlight); 
           List<BookmarkEntry> bookmarks = AppContext.getBookmarks().findEntriesByName(path);
           for(BookmarkEntry b : bookmarks)
           {
             g.drawRect(1 ,  lineToY(b.getLine() + 0.5)-1, 5, 3);
           }
      }
    }
}
