/*
 * Empties the shared font cache, closing each entry as it is removed; beginFlush and endFlush
 * bracket the work, and the finally block makes endFlush run even if a close throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;

class CacheFlushTask implements Runnable {
	@Override public void run() {
		FontCache.beginFlush();
		try {
			// The keys are copied out first, so removals happen after the enumeration is finished.
			ArrayList<String> keys = new ArrayList<String>();
			Enumeration<String> keyList = FontCache.entries.keys();
			while(keyList.hasMoreElements()) keys.add(keyList.nextElement());
			for(String key : keys) { FontCache.closeEntry( FontCache.entries.remove(key) ); }
		}
		finally { FontCache.endFlush(); }
	}
}
