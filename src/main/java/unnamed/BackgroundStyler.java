package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.text.BadLocationException;

/** class computing background java syntax highlighting
 * on the up to date range of the given doc.<br/>
 * Highlighting is computed a bit over the visible range. 
 */ 
public final class BackgroundStyler implements Runnable
{

	/** which document to style */
	private final StyleSheet document;

	/** this thread should never stop */
	private volatile boolean stopped = false;

	/**
	 * when was the last edit ? this is used to delay styling while we are editing
	 */
	private volatile long lastEditTime = 0;

	/** zone which need to be restyled */
	private volatile int dirtyStart = -1, dirtyEnd = -1;

	/** zone which already contain styling */
	private volatile int styledFrom = -1, styledTo = -1;

	/**
	 * The TreeSet keeps checkpoint offsets ascending; findCheckpoint relies on that order to stop
	 * at the first offset past its limit.
	 */
	private final Set checkpoints = new TreeSet(); 

	private final Thread thread;

	/** set (under the thread's lock) with each notify, so that one sent before the wait is not lost */
	private boolean woken = false;


	public BackgroundStyler(StyleSheet doc)
	{
		document = doc;
		// One daemon thread per instance, at lower priority, so it never keeps the JVM alive.
		thread = new Thread(this);
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.setDaemon(true);
		thread.setName("JavaCodeStyler");
		thread.start();
	}


	/** run in background to update styling. */
	@Override
	public void run()
	{
		while (!stopped)
		{
			long now = System.currentTimeMillis();
			long since = now - lastEditTime;
			// Waits until 500 ms have passed since the last edit. Example: an edit 120 ms ago
			// means sleeping 380 ms.
			if (since < 500)
			{
				// latest edit is too close. wait
				try
				{
					Thread.sleep(500 - since);
				}
				catch (InterruptedException e)
				{	throw new RuntimeException(e);
				}
			}
			
			
			if (dirtyEnd - dirtyStart > 0 )
			{
				// Restyles only when the dirty range is not fully covered by the styled range, or
				// nothing has been styled yet.
				if (( styledTo  <  dirtyEnd)
						|| ( styledFrom > dirtyStart)
						|| (styledTo == -1)
						|| (styledFrom == -1)
					)
				{
					if (dirtyEnd > document.getLength())
						dirtyEnd =document.getLength();

					// Cleared before styling, so an edit arriving during this pass aborts it.
					abortRequested = false;
					// Styles 300 characters before and 400 after the dirty range, clamped to the
					// document.
					try { styleRange(Math.max(dirtyStart-300,0),Math.min(dirtyEnd+400,document.getLength()));
					}
					catch(Exception e)
					{
					}
	              
				}	
			}			
			
			synchronized (thread)
			{ try
				{
					// Woken by setRange, invalidateAfter or resetFrom, also when they called while
					// this pass ran (woken); otherwise the loop checks again every 10 s.
					if (!woken) thread.wait(10000);
					woken = false;
				}
				catch (InterruptedException e)
				{	throw new RuntimeException(e);
				}
			}
		}
	}


	/** called when an edit has changed the content of the document */
	public void onEdit(int offset)
	{	accumulateTime();
		requestAbort();
	}

	public void cancelStyling()
	{
		requestAbort();
	}


	/**
	 * Text after offset a has moved, so later checkpoints are dropped and the styled range is cut
	 * back to a. A range to style that reaches the end of the text keeps reaching it as the text
	 * grows; run clamps it to the length.
	 */
	public synchronized void invalidateAfter(int a)
	{
		accumulateTime();
		
		// remove all checkpoints which are too far away
		Collection c = new HashSet();
		for(Iterator it = checkpoints.iterator();it.hasNext();)
		{  int crp = (Integer) it.next();
		   if (crp > a)
			c.add(crp);
		}
		checkpoints.removeAll(c);
		if (!thread.isAlive())
		{
			System.out.println("Styler thread is DEAD !!");
		}
		lastEditTime = System.currentTimeMillis();
		   
		// A running pass checks the flag per token and returns without writing
		// styledFrom/styledTo, so it does not overwrite the shortened value.
		requestAbort(); // before setting styledTo

		if (styledTo > a)
			styledTo = a; 
		if (dirtyEnd >= document.getLength())
			dirtyEnd = Integer.MAX_VALUE;
		synchronized (thread)
		{
			woken = true; thread.notifyAll();
		}
	}


