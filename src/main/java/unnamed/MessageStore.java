package unnamed;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton that maps each base file name to a list of line messages, plus two name
 * sets that are persisted with them. Producers call add; the lookup and navigation methods work on
 * each file's list, and shiftLines and removeLineRange keep lines in step with editing, then call
 * refreshViews. The constructor registers a StoreProjectListener, so a project save writes a
 * compressed record file and a project restore reloads it on a background thread through load.
 */
public final class MessageStore 
{
	/**
	 * Values are lists of LineMessage, grown through CollectionUtils.addToMultiMap. A key can stay
	 * with an empty list after removals.
	 */
	final Map messagesByFile = new HashMap(); // MultiMap
	final HashSet relevantNames = new HashSet();
	/**
	 * Holds categories; removeIgnored deletes every message whose getCategory is in this set.
	 */
	final HashSet ignoredNames = new HashSet();

	public HashSet getRelevantNames()
	{
		return relevantNames;
	}


	public HashSet getIgnoredNames()
	{
		return ignoredNames;
	}


	/**
	 * The main frame must already exist when getInstance first runs.
	 */
	private MessageStore()
	{
		AppContext.getMainFrame().addListener(new StoreProjectListener(this));
	}


	private static MessageStore instance = null;


	public static synchronized MessageStore getInstance()
	{
		if (instance == null)
			instance = new MessageStore();
		return instance;
	}


	/**
	 * convenience shortcut
	 */
	public static void add(LineMessage m)
	{
		// This lock is also taken by restoreMessages, so messages added during a restore wait
		// until it finishes.
		synchronized(getInstance())
		{
			getInstance().putMessage(m.getBaseName(), m);
		}
	}


	/**
	 * Used by restoreMessages, which already holds the instance lock.
	 */
	private void addMessage(LineMessage m)
	{
		putMessage(m.getBaseName(), m);
	}


	private void putMessage(String fileName, LineMessage m)
	{
		CollectionUtils.addToMultiMap(messagesByFile, fileName, new LineMessage[]
		{ m });
	}


	public void refreshViews()
	{
		AppContext.getMainFrame().getSourcesPanel().repaint();
		AppContext.getMainFrame().editor.getSidePanel().repaint();
		AppContext.getMainFrame().getLinePanel().refresh();
		
		// The project view, side panel and line panel update now. The messages panel refresh runs later on
		// the event queue.
		EventQueue.invokeLater(new RefreshTask2(this));
	}


	/**
	 * Matches the exact runtime class, not subclasses. Emptied lists stay in the map.
	 */
	public void removeByClass(Class clz)
	{
		List tmp = new ArrayList();
		int count = 0;
		for (Iterator it = messagesByFile.values().iterator(); it.hasNext();)
		{
			List messages = (List) it.next();
			tmp.clear();
			for (Iterator im = messages.iterator(); im.hasNext();)
			{
				LineMessage message = (LineMessage) im.next();
				if (message.getClass() == clz)
					tmp.add(message);

			}
			if (!tmp.isEmpty())
			{
				count += tmp.size();
				messages.removeAll(tmp);
			}
		}
	}


	public void removeFile(String fileName)
	{
		messagesByFile.remove(fileName);
	}


	public void clear()
	{
		messagesByFile.clear();
	}


	/**
	 * For example, with "unchecked" in ignoredNames, warnings in that category are removed.
	 * Because errors report "Error", adding "Error" would remove every compilation error. Returns
	 * how many were removed.
	 */
	public int removeIgnored()
	{
		int result = 0;
		for (Iterator it = messagesByFile.keySet().iterator(); it.hasNext();)
		{
			String fileName = (String) it.next();
			List messages = (List) messagesByFile.get(fileName);
			if (messages == null)
				continue;
			// Matches are collected first and removed afterwards, so the list is not modified
			// while it is being iterated.
			List tmp = new ArrayList();
			for (Iterator im = messages.iterator(); im.hasNext();)
			{
				LineMessage message = (LineMessage) im.next();
				if (ignoredNames.contains(message.getCategory()))
					tmp.add(message);
			}
			messages.removeAll(tmp);
			result += tmp.size();
		}
		return result;
	}


	public void removeMessage(LineMessage message)
	{
		// The base name must have a list in the map; otherwise get returns null and the remove
		// call throws.
		List messages = (List) messagesByFile.get(message.getBaseName());
		messages.remove(message);
	}


	public void removeByFileAndClass(String fullName, Class clz)
	{
		List messages = (List) messagesByFile.get(fullName);
		if (messages == null)
			return;
		List tmp = new ArrayList();
		for (Iterator ic = messages.iterator(); ic.hasNext();)
		{
			LineMessage message = (LineMessage) ic.next();
			if (message.getClass() == clz)
				tmp.add(message);
		}
		messages.removeAll(tmp);
	}


	public List getMessagesOfClass(Class clz)
	{
		List messages = new ArrayList();
		for (Iterator iv = messagesByFile.values().iterator(); iv.hasNext();)
		{
			List messagesOfFile = (List) iv.next();
			if (messagesOfFile == null)
				continue;
			for (Iterator im = messagesOfFile.iterator(); im.hasNext();)
			{
				LineMessage message = (LineMessage) im.next();
				if (message.getClass() == clz)
					messages.add(message);
			}
		}
		return messages;
	}


