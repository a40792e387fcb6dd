package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The tLex named clusters: saved into a .tlex file and read back as the cluster panel does. */
class NamedClustersTest {
	@TempDir
	File dir;

	@Test
	void clustersSurviveTheTlexFile() throws Exception {
		SavedStats saved = new SavedStats();
		saved.label = "run 1";
		TLintPersistentState io = new TLintPersistentState();
		io.label = "io";
		io.includedItems.add("stream");
		io.excludedItems.add("file");
		io.color = Color.orange;
		saved.entries.add(io);
		File f = new File(dir, "default.tlex");
		FileUtils.saveCompressedVector(f, saved.serialize());

		SavedStats read = new SavedStats();
		read.deserialize(FileUtils.loadCompressedVector(f));
		assertEquals("run 1", read.label);
		assertEquals(saved.timestamp, read.timestamp);
		TLintPersistentState c = (TLintPersistentState) read.entries.get(0);
		assertEquals("io|[stream]|[file]", c.label + "|" + c.includedItems + "|" + c.excludedItems);
		assertEquals(Color.orange, c.color);
		assertEquals(List.of(1, "io"), c.serialize().subList(0, 2));
	}
}