	public synchronized void resetFrom(int a)
	{	requestAbort();
		
		checkpoints.clear();
		styledTo     = -1;
		styledFrom   = -1;
		// A zero edit time lets the next loop style without waiting.
		lastEditTime =  0;

		if (dirtyEnd > a)
			dirtyEnd = a;
		
		synchronized (thread)
		{ woken = true; thread.notifyAll();
		}
	}




	/** mark the range [start .. end[ as having not correct styling */
	public synchronized void setRange(int start, int end)
	{
		// An unchanged range only wakes the thread; it neither aborts nor delays.
		accumulateTime();
		// no change => do nothing
		if (dirtyStart == start && dirtyEnd == end)
		{ synchronized (thread)
			{ woken = true; thread.notifyAll();
			}
			return;
		}
		
		lastEditTime = System.currentTimeMillis();
		
		requestAbort();
		dirtyStart = start;
		dirtyEnd   = end;

		if (dirtyEnd > document.getLength())
			dirtyEnd =document.getLength();
		

		synchronized (thread)
		{
			woken = true; thread.notifyAll();
		}
	}



	/** when was the latest invalidation (event modifying the text of the document)  */
	private long lastTickTime = 0, elapsedTime = 0;

	/** should be called at each new edit */
	private void accumulateTime()
	{
		long dt = System.currentTimeMillis() - lastTickTime;
		// Gaps of 5 minutes or more and zero-length gaps are not counted. The first call, with
		// lastTickTime 0, is ignored as well.
		if (dt < 300000 && dt > 0) // more than 5 min => user did something else
			elapsedTime = elapsedTime + dt; 
		lastTickTime = System.currentTimeMillis();
	}

	/** avoid accumulated waiting time to count */
	public void resetTiming()
	{	lastTickTime = 0;
		elapsedTime  = 0;
	}

	/** time spent while document was open, excluding user pauses or out */
	public long getElapsedTime()
	{ return elapsedTime;
	}

	private volatile boolean abortRequested = false;

	private synchronized void requestAbort()
	{
		abortRequested = true;
	}

