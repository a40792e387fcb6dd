/*
 * Runs on the event thread once fonts have loaded. It rebuilds the table structure for the new
 * columns, resets the model state, and then reselects the entry that was selected before loading
 * and scrolls it into view.
 */
package unnamed;

class FontTableRefresher implements Runnable {
	final FontLoadThread task;
	FontTableRefresher(FontLoadThread task) {
		this.task = task;
	}
	@Override public void run() {
		task.tableModel.fireTableStructureChanged();
		task.browser.tableModel.notifyUnchanged();
		task.browser.tableModel.resetState();
		if(task.selectedEntry!=null) {
			int row = task.browser.sorter.toViewRow( task.browser.entries.indexOf(task.selectedEntry) );
			if(row>=0) {
				task.browser.table.getSelectionModel().setSelectionInterval(row, row);
				task.browser.table.scrollRectToVisible( task.browser.table.getCellRect(row, 0, true) );
			}
		}
	}
}
