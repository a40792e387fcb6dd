/*
 * Holds one sync job's name, local and remote directories and last-sync statistics. They can be
 * reached through getters and setters or through the indexed putValue/getValue pair (0 name, 1
 * local, 2 remote, 3 read-only last-sync text). toRecord and fromRecord map the fields to a
 * compressed TypedList: forDirectory reads it from .ts/tsync.settings under the directory, and
 * save writes it there.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class SyncSettings implements IndexedValueListener {

	@Override
	public final void putValue(int id, Object v) {
		// While locked, indexed writes are dropped, though the direct setters still apply; an
		// empty string leaves a directory unchanged.
		if (locked) {
			return;
		}
		
		String s = "" + v;
				
		if (id == 0) {
			name = s;
		}
		if (id == 1) {
			if (!s.isEmpty()) {
				localDir = new File(s);
			}
		}
		if (id == 2) {
			if (!s.isEmpty()) {
				remoteDir = new File(s);
			}
		}
	}

	@Override
	public final Object getValue(int id) {
		if (id == 0) {
			return name;
		}
		if (id == 1) {
			return localDir;
		}
		if (id == 2) {
			return remoteDir;
		}
		if (id == 3) {
			return describeLastSync();
		}
		
		return null;
	}
	
	String name = "";
	File localDir;
	File remoteDir;
	/**
	 * -1 marks a job that has never synced, which describeLastSync reports as never.
	 */
	private long lastSyncTime = -1;
	private long errorCount   = 0;
	
	boolean locked = false;
	
	public SyncSettings() {
	}

	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final File getLocalDir() {
		return localDir;
	}
	public final void setLocalDir(File localDir) {
		this.localDir = localDir;
	}
	public final File getRemoteDir() {
		return remoteDir;
	}
	public final void setRemoteDir(File remoteDir) {
		this.remoteDir = remoteDir;
	}
	
	
	public String describeLastSync() {
		if (lastSyncTime < 0) {
			return "never";
		}
		
		return TimeUtils.formatElapsed(lastSyncTime) + " ago (" + errorCount + " errs)";
	}
	
	public void setStats(long time, long errs) {
		lastSyncTime = time;
		errorCount   = errs;		
	}
	
	public void reset() {
	}
	
	private TypedList toRecord() {
		TypedList r = new TypedList();
		// Record layout: index 0 holds the constant 0.1, which fromRecord does not read, then
		// local path, remote path, time, name and error count.
		r.add(0.1);
		r.add(localDir  != null ? localDir .getAbsolutePath() : "");
		r.add(remoteDir != null ? remoteDir.getAbsolutePath() : "");
		r.add(lastSyncTime);
		r.add(name);
		r.add(errorCount);
		return r;
	}
	
	SyncSettings(TypedList r) {
		fromRecord(r);
	}
	
	private void fromRecord(TypedList r) {
		String x = r.getString(1);
		if (x.length() > 0) {
			localDir  = new File(x);
		}
		x = r.getString(2);
		if (x.length() > 0) {
			remoteDir = new File(x);
		}
		
		
		// Entries past index 2 are optional, so shorter records still load and keep the defaults
		// for what they lack.
		if (r.size() > 3) {
			lastSyncTime = r.getLong(3);
		}
		
		if (r.size() > 4) {
			name= r.getString(4);
		}
		
		if (r.size() > 5) {
			errorCount = r.getLong(5);
		}
	}
	
	public static SyncSettings load(File f) {
		TypedList r = FileUtils.loadCompressedVector(f);
		
		return new SyncSettings(r);
	}
	public static SyncSettings forDirectory(String name) {
		File d = new File(name);
		SyncSettings settings = new SyncSettings();
		settings.setLocalDir(d);
		
		// localDir is set first and stays the given directory unless the stored record has a
		// non-empty path; a read failure is printed and the defaults are returned.
		try {
			File f = new File(d, ".ts/tsync.settings");
			if (f.exists()) {
				TypedList r = FileUtils.loadCompressedVector(f);
				settings.fromRecord(r);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return settings;
	}
	
	public void save() throws IOException {
		File folder = new File(localDir, ".ts");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		saveTo(new File(folder, "tsync.settings"));
	}
	
	
	public void saveTo(File f) throws IOException {
		FileUtils.saveCompressedVector(
			f,
			toRecord()
		);
	}
}