	/** style the range [from .. to], parsing from a checkpoint before from */
	private void styleRange(int from, int to)
	{
		try
		{
			long t0 = System.currentTimeMillis();
			
			int i0 = findCheckpoint(from);
			// Reads from the checkpoint to 500 characters past `to`, clamped to the end. The
			// parser gets i0 as its base, so token offsets are document offsets.
			int i1 = Math.min(to+500-i0, document.getLength() - i0);
			
			String s = document.getText(i0,i1);
			SimpleCodeParser p = new SimpleCodeParser(s, 0, s.length(), i0);
			CodeToken t = null;
			int n=0;
			int len=0;
			int lastPos = from;
			while ((t = p.nextToken()) != null)
			{
               if (++n> 10000000)
               { System.out.println("styler stopped : too much elements: "+n);
                 return;
               }
               
				if (abortRequested)
					return;
				
				// Tokens ending more than 20 characters before `from` only provide parsing
				// context.
				if (t.endOffset() < from - 20)
					continue; // before the range
				if (t.offset > to)
					break; // past the range
				
				// Plain words leave lastPos unchanged, so the gap reset at the next styled token
				// also clears them.
				if (t.type == TokenType.Word
						&& !NameUtil.keywords.contains( t.text)
						&& !t.text.startsWith("@")
						)
					continue;
				
				len++;
				
				// reset the default style on the gap since the last styled token
				if (t.offset - lastPos > 0)
                 {  try {
                        // replace=true wipes stale styling from the gap since the last styled
                        // token.
                        document.setCharacterAttributes(lastPos, t.offset - lastPos,
					   document.getStyle("default"), true);
                    } catch (Exception e) {
                        System.out.println("styler formatting error ("+abortRequested+"): "+e.getMessage());
                        return;
                    }
				}

				if (t.type==TokenType.Comment)
				 {  // comment
					 // length > 5 ensures substring(2,6) is in range. Comments starting with
					 // "hide", "test" or "old" all get the old style.
					 if (t.text.length()>5)
					 {  String c = t.text.substring(2,6).toLowerCase();
					      if (c.equals("todo"))
					        document.setCharacterAttributes(t.offset,t.text.length(),document.getTodoStyle(), false );
					 else if (c.equals("warn"))
						    document.setCharacterAttributes(t.offset,t.text.length(),document.getWarningStyle(), false );
					 else if (   c.equals("hide") 
							  || c.equals("test")
							  || c.startsWith("old")
							  )   
							document.setCharacterAttributes(t.offset,t.text.length(),document.getOldStyle(), false );
					 else 
						document.setCharacterAttributes(t.offset,t.text.length(),document.getCommentStyle(), false);
					}
					 else 
					 document.setCharacterAttributes(t.offset,t.text.length(),document.getCommentStyle(), false);
				}
					else
					if (t.type==TokenType.Litteral)
				 	{ // litteral
				 	  document.setCharacterAttributes(t.offset,t.text.length(),document.getLiteralStyle(), false );
				 	}
					else
					if (t.type == TokenType.Word)
					{
						
						if (NameUtil.isKeyword(t.text))
						{
							// for speed, only one keyword out of 20 becomes a checkpoint
							if (n % 20 ==0 && from==0)
								synchronized (this) { checkpoints.add(t.offset); }
							
						  if (t.offset + t.text.length() > document.getLength())
                           { System.out.println("DOC ERROR: end reached.");
                             return;
                           }
						  try { document.setCharacterAttributes(t.offset, t.text.length(),document.getKeywordStyle(), false);
						      }
						   catch(Exception e)
                           {
						     System.out.println("styler formatting error2: (stop="+abortRequested+"): "+e.getMessage());
						     // The stack trace is printed only for the first such error.
						     if (errorCount==0) e.printStackTrace(System.out);
						     errorCount++;
						     return;
                           }
						}
						else if (t.text.startsWith("@"))
						{
						   document.setCharacterAttributes(t.offset, t.text.length(),document.getAnnotationStyle(), false);
						}
						else
							continue; // word which is not a keyword nor annotation
					}
				lastPos = t.offset + t.text.length();
				
			}
			// reset the default style on the rest of the range after the last styled token, such as
			// typed text that took a comment's attributes
			int rest = Math.min(to + 1, document.getLength()) - lastPos;
			if (rest > 0 && !abortRequested)
				document.setCharacterAttributes(lastPos, rest, document.getStyle("default"), true);
			synchronized (this)
			{
				if (abortRequested)
					return;
				styledFrom = from;
				// styledTo is the end of the last styled token, not `to`.
				styledTo = lastPos;
			}
			long dt = System.currentTimeMillis() - t0;
			if (dt > 1000)
				System.out.println("Doc styling took " + dt + " ms, n="+n+", styledWords="+len);
		}
		catch (BadLocationException e)
		{	System.out.println("styler error ("+abortRequested+"): "+e.getMessage());
		}
		catch (NullPointerException e)
		{  System.out.println("NPE in styler...");
		}
	}
	
	public static volatile int errorCount=0;

	/** @return the text offset which is a checkpoint possibly before this one */
	private synchronized int findCheckpoint(int from)
	{
		// Returns the largest checkpoint that is at most both `from` and styledTo, or 0 if none.
		// Example: checkpoints {120, 900, 2400}, from 1000, styledTo 2000 gives 900.
		int ret = 0;
        if (checkpoints.isEmpty()) return 0;
		for (Iterator i = checkpoints.iterator(); i.hasNext();)
		{
			int cp = (Integer) i.next();
			if (cp <= from && cp <= styledTo)
				ret = cp;
			else 
				break;
		}
		return ret;
	}
}
