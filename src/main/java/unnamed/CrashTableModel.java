/*
 * Holds the rows of the process table, one RunningTask each, and turns them into cells and sort
 * orders. Rows arrive either through prependRow on the event thread or through bulk refreshes from
 * jps, from a system process list and from network connection lists. Each refresh first marks rows
 * as not seen, matches incoming entries by pid, then sets unmatched rows to Done. ProcessPanel
 * owns the model, and every change ends by asking it to update its process count.
 */
package unnamed;

import java.awt.EventQueue;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Table of RunningTask rows; every change is wrapped in
 * notifyChanged/fireTableDataChanged/notifyUnchanged and then updateProcessCount.
 */
class CrashTableModel extends FilterableTableModel
{
	final ProcessPanel owner;
	
	/**
	 * Kept in display order. New launches are inserted at index 0, and jps or system refreshes
	 * append at the end.
	 */
	final Vector<RunningTask> rows = new Vector<RunningTask>();
	
	private final String[] columnNames = { "State", "Process Name", "Start", "Duration", "Mem", "PID", "NetCon#" };
	/**
	 * The widths match columnNames by index, so both arrays must keep the same length and order.
	 */
	private final int[] columnWidths = { 4, 23, 6, 6, 3, 3, 3 };
	
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	CrashTableModel( ProcessPanel owner ) {
		super();
		this.owner = owner;
	}

	public @Override int getColumnWidth( int col )
	{
		// Returns -1 for a column outside the table.
		if(col >= 0 && col < columnWidths.length)
			return columnWidths[col];
		
		return -1;
	}
	
	public @Override String getColumnName( int col )
	{
		if(col >= 0 && col < columnNames.length)
			return columnNames[col];
		return "Bad column " + col;
	}

	/**
	 * The insert is posted to the event thread, so the row is not visible in rows until that task
	 * has run.
	 */
	public void prependRow( RunningTask r )
	{
		Runnable task = new PrependRowTask(CrashTableModel.this, r);
		EventQueue.invokeLater( task );
	}
	public void finishRow( RunningTask r )
	{
		// The exit time and Done state are set at once on the calling thread. Only the removal is
		// deferred, and RemoveRowTask drops the row only if it is hidden.
		r.exitTime = System.currentTimeMillis();
		r.state = RunState.Done;
		Runnable task = new RemoveRowTask(this, r);
		EventQueue.invokeLater( task );
	}

	public @Override int getRowCount()
	{
		return rows.size();
	}

	public @Override int getColumnCount()
	{
		return this.columnNames.length;
	}
	
	public void removeEnded()
	{ notifyChanged();
		
		// The loop walks backwards so that removing a row does not shift the rows still to be
		// visited.
		for(int i=rows.size()-1; i >= 0; i--) {
			RunningTask r = rows.get(i);
			if(r.isFinished()) 
				rows.remove(r);
		}
		
		fireTableDataChanged();
		notifyUnchanged();
		this.owner.updateProcessCount();
	}
	
	/**
	 * Matches against pid, not name; returns the first match or null. pid must not be
	 * null.
	 */
	public RunningTask findByPid( String pid )
	{
		for(RunningTask rz : rows)
			if(pid.equals(rz.pid))
				return rz;

		return null;
	}
	public RunningTask findByProcess( ProcessSession p )
	{
		// Matches by object identity, not by equals.
		for(RunningTask rz : rows)
			if(p == rz.session)
				return rz;

		return null;
	}

	public void removeDetached()
	{
		// Matches are gathered first so the Vector is not changed while it is being iterated. No
		// events fire when nothing is detached.
		List toRemove = new ArrayList();
		for(RunningTask rz : rows)
			if(rz.detached)
				toRemove.add(rz);
		if(!toRemove.isEmpty()) {
			notifyChanged();
			rows.removeAll(toRemove);
			fireTableDataChanged();
			notifyUnchanged();
			this.owner.updateProcessCount();
		}
	}


	public String getPidAt( int row )
	{
		RunningTask r = this.rows.get( row );
		// A finished row shows no pid, so actions that read it get an empty string rather than a
		// reused process id.
		return r.isFinished() ? "" : r.pid;
	}

	public int countRunning()
	{
		int count = 0;
		// Counts only rows in the Running state. Done rows and rows in any other state are left
		// out.
		for(RunningTask r : rows)
			if(r.state == RunState.Running)
				count++;
		return count;
	}

	public RunningTask getRow( int index )
	{
		return this.rows.get(index);
	}
	
	public void killRows( List selected )
	{
		notifyChanged();
		// Every element must be a RunningTask, or the cast fails with ClassCastException.
		for(RunningTask z : (List<RunningTask>) selected) 
			z.kill();
		fireTableDataChanged();
		notifyUnchanged();
		this.owner.updateProcessCount();
	}