	public void removeByPrefixAndClass(String fullName, Class clz)
	{
		for (Iterator it = messagesByFile.keySet().iterator(); it.hasNext();)
		{
			String fileName = (String) it.next();
			// This is a plain prefix test, so "a.b" matches "a.b.C" and also "a.bc.D".
			if (!fileName.startsWith(fullName))
				continue;
			List messages = (List) messagesByFile.get(fileName);
			if (messages == null)
				continue;
			List tmp = new ArrayList();
			for (Iterator ic = messages.iterator(); ic.hasNext();)
			{
				LineMessage message = (LineMessage) ic.next();
				if (message.getClass() == clz)
					tmp.add(message);
			}
			messages.removeAll(tmp);
		}

	}


	/**
	 * may return null
	 */
	public List getMessages(String fullName)
	{
		// Returns the store's own list, so sorting or editing it changes the store.
		return (List) messagesByFile.get(fullName);
	}


	public List getMessagesAt(String fullName, int line)
	{
		List result = new ArrayList();

		List messages = getMessages(fullName);
		if (messages == null)
			return result;

		for (Iterator iter = messages.iterator(); iter.hasNext();)
		{
			LineMessage message = (LineMessage) iter.next();
			if (message.getLineNumber() == line)
				result.add(message);
		}
		// nothing on the exact line: take messages within two lines
		if (result.isEmpty())
			for (Iterator iter = messages.iterator(); iter.hasNext();)
			{
				LineMessage message = (LineMessage) iter.next();
				if (Math.abs(message.getLineNumber() - line) < 3)
					result.add(message);
			}
		return result;
	}


	public int countMessages(String nodeName)
	{
		int result = 0;
		for (Iterator iter = messagesByFile.keySet().iterator(); iter.hasNext();)
		{
			String fname = (String) iter.next();
			if (nodeName.isEmpty())
			{
				// the root node counts only names without a package
				if (fname.contains("."))
					continue;
			}
			else if (!fname.startsWith(nodeName + "."))
			{
				continue;
			}
			List messages = (List) messagesByFile.get(fname);
			if (fname != null)
				result += messages.size();
		}
		return result;
	}


	public boolean hasMessages(String name)
	{
		if (!messagesByFile.containsKey(name))
			return false;
		List messages = (List) messagesByFile.get(name);
		return messages.size() > 0;
	}


	/**
	 * @return null if none was found
	 */
	public LineMessage getNextMessage(String fullName, int line)
	{
		List messages = getMessages(fullName);
		if (messages == null)
			return null;

		// Sorts the store's list in place by line, then returns the first message strictly after
		// the given line.
		Collections.sort(messages);
		for (Iterator iter = messages.iterator(); iter.hasNext();)
		{
			LineMessage message = (LineMessage) iter.next();
			if (message.getLineNumber() > line)
				return message;

		}
		return null;
	}


	public LineMessage getFirstMessage(String fullName)
	{
		List messages = getMessages(fullName);
		if (messages == null)
			return null;

		if (messages.size() == 0)
			return null;
		
		Collections.sort(messages);
		return (LineMessage) messages.get(0);
	}


	public LineMessage getLastMessage(String fullName)
	{
		List messages = getMessages(fullName);
		if (messages == null)
			return null;
		
		if (messages.size() == 0)
			return null;

		Collections.sort(messages);
		return (LineMessage) messages.get(messages.size() - 1);
	}


	public LineMessage getPreviousMessage(String fullName, int line)
	{
		List messages = getMessages(fullName);
		if (messages == null)
			return null;

		Collections.sort(messages);
		// Walks backwards and returns the last message at or before the line, so a message on the
		// line itself counts here but not in getNextMessage.
		for (int i = messages.size() - 1; i >= 0; i--)
			if (((LineMessage) messages.get(i)).getLineNumber() <= line)
				return (LineMessage) messages.get(i);
		return null;
	}


	//~~~~~~~~~ store updates
	
	
	public void shiftLines(String fullName, int line, int offset)
	{
		boolean changed = false;
		List messages = getMessages(fullName);
		if (messages == null)
			return;

		for (Iterator iter = messages.iterator(); iter.hasNext();)
		{
			LineMessage message = (LineMessage) iter.next();
			if (message.getLineNumber() > line + 1)
			{
				changed = true;
				message.shiftLine(offset);
			}
		}
		// Bookmarks of the current project are shifted by the same rule, which requires an open
		// project.
		List bookmarks = AppContext.getCurrentProject().findEntriesByName(fullName);
		for (Iterator ib = bookmarks.iterator(); ib.hasNext();)
		{
			BookmarkEntry bookmark = (BookmarkEntry) ib.next();
			if (bookmark.getLine() > line + 1)
			{
				changed = true;
				bookmark.setLine(bookmark.getLine() + offset);
			}
		}
		if (changed)
			refreshViews();
	}


