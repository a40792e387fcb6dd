package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextPane;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The word statistics tool, its word cloud, and the code statistics report. */
class WordStatsTest {

  @TempDir File dir;

  File write(String name, String text) throws Exception {
    File f = new File(dir, name);
    Files.writeString(f.toPath(), text);
    return f;
  }

  /** The tool counts the words of the files; the cloud shows the frequent ones without English stopwords, the length histogram counts them by length. */
  @Test
  void countsWordsAndDrawsTheCloud() throws Exception {
    String text = "apple the pear ".repeat(4) + "apple pear the the";
    List files = new ArrayList(Arrays.asList(write("A.java", "// " + text + "\nclass Apple { int apple; }"), write("notes.txt", text)));
    WordStatsDialog[] d = new WordStatsDialog[1];
    ModalDialogs.onEdt(() -> d[0] = new WordStatsDialog("fruit", files, "fruit"));
    for (int i = 0; i < 100 && d[0].stat1Words.isEmpty(); i++) Thread.sleep(100);
    ModalDialogs.onEdt(() -> { });
    assertTrue(d[0].document.getContentText().contains("2 analysed files."), d[0].document.getContentText());
    assertEquals(11, WordLlhTest.find(d[0].stat1Words, "apple").count);
    ModalDialogs.onEdt(() -> {
      new WordCloudListener(d[0]).actionPerformed(new java.awt.event.ActionEvent(d[0], 0, "cloud"));
      JFrame cloud = null;
      for (Frame f : Frame.getFrames()) if (f.isShowing() && "Word cloud of stat1".equals(f.getTitle())) cloud = (JFrame) f;
      String words = ModalDialogs.find(cloud, JTextPane.class).getText();
      assertTrue(words.contains("apple") && words.contains("pear"), words);
      assertFalse(words.contains("the"), words);
      cloud.dispose();
      new WordLengthListener(d[0]).actionPerformed(null);
    });
    JDialog lengths = ModalDialogs.waitFor("Word lengths frequencies");
    ModalDialogs.onEdt(() -> {
      DataSeries data = ((BinsStyle) ModalDialogs.find(lengths, PlotPanel.class).getElements().get(0)).getData();
      int pears = 0;
      for (Object b : data.bins) if (((Bin) b).start == 4) pears = ((Bin) b).count;
      assertEquals(10, pears, "the four-letter word pear, ten times");
      lengths.dispose();
      d[0].dispose();
    });
  }

  /** With "Remove English Stopwords" unchecked, the comparison with stat2 keeps the stopwords. */
  @Test
  void compareKeepsStopwordsWhenNotRemoved() throws Exception {
    File f = write("two.wstat", "pear\t2\r\nthe\t4\r\n");
    WordStatsDialog[] d = new WordStatsDialog[1];
    ModalDialogs.onEdt(() -> {
      d[0] = new WordStatsDialog(new ArrayList(Arrays.asList(new WordCount("apple", 3), new WordCount("the", 5))), "one", "one");
      d[0].stat2Words.addAll(Arrays.asList(new WordCount("pear", 2), new WordCount("the", 4)));
    });
    java.lang.reflect.Field stat2File = WordStatsDialog.class.getDeclaredField("stat2File");
    stat2File.setAccessible(true);
    stat2File.set(d[0], f);
    ModalDialogs.onEdt(() -> {
      d[0].removeStopwordsItem.setSelected(false);
      d[0].compareStat2(d[0].removeStopwordsItem.isSelected());
      String text = d[0].document.getContentText();
      assertTrue(text.contains("stat2 contains 2 words and 6 items"), text);
    });
    Thread.sleep(1000);
    ModalDialogs.onEdt(d[0]::dispose);
  }

  /** With nothing to parse, the tool says so and counts nothing. */
  @Test
  void noFilesIsReported() throws Exception {
    ModalDialogs.onEdt(() -> {
      WordStatsDialog d = new WordStatsDialog("empty", new ArrayList(), "empty");
      assertTrue(d.document.getContentText().contains("NO FILES TO ANALYSE"));
      assertTrue(d.stat1Words.isEmpty());
      d.dispose();
    });
  }

  /** The code statistics count lines, keywords, literals, comment words and declared types per file and overall. */
  @Test
  void codeStatisticsReport() throws Exception {
    System.setProperty("user.home", dir.getPath());
    if (AppContext.mainFrame == null) new AppContext("test");
    if (AppContext.mainFrame.editor == null) AppContext.mainFrame.initComponents();
    File a = write("A.java", "package p;\n/** doc words here */\nclass A {\n  String s = \"x\";\n}\n");
    List sources = new ArrayList(Arrays.asList(new SourceFile(a, "A.java", "p.A", "p")));
    ModalDialogs.onEdt(() -> new CodeStats("demo", sources, true));
    JDialog d = ModalDialogs.waitFor("Code statistics for demo");
    JTextPane pane = ModalDialogs.find(d, JTextPane.class);
    for (int i = 0; i < 100 && !pane.getText().contains("declared types"); i++) Thread.sleep(100);
    String text = pane.getText();
    assertTrue(text.contains("Source p.A"), text);
    assertTrue(text.contains("1 javadoc comments (3 words)"), text);
    assertTrue(text.contains("1 litterals"), text);
    assertTrue(text.contains("1 declared types"), text);
    ModalDialogs.onEdt(d::dispose);
  }
}