	public void updateFromJps( List processes )
	{
		notifyChanged();
		// Only external rows take part in the seen/unseen marking. Rows launched from here keep
		// their state whatever jps reports.
		for(RunningTask rz : rows)
			if(rz.external)
				rz.visible = false;
		for(ProcessSession rn : (List<ProcessSession>) processes) 
		{
			RunningTask rz = findByPid(rn.pid);
			if(rz == null) {
				// A pid with no row becomes a new row named "JPS: name (details)". The session is
				// flagged as consumed.
				rn.consumed = true; // consume
				// This is a VM outside
				rz = new RunningTask("JPS: " + rn.name + " (" + rn.details + ")", rn);
				rz.hidden = false;
				rows.add(rz);
			} else {
				// A known pid is marked seen. Detached rows take the jps name, and a row without a
				// session adopts this one.
				rz.visible = true;
				if(rz.detached)
					rz.name = "JPS: " + rn.name + " (" + rn.details + ")";
				if(rz.session == null)
					rz.session = rn;
			}
		}
		// External rows that jps no longer reports are taken as ended.
		for(RunningTask rz : rows)
			if(rz.external && !rz.visible)
				rz.state = RunState.Done;
		
		fireTableDataChanged();
		notifyUnchanged();
		this.owner.updateProcessCount();
	}

	public void refresh()
	{
		notifyChanged();
		fireTableDataChanged();
		notifyUnchanged();
		this.owner.updateProcessCount();
	}

	public void updateFromSystems( List items )
	{
		notifyChanged();

		// Unlike updateFromJps, every row is marked unseen here, so any row whose pid is absent
		// from the system list is set to Done.
		for(RunningTask rz : rows)
			rz.visible = false;
		
		for(SystemInfo itm : (List<SystemInfo>) items)
		{
			RunningTask rz = findByPid(itm.id);
			if(rz == null) {
				// Unknown pids are handed to the owner to add. Known ones get their memory figure
				// refreshed.
				this.owner.addProcess(itm);
			} else {
				rz.visible = true;
				rz.memory = itm.memory;
			}
		}
		
		for(RunningTask rz : rows)
			if(!rz.visible && !rz.isFinished())
				rz.state = RunState.Done;
		
		fireTableDataChanged();
		notifyUnchanged();
		this.owner.updateProcessCount();
	}
	
	public void updateConnectionCounts( List connections )
	{ 
		notifyChanged();
		for(RunningTask it : this.rows) 
			it.exitCode = 0;
		
		for(NetConnection item : (List<NetConnection>) connections) 
		{
			RunningTask run = findByPid(item.pid);
			if(run != null)
				run.exitCode++;
		}
		
		fireTableDataChanged();
		notifyUnchanged();
		this.owner.updateProcessCount();
	}
	
	public void updateFromSystemsQuiet( List items )
	{
		notifyChanged();

		for(RunningTask rz : rows)
			rz.visible = false;
		
		for(SystemInfo itm : (List<SystemInfo>) items)
		{
			RunningTask rz = findByPid(itm.id);
			if(rz == null) {
				// do nothing
			} else {
				rz.visible = true;
				rz.memory = itm.memory;
			}
		}
		
		for(RunningTask rz : rows)
			if(!rz.visible && !rz.isFinished())
				rz.state = RunState.Done;
		
		fireTableDataChanged();
		notifyUnchanged();
		this.owner.updateProcessCount();
	}
	
	
	public @Override Object getValueAt(int row, int column)
	{
		RunningTask run = this.rows.get(row);
		if(column == 0) 
			return run.state;
		if(column == 1) 
			return run.name;
		if(column == 2) {
			Date dti = new Date(run.startTime);
			return this.timeFormat.format(dti);
		}
		if(column == 3) 
		{
			// A negative exit time means the task is still running, so the duration cell stays
			// blank.
			if(run.exitTime < 0)
				return "";
			long dur = run.exitTime - run.startTime;
			return TimeUtils.formatDuration(dur);
		}
		if(column == 4)
		{
			// Memory of 0 or less, including the default -1, shows as blank.
			if(run.memory <= 0) 
				return "";
			return FileUtils.formatSize(run.memory);
		}
		if(column == 5) 
		{
			if(run.isFinished()) return "";
			// The "(JMX)" suffix is added only when the pid is non-empty and the task is marked
			// background.
			return run.pid + ((run.pid.length() > 0 && run.background) ? "  (JMX)" : "");
		}
		
		if(column == 6) {
			// A negative count shows as blank. Otherwise the Integer is returned as is.
			if(run.exitCode < 0) return "";
			return run.exitCode;
		}
		
		return "?";
		
	}

	public @Override int compareCells( int r1, int r2, int column )
	{
		if(column == 2) {
			RunningTask run1 = this.rows.get(r1);
			RunningTask run2 = this.rows.get(r2);
			return Long.valueOf(run1.startTime).compareTo(Long.valueOf(run2.startTime));
		}
		if(column == 3) 
		{
			RunningTask run1 = this.rows.get(r1);
			RunningTask run2 = this.rows.get(r2);
			long dur1 = run1.exitTime - run1.startTime;
			long dur2 = run2.exitTime - run2.startTime;
			return Long.valueOf(dur1).compareTo(Long.valueOf(dur2));
		}
		if(column == 4)
		{
			RunningTask run1 = this.rows.get(r1);
			RunningTask run2 = this.rows.get(r2);
			return Long.valueOf(run1.memory).compareTo(Long.valueOf(run2.memory));
		}
		if(column == 5) 
		{
			RunningTask run1 = this.rows.get(r1);
			RunningTask run2 = this.rows.get(r2);
			// Commands that are empty or not numeric sort as -1.
			int i1 = parsePid(run1.pid);
			int i2 = parsePid(run2.pid);
			return Integer.valueOf(i1).compareTo(Integer.valueOf(i2));
		}
		return super.compareCells( r1, r2, column );
	}

	private static int parsePid( String s )
	{
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	
}