	public void removeLineRange(String fullName, int startLine, int endLine)
	{
		List messages = getMessages(fullName);
		if (messages == null)
			return;

		List selectedMessages = new ArrayList();
		for (Iterator iter = messages.iterator(); iter.hasNext();)
		{
			LineMessage message = (LineMessage) iter.next();
			// Both ends are inclusive. Matches are removed one by one through removeMessage, and
			// views refresh only if something was removed.
			if (message.getLineNumber() >= startLine
					&& message.getLineNumber() <= endLine)
				selectedMessages.add(message);
		}

		if (selectedMessages.size() > 0)
		{
			for (Iterator iter = selectedMessages.iterator(); iter.hasNext();)
			{
				LineMessage message = (LineMessage) iter.next();
				removeMessage(message);
			}
			refreshViews();
		}
	}

	
	// ~~ persistence ~~~~~~~~~


	private TypedList serializeMessages()
	{
		// Layout: 0 version, 1 message records, 2 relevant names, 3 ignored names. restoreMessages
		// reads these indexes.
		TypedList w = new TypedList();
		w.add(Integer.valueOf(1));
		TypedList messages = new TypedList();
		w.add(messages);
		for (Iterator it = messagesByFile.values().iterator(); it.hasNext();)
		{
			List fileMessages = (List) it.next();
			for (Iterator im = fileMessages.iterator(); im.hasNext();)
			{
				LineMessage m = (LineMessage) im.next();
				messages.add(m.serialize());
			}
		}
		// The sets are written as list copies.
		w.add(new ArrayList(relevantNames));
		w.add(new ArrayList(ignoredNames));
		return w;
	}


	private void restoreMessages(TypedList w)
	{
		synchronized(instance)
		{
			for (Iterator it = ((TypedList) w.get(1)).iterator(); it.hasNext();)
			{
				TypedList wm = (TypedList) it.next();
				// The class name at record index 1 selects the reader by suffix. An unknown name
				// is printed and that record is skipped.
				String clname = (String) wm.get(1);
				if (clname.endsWith("FBLineMessage"))
					addMessage(FindBugsWarning.fromRecord(wm));
				else if (clname.endsWith("Lint4JLineMessage"))
					addMessage(Lint4JMessage.fromRecord(wm));
				else if (clname.endsWith("PMDMessage"))
					addMessage(PmdMessage.fromRecord(wm));
				else if (clname.endsWith("JLintLineMessage"))
					addMessage(JLintMessage.fromRecord(wm));
				else if (clname.endsWith("CSLineMessage"))
					addMessage(CheckStyleIssue.fromRecord(wm));
				else if (clname.endsWith("TintLineMessage"))
					addMessage(TLintMessage.deserialize(wm));
				else if (clname.endsWith("CompilationMessage"))
					addMessage(CompilationMessage.deserialize(wm));
				else if (clname.endsWith("JavaDocLineMessage"))
					addMessage(JavadocMessage.fromRecord(wm));
				else if (clname.endsWith("BreakpointLineMessage"))
					addMessage(BreakpointMessage.fromList(wm));
				else
					System.out.println("LMM: Unknown clname=" + clname);
			}

			// A record with only two entries leaves the current name sets untouched. Otherwise
			// both sets are replaced, and index 3 must be present.
			if (w.size() > 2)
			{
				TypedList list = (TypedList) w.get(2);
				TypedList ignorelist = (TypedList) w.get(3);

				relevantNames.clear();
				for (Iterator im = list.iterator(); im.hasNext();)
				{
					relevantNames.add((String) im.next());
				}
				ignoredNames.clear();
				for (Iterator im = ignorelist.iterator(); im.hasNext();)
				{
					ignoredNames.add((String) im.next());
				}
			}
		}
	}


	public void saveTo(ProjectSettings ps) throws IOException
	{
		if (!AppContext.isProjectOpen())
			return;
		
		File psf = ps.getTideDir();
		if (!psf.exists())
		{
			System.out.println("Creating psf " + psf);
			psf.mkdirs();
		}

		// After the compressed file is written, the uncompressed .messages file is deleted; load
		// reads .messages only when .messagesz is absent.
		FileUtils.saveCompressedVector(new File(psf, ".messagesz"), serializeMessages());

		File debugFile = new File(psf, ".messages");
		if (debugFile.exists())
			debugFile.delete();
	}


	public void load(ProjectSettings ps)
	{
		File psf = new File(ps.getTideDir(), ".messagesz");
		// The store is emptied and views are refreshed before reading. The finally block refreshes
		// again even when reading fails, and the exception still reaches the caller.
		clear();
		refreshViews();
		if (psf.exists())
		{
			try
			{
				TypedList w = FileUtils.loadCompressedVector(psf);
				restoreMessages(w);
			}
			catch (Exception e)
			{
				throw e;
			}
			finally
			{
				refreshViews();
			}
		}
		else
		{
			// older format
			File fold = new File(ps.getTideDir(), ".messages");
			if (fold.exists())
			{
				try
				{
					TypedList w = FileUtils.loadVector(fold);
					restoreMessages(w);
				}
				catch (Exception e)
				{
					throw e;
				}
				finally
				{
					refreshViews();
				}
			}
		}

	}

}
