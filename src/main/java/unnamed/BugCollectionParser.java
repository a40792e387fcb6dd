/*
 * Parses a FindBugs XML result file with SAX and keeps the bug instances, analysis errors and
 * per-priority and per-category counts for a text report. All parsing happens inside the
 * constructor, so getBugInstances, buildSummary and toString can be used as soon as it returns.
 * startElement and endElement handle a fixed set of top-level tags themselves and pass every other
 * tag, by state flags, to the open BugInstance, the summary handler or the errors handler.
 * characters sends text to the same places, so each flag must be set and cleared by matching start
 * and end tags.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** parser to read findbugs XML results file */
public class BugCollectionParser extends DefaultHandler
{
	/**
	 * Raw character data gathered while inside a SummaryHTML element; text goes here instead of
	 * textBuffer while inSummaryHtml is set.
	 */
	private final StringBuilder summaryHtml = new StringBuilder();
	private boolean inSummaryHtml = false;
	
	/**
	 * Text read outside any bug and outside SummaryHTML; takeText empties it, so it only holds
	 * what arrived since the last take.
	 */
	private final StringBuilder textBuffer = new StringBuilder();
	
	
	/** analysis errors */
	private final List analysisErrors = new ArrayList();
	private final List missingClasses = new ArrayList();
	
	
	
	/**
	 * Builds a CRLF-separated report: a bug count line, then error and missing-class sections only
	 * when they have entries, then priority and category tallies in sorted key order. Keys sort as
	 * Strings, so "10" comes before "2". When there are no bugs, errors or missing classes it
	 * returns "No bugs found" and drops the count line already built.
	 */
	public String buildSummary()
	{
		StringBuilder ret = new StringBuilder();
		
		ret.append("" + bugInstances.size() + " possible bugs were detected");
		if (ignoredCount > 0)
			ret.append("" + ignoredCount + " ignored messages");

		if (bugInstances.isEmpty() && analysisErrors.isEmpty() && missingClasses.isEmpty())
			return "No bugs found";
		
		// Analysis errors
		if (analysisErrors.size() > 0)
		{
			ret.append("\r\n\r\n" + analysisErrors.size() + " Analysis errors: ");
			for (Iterator it=analysisErrors.iterator(); it.hasNext();)
				ret.append("\r\n" + ((AnalysisError) it.next()).toString());
		}
		
		// Missing classes
		if (missingClasses.size() > 0)
		{
			ret.append("\r\n\r\n" + missingClasses.size() + " Missing classes");
			for (Iterator it=missingClasses.iterator(); it.hasNext();)
				ret.append("\r\n" + ((MissingClass) it.next()).toString());
		}
		
		
		{
			ret.append("\r\n\r\nPriorities count:");
			
			// The keys are copied into a list so they can be sorted; Hashtable iteration order is
			// unspecified.
			Vector sortedKeys = new Vector(priorityCounts.keySet());
			Collections.sort(sortedKeys);
			
			for (Iterator it=sortedKeys.iterator(); it.hasNext();)
			{
				String key = (String) it.next();
				int count = ((Integer) priorityCounts.get(key)).intValue();

				ret.append("\r\n\tpriority " + key + ":   \t" + count);
			}
		}

		{
			ret.append("\r\n\r\nCategories count:");
			
			Vector sortedKeys = new Vector(categoryCounts.keySet());
			Collections.sort(sortedKeys);
			
			for (Iterator it=sortedKeys.iterator(); it.hasNext();)
			{
				String key = (String) it.next();
				int count = ((Integer) categoryCounts.get(key)).intValue();

				// Unlike the priority lines, each category line puts the count first, as "<count>:
				// <category>".
				ret.append("\r\n\t" + count + ":   \t" + key);
			}
		}
		
		return ret.toString();
	}
	
	
	
	@Override
	public String toString()
	{
		StringBuilder ret = new StringBuilder();

		ret.append(buildSummary());
		
		for (Iterator it=bugInstances.iterator(); it.hasNext();)
		{
			BugInstance bug = (BugInstance) it.next();
			ret.append("\r\n" + bug.toString());
		}
		
		return ret.toString();
	}
	

	private final List bugInstances = new Vector();
	
	/**
	 * Returns the field itself rather than a copy, so changes made by the caller show up in later
	 * summaries and in toString.
	 */
	public List getBugInstances() {return bugInstances;}
	
	
	
	
	/**
	 * Receives elements nested in Errors, but only when no bug is open and no summary is active;
	 * inErrors is set and cleared by the Errors tags.
	 */
	ElementHandler errorHandler;
	boolean inErrors = false;
	
	/**
	 * Receives elements nested in FindBugsSummary while inSummary is set and no bug is open.
	 */
	private final FindBugsSummary summaryHandler = new FindBugsSummary();
	boolean inSummary = false;
	
