package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class WarningSelectorTest {

  static final String HELP = "Warning options:\n"
      + "    -warn:<warnings separated by ,>    enable exactly the listed warnings\n"
      + "    -warn:+<warnings separated by ,>   enable additional warnings\n"
      + "    -warn:-<warnings separated by ,>   disable specific warnings\n"
      + "      boxing               autoboxing conversion\n"
      + "      dep                + deprecation\n"
      + "      serial             + missing serialVersionUID\n"
      + "      nullAnnot(<annot. names separated by |>)\n"
      + "                           annotation based null analysis\n";

  @Test
  void parsesTheEcjHelpAndBuildsWarnAndErrOptions() throws Exception {
    String[][] out = new String[2][];
    int[] rows = new int[1];
    SwingUtilities.invokeAndWait(() -> {
      WarningSelector w = new WarningSelector(HELP, "-warn:-serial", "-err:+dep");
      rows[0] = w.warnRows.size();
      out[0] = w.buildOptions();
      new SelectDefaultAction(w).actionPerformed(null);
      out[1] = w.buildOptions();
    });
    assertEquals(4, rows[0]);
    assertEquals("-warn:-serial", out[0][0]);
    assertEquals("-err:+dep", out[0][1]);
    assertTrue(out[1][0].contains("dep") && out[1][0].contains("serial") && !out[1][0].contains("boxing"), out[1][0]);
  }
}
