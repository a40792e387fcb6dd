package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.io.File;

import javax.swing.JColorChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The "++ Names" tab of the colour chooser: the colour as Java code, its nearest name and the alpha. */
class NamedColorsPanelTest {
	@TempDir
	File home;

	@Test
	void tabFollowsTheChosenColour() throws Exception {
		System.setProperty("user.home", home.getAbsolutePath());
		EventQueue.invokeAndWait(() -> {
			JColorChooser chooser = new JColorChooser(Color.black);
			NamedColorsPanel names = new NamedColorsPanel(chooser, null);
			chooser.addChooserPanel(names);
			chooser.setColor(new Color(140, 40, 225));
			assertTrue(names.rgbaText.getText().startsWith("new Color(140, 40, 225, 255)"), names.rgbaText.getText());
			assertEquals("BlueViolet", names.nearestText.getText());
			assertEquals(new Color(0x8a2be2), names.nearestSwatch.getBackground());
			names.alphaSlider.setValue(100);
			assertEquals(100, names.alpha);
		});
	}
}