	/**
	 * Parses the file synchronously, with this object as the handler. Any failure, including I/O
	 * and SAX errors, is rethrown unchanged through sneakyThrow, so callers get checked exceptions
	 * without a throws clause.
	 */
	public BugCollectionParser(File output)
	{
		this.errorHandler = new ElementHandler();
		
		try
		{
			this.ignoredCount = 0;
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// These three features stop the parser from reading external general and parameter
			// entities and from loading an external DTD. An unsupported feature makes setFeature
			// throw, and the catch rethrows that too.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.newSAXParser().parse(output.getAbsolutePath(), this);
		}
		catch (Throwable t) {throw sneakyThrow(t);}
	}
	
	
	/**
	 * Bug tallies per priority and per category, filled in endElement. Hashtable rejects null
	 * keys, so each bug needs a non-null priority and category.
	 */
	private final Map priorityCounts = new Hashtable();
	private final Map categoryCounts = new Hashtable();
	
	
	@Override
	public void startDocument() {}
	@Override
	public void endDocument() {}
	
	
	/**
	 * Non-null between a BugInstance start tag and its end tag; while set, it takes nested
	 * elements and text ahead of the summary and error handling.
	 */
	private BugInstance currentBug = null;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		// Checked in order: the named tags are handled here even when nested inside a bug, the
		// summary or the errors. Only other tags are passed on: first to the open bug, then to the
		// summary, then to the errors handler.
		if (qName.equals("BugCollection") || qName.equals("Project"))
			;
		else if (qName.equals("BugInstance"))
			currentBug = new BugInstance(qName, attributes);
		else if (qName.equals("Errors"))
			inErrors = true;
		else if (qName.equals("AnalysisError"))
		{
			// discards the text gathered so far
			String message = takeText().trim();
			if (message.length() > 0)
			{
			}
		}
		else if (qName.equals("SummaryHTML"))
			inSummaryHtml = true;
		else if (qName.equals("FindBugsSummary"))
			inSummary = true;
		
		// sub-BugInstance stuff
		else if (currentBug != null)
			currentBug.handleStart(uri, localName, qName, attributes);

		else if (inSummary)
			summaryHandler.handleStart(uri, localName, qName, attributes);
		
		else if (inErrors)
			errorHandler.startElement(uri, localName, qName, attributes);
	}
	
	
	/** number of ignored bugs */
	int ignoredCount = 0;
	
	
	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if (qName.equals("BugCollection") || qName.equals("Project"))
		{
		}
		
		else if (qName.equals("BugInstance"))
		{
			if (currentBug != null)
			{
				if (1!=0)
				{
					bugInstances.add(currentBug);
					
					// update priority count
					{
						// The first bug of a priority stores 1, and each later one reads the count
						// and stores it plus one; three bugs with priority "2" leave 3 under "2".
						if (!priorityCounts.containsKey(currentBug.priority))
							priorityCounts.put(currentBug.priority, 1);
						else
						{
							int count = ((Integer) priorityCounts.get(currentBug.priority)).intValue();
							priorityCounts.put(currentBug.priority, count+1);
						}
					}

					{
						if (!categoryCounts.containsKey(currentBug.category))
							categoryCounts.put(currentBug.category, 1);
						else
						{
							int count = ((Integer) categoryCounts.get(currentBug.category)).intValue();
							categoryCounts.put(currentBug.category, count+1);
						}
					}
				}
				else
					ignoredCount++;
				
				// Clearing the bug sends the following text and child elements back to the
				// top-level routing.
				currentBug = null;
			}
		}
		
		else if (qName.equals("Errors"))
			inErrors = false;
		else if (qName.equals("AnalysisError"))
		{
			// takeText returns everything gathered since the AnalysisError start tag cleared the
			// buffer. This includes text inside its child elements, because characters only checks
			// the open bug and SummaryHTML.
			AnalysisError e = new AnalysisError(takeText());
			analysisErrors.add(e);
		}
		
		else if (qName.equals("SummaryHTML"))
		{
			inSummaryHtml = false;
			try
			{
				// The gathered summary HTML is written out when its element closes; a write
				// failure is printed and parsing carries on.
				FileUtils.writeStringToFile(summaryHtml.toString(), new File("c:/temp/sp.html"));
			}
			catch (Exception e) {e.printStackTrace();}
		}
		else if (qName.equals("FindBugsSummary"))
			inSummary = false;
		
		else if (currentBug != null)
			currentBug.handleEnd(uri, localName, qName);
		else if (inSummary)
			summaryHandler.handleEnd(uri, localName, qName);
		else if (inErrors)
			errorHandler.endElement(uri, localName, qName);
		
	}
	
	
	/**
	 * Returns the buffered text and empties the buffer, so the next element starts from nothing.
	 */
	private String takeText()
	{
		String text = textBuffer.toString();
		textBuffer.delete(0, textBuffer.length());
		return text;
	}
	
	
	@Override
	public void characters(char[] ch, int start, int length)
	{
		// SAX may split one text node over several calls, so text is always appended, never
		// replaced.
		if (currentBug != null)
			currentBug.appendText(ch, start, length);
		else
		{
			String s = new String(ch, start, length);
			if (inSummaryHtml)
				summaryHtml.append(s);
			else
				textBuffer.append(s);
		}
	}
	
	/** rethrows any throwable, checked ones included, without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// At a call written as "throw sneakyThrow(t)", T is inferred as RuntimeException, so no
		// throws clause is needed. The cast is erased at run time, so the original throwable
		// propagates unchanged. The return type only lets callers write throw.
		throw (T) thrown;
	}
}
