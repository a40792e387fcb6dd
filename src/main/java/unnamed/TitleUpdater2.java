/*
 * Runs on the event queue after parsing, queued after every dump tab task. It builds one stack
 * trace tab per title that has lines, in first-seen order, and adds the returned counts into the
 * window title, for example "7 Stacktraces, 2 dumps". It then selects the tab whose title prefix
 * startParsing remembered.
 */
package unnamed;

import java.util.List;

class TitleUpdater2 implements Runnable {

	final int dumpCount;
	final DumpController browser;

	TitleUpdater2(DumpController browser, int dumpCount) {
		this.browser = browser;
		this.dumpCount = dumpCount;
	}

	@Override
	public void run() {
		int stacktraceCount = 0;
		int count = 0;
		for (String dumpTitle : (List<String>) browser.dumpTitles) {
			if (((List) browser.dumpLines.get(dumpTitle)).isEmpty()) {
				continue;
			}
			stacktraceCount += browser.buildStacktraceTabs(dumpTitle,
					(List) browser.dumpLines.get(dumpTitle));
			count++;
		}
		browser.setTitle("" + stacktraceCount + " Stacktraces"
				+ (dumpCount > 0 ? ", " + dumpCount + " dumps" : ""));
		if (browser.selectedTitlePrefix != null) {
			for (int i=0; i < browser.tabs.getTabCount(); i++) {
				if (browser.tabs.getTitleAt(i).startsWith(browser.selectedTitlePrefix + " (")) {
					browser.tabs.setSelectedIndex(i);
					break;
				}
			}
		}
	}

}
