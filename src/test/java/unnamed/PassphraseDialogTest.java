package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PassphraseDialogTest {

  @Test
  void enablesAndClosesOnlyOnceThePassphraseMatchesTheSignature(@TempDir Path home) throws Exception {
    System.setProperty("user.home", home.toString());
    KeySignature sig = KeySignatures.computeSignature(CryptoUtil.deriveKey("open sesame".getBytes(), 16));
    boolean[] r = new boolean[6];
    SwingUtilities.invokeAndWait(() -> {
      PassphraseDialog d = new PassphraseDialog(null, "Passphrase", false, sig, "enter it");
      r[0] = d.buttonBar.getCloseButton().isEnabled();
      d.passwordField.setText("open sesam");
      r[1] = d.isVisible();
      r[2] = d.passphraseMatches();
      d.passwordField.setText("open sesame");
      r[3] = d.isVisible();
      r[4] = d.buttonBar.getCloseButton().isEnabled();
      r[5] = KeySignatures.computeSignature(d.deriveKey()).equals(sig);
      d.dispose();
    });
    assertFalse(r[0]);
    assertTrue(r[1]);
    assertFalse(r[2]);
    assertFalse(r[3]);
    assertTrue(r[4]);
    assertTrue(r[5]);
  }
}
