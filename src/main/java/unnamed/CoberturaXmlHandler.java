/*
 * Fills the rate and line maps handed in by CoberturaCache while a SAX reader walks a Cobertura
 * XML report. Package and class elements each store a {line rate, branch rate, complexity} triple
 * under their dotted name. Line elements inside a class add a line number to that class's set.
 * currentClassName carries the open class between callbacks and is cleared by its end tag, so
 * lines outside any class are skipped. The coverage root element only prints its totals.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class CoberturaXmlHandler extends DefaultHandler {
	String currentClassName = null;
	final Map rates;
	final boolean shouldRegisterLines;
	final Map lines;
	final CoberturaCache owner;

	CoberturaXmlHandler(CoberturaCache owner, Map rates, boolean shouldRegisterLines, Map lines) {
		this.owner = owner;
		this.rates = rates;
		this.shouldRegisterLines = shouldRegisterLines;
		this.lines = lines;
	}

	@Override
	public final InputSource resolveEntity(String publicID, String systemID) {
		// an empty document instead of any external entity or DTD
		return new InputSource(new ByteArrayInputStream("<?xml version='1.0' encoding='UTF-8'?>".getBytes()));
	}

	/**
	 * Recoverable errors and warnings are only printed and parsing goes on; fatal errors keep
	 * DefaultHandler's behaviour.
	 */
	@Override
	public final void error(SAXParseException e) {
		System.out.println("CobERR: " + e);
	}

	@Override
	public final void warning(SAXParseException e) {
		System.out.println("CobWARN: " + e);
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("class".equals(qName)) {
			currentClassName = null;
		}
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attrs) {
		if ("package".equals(qName)) {
			String fullPackageName = attrs.getValue("name");
			if (fullPackageName != null) {
				if (!CoberturaCache.debugClassName.isEmpty() && fullPackageName.equals(CoberturaCache.debugClassName)) {
					System.out.println("\nDebug: infos for " + CoberturaCache.debugClassName);
					System.out.println("lr=" + attrs.getValue("line-rate"));
					System.out.println("br=" + attrs.getValue("branch-rate"));
					System.out.println("com=" + attrs.getValue("complexity"));
				}
				// A missing or non-numeric rate attribute makes parseDouble throw from here, which
				// stops the parse.
				rates.put(fullPackageName, new double[] { Double.parseDouble(attrs.getValue("line-rate")), Double.parseDouble(attrs.getValue("branch-rate")), Double.parseDouble(attrs.getValue("complexity")) });
			}
		} else if ("class".equals(qName)) {
			currentClassName = attrs.getValue("name");
			if (currentClassName != null) {
				rates.put(currentClassName, new double[] { Double.parseDouble(attrs.getValue("line-rate")), Double.parseDouble(attrs.getValue("branch-rate")), Double.parseDouble(attrs.getValue("complexity")) });
				// An inner class "a.B$1" keeps its rates under the full name, but its lines are
				// stored under "a.B" so they join the outer class's set.
				if (currentClassName.contains("$")) {
					currentClassName = TextUtil.substringBeforeFirst(currentClassName, "$"); // factorizes line registering
				}
			}
		} else if ("coverage".equals(qName)) {
			DecimalFormat format = new DecimalFormat("0.#");
			StringBuilder b = new StringBuilder();
			b.append("Cobertura overall results:\n");
			b.append("   line rate  : " + format.format(Double.parseDouble(attrs.getValue("line-rate")) * 100) + " %\n");
			b.append("   branch rate: " + format.format(Double.parseDouble(attrs.getValue("branch-rate")) * 100) + " %\n");
			b.append("   lines valid: " + attrs.getValue("lines-valid") + "\n");
			b.append("   branches covered: " + attrs.getValue("branches-covered") + "\n");
			b.append("   branches valid: " + attrs.getValue("branches-valid") + "\n");
			b.append("   complexity: " + attrs.getValue("complexity") + "\n");
			b.append("   version: " + attrs.getValue("version") + "\n");
			// The timestamp attribute is read as milliseconds since the epoch.
			b.append("   timestamp: " + new Date(Long.parseLong(attrs.getValue("timestamp"))));
			System.out.println("" + b);
			AppContext.getConsole().document.appendLine("" + b);
		}
		// Debug tracing applies while inside the class named by debugClassName, compared after the
		// inner-class cut.
		if (currentClassName != null && currentClassName.equals(CoberturaCache.debugClassName)) {
			System.out.println("     qName::" + qName);
		}
		// line and condition-coverage
		if (currentClassName != null && "line".equals(qName)) {
			int nbLine = Integer.parseInt(attrs.getValue("number"));
			if (currentClassName.equals(CoberturaCache.debugClassName)) {
				System.out.println("  c-c: " + attrs.getValue("condition-coverage") + ", " + " hh=" + attrs.getValue("hits") + ", nb=" + attrs.getValue("number"));
				System.out.print("     attrs::");
				CoberturaCache.dumpAttributes(attrs);
			}
			String hits = attrs.getValue("hits");
			String conditionCoverage = attrs.getValue("condition-coverage");
			if (conditionCoverage != null) {
				if (!conditionCoverage.startsWith("100") || "0".equals(hits)) {
					// not completely covered: stored as -line - 1
					nbLine = -(nbLine) - 1;
				}
			} else {
				// Without branch data only a hits value of exactly "0" marks the line uncovered;
				// any other value, or no hits attribute, leaves it positive.
				if ("0".equals(hits)) {
					// not covered
					nbLine = -(nbLine) - 1;
				}
			}

			// With shouldRegisterLines false only covered lines are kept, so a class without any
			// covered line gets no set at all.
			if (shouldRegisterLines || nbLine >= 0) {
				// A set is created the first time an outer class appears, and adding the same line
				// twice leaves one entry.
				if (lines.containsKey(currentClassName)) {
					((Set) lines.get(currentClassName)).add(nbLine);
				} else {
					lines.put(currentClassName, new HashSet());
					((Set) lines.get(currentClassName)).add(nbLine);
				}
			}
		}
	}
}
