package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.prefs.Preferences;
import javax.swing.JCheckBox;
import org.junit.jupiter.api.Test;

class PrefsUtilTest {

  @Test
  void keepsListsAndCheckBoxStatesInThePreferences() throws Exception {
    Preferences prefs = Preferences.userRoot().node("tide_prefs_util_test");
    try {
      PrefsUtil.saveStringList("recent", List.of("a", "", "c"), prefs);
      assertEquals(List.of("a", "c"), PrefsUtil.loadStringList("recent", prefs));
      PrefsUtil.saveStringList("recent", List.of("x"), prefs);
      assertEquals(List.of("x"), PrefsUtil.loadStringList("recent", prefs));

      JCheckBox box = new JCheckBox();
      PrefsUtil.bindCheckBox(box, "quiet", prefs);
      assertFalse(box.isSelected());
      box.setSelected(true);
      assertTrue(PrefsUtil.bindCheckBox(new JCheckBox(), "quiet", prefs).isSelected());
    } finally {
      prefs.removeNode();
    }
  }
}
