package unnamed;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public final class CoberturaCache {

	// HashMap<fullDottedClassName, double[]{lr, br, com}>
	final Map rates = new HashMap();

	// HashMap<fullDottedClassName, Set<lineNb>>, uncovered lines stored as -lineNb - 1
	final Map lines = new HashMap();

	// report file path -> last modification time when it was read
	private final Map timestamps = new HashMap();

	private static CoberturaCache instance = null;

	/**
	 * One worker thread, so queued reloads never overlap each other.
	 */
	final ExecutorService executor = Executors.newFixedThreadPool(1);

	CoberturaCache() {
		if(AppContext.hasProject()) {
			AppContext.getMainFrame().addListener(new CoverageProjectListener(this));
		}
	}

	/**
	 * Does nothing until getInstance has run and a first load has succeeded.
	 */
	public static void reloadIfStale() {
		if(instance == null) {
			return;
		}
		if(instance.timestamps.isEmpty()) {
			return;
		}
		boolean reload = false;
		for(Object o: instance.timestamps.entrySet()) {
			final Map.Entry entry = (Map.Entry)o;
			File file = new File((String)entry.getKey());
			if(file.exists()) {
				// The value unboxes the long stored at load time; a report that no longer exists
				// never triggers a reload.
				if(file.lastModified() != (Long)entry.getValue()) {
					reload = true;
					break;
				}
			}
		}
		if(reload) {
			instance.reload();
		}
	}

	// For debug only
	static String debugClassName = "";		

	public static synchronized CoberturaCache getInstance() {
		if (instance != null) {
			return instance;
		}
		instance = new CoberturaCache();
		return instance;
	}

	public void reload() {
		reloadAsync();
	}

	/**
	 * Returns at once; the chosen report is read later on the executor thread. A null report only
	 * clears the data.
	 */
	final void reloadAsync() {
		File file = ExternalToolDialogs.getCoberturaReportToDisplay();
		CacheReloadTask reloadTask = new CacheReloadTask(this, file);
			
			executor.submit(reloadTask);
	}


	public boolean hasData() {
		return !rates.isEmpty();
	}

	/**
	 * Lines of inner classes are registered under their outer class.
	 * 
	 * @param fullClassname class name in dotted format (and defining full name)
	 * @return the registered line numbers (uncovered lines as -line - 1), or null
	 */
	public Set getLines(String fullClassname) {
		// Null both before any load and for an unknown class.
		if (lines.isEmpty()) {
			return null;
		}
		return (Set) lines.get(fullClassname);
	}

	/**
	 * 
	 * @param fullClassName
	 * @return {lineRate,branchRate, complexity} or null the className is unknown
	 */
	public double[] getRates(String fullClassName) {
		if (rates.isEmpty()) {
			return null;
		}
		return (double[]) rates.get(fullClassName);
	}

	/**
	 * Uncovered lines are stored negative, so any value >= 0 is a hit.
	 */
	private boolean hasHit(String fullClassName) {
		if (lines.isEmpty()) {
			return false;
		}
		if (lines.get(fullClassName) == null) {
			// a package has no lines of its own: it has a hit when one of its classes has;
			// an inner class has its lines under its outer class
			for (Object k : lines.keySet()) {
				String name = (String) k;
				if ((fullClassName.equals(name.substring(0, Math.max(0, name.lastIndexOf('.')))) || fullClassName.startsWith(name + "$")) && hasHit(name)) {
					return true;
				}
			}
			return false;
		}
		for (Object o : (Set) lines.get(fullClassName)) {
			Integer i = (Integer) o;
			if (i >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Should be called after all lines have been loaded: a class (or package) with a positive
	 * line or branch rate but no covered line gets its rates marked unknown.
	 */
	private void markUncovered() {
		for (String fullClassName : (Set<String>) rates.keySet()) {
			final double[] rate = (double[]) rates.get(fullClassName);
			if (rate[0] > 0 || rate[1] > 0) {
				if (!hasHit(fullClassName)) {
					rate[0] = -1; // unknown value
					rate[1] = -1;
				}
			}
		}
	}

	/**
	 * 
	 * @param fullClassName
	 * @return null if unknown class
	 */
	public String getCoverageSummary(String fullClassName) {
		String pre = "Coverage: ";
		double[] rateList = getRates(fullClassName);
		if(rateList == null) {
			// Case-insensitive test fallback: "Foo_test" drops its last 5 characters and reports
			// the rates of "Foo".
			if(fullClassName.toLowerCase().endsWith("_test")) {
				String orig = TextUtil.dropLast(fullClassName, 5);
				rateList = getRates(orig);
				if(rateList == null) {
					return null;
				} else {
					pre = "Coverage of " + NameUtil.simpleName(orig) + ": ";
				}
			} else {
				return null;
			}
		}
		// Only the line rate turns the whole summary into N/A; the branch rate has its own check.
		if(rateList[0] < 0) {
			return pre + "N/A";
		}
		DecimalFormat format = new DecimalFormat("0");
		DecimalFormat format2 = new DecimalFormat("0.#");
		// Rates {0.756, 0.5, 2.4} give "line=76%, branch=50%, complexity=2.4".
		return pre + "line=" + format.format(rateList[0] * 100) + "%, " + "branch=" + (rateList[1] < 0 ? "N/A" : format.format(rateList[1] * 100)) + "%, " + "complexity=" + format2.format(rateList[2]);
	}

	/**
	 * 
	 * @param shouldRegisterLines true to register all lines, false to register covered lines only
	 */
	final void load(File file, boolean shouldRegisterLines) {
		try {
			AppContext.log("Reading Cobertura " + file);
			// Parsing fills fresh maps that are added into the existing maps only on success.
			// markUncovered must run afterwards because it needs every line loaded.
			Map newLines = new HashMap();
			Map newRates = new HashMap();
			parse(file, newLines, newRates, shouldRegisterLines);
			lines.putAll(newLines);
			rates.putAll(newRates);
			markUncovered();
			// The timestamp is recorded only when parsing succeeds; a failed read is only printed.
			timestamps.put(file.getAbsolutePath(), file.lastModified());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param file the Cobertura coverage report
	 * @param lines
	 * @param rates
	 * @param shouldRegisterLines
	 * @throws IOException
	 * @throws SAXException
	 */
	private void parse(File file, Map lines, Map rates, boolean shouldRegisterLines) throws IOException, SAXException {
		XMLReader xr = XMLReaderFactory.createXMLReader();
		CoberturaXmlHandler handler = new CoberturaXmlHandler(this, rates, shouldRegisterLines, lines);
		xr.setContentHandler(handler);
		xr.setErrorHandler(handler);
		xr.setDTDHandler(handler);
		// External entities and DTDs resolve to an empty document through the handler.
		xr.setEntityResolver(handler);
		long t0 = System.currentTimeMillis();
		FileReader r = null;
		try {
			r = new FileReader(file);
			xr.parse(new InputSource(r));
		}
		finally {
			FileUtils.closeQuietly(r);
		}
		long t1 = System.currentTimeMillis();
		AppContext.log("Cobertura parse done " + " (" + (t1 - t0) + " ms, " + lines.size() + " classes)");
	}

	static void dumpAttributes(Attributes attrs) {
		for (int i = 0; i < attrs.getLength(); ++i) {
			System.out.print("" + attrs.getQName(i) + ": " + attrs.getValue(i) + ", ");
		}
		System.out.println("");
	}
}
