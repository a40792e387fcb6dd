package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/** The named colours: lookup by name, nearest name, hex form, shades and the fixed colour walk. */
class NamedColorsTest {
	@Test
	void namesHexShadesAndWalk() {
		assertEquals(new Color(0x8a2be2), NamedColors.colorByName("blueviolet"));
		assertNull(NamedColors.colorByName("no such colour"));
		assertEquals("BlueViolet", NamedColors.nearestName(new Color(140, 40, 225)));
		assertEquals("#8a2be2", NamedColors.toHex(new Color(138, 43, 226)));
		// dark colours move toward white, light ones toward black
		assertEquals(new Color(177, 127, 127), NamedColors.shade(new Color(100, 0, 0), 50));
		assertEquals(new Color(100, 100, 100), NamedColors.shade(new Color(200, 200, 200), 50));
		assertThrows(IllegalArgumentException.class, () -> NamedColors.shade(Color.red, 120));
		NamedColors.resetIndex();
		Color first = NamedColors.nextColor();
		NamedColors.nextColor();
		NamedColors.resetIndex();
		assertEquals(first, NamedColors.nextColor());
		int b = NamedColors.brightness(first);
		assertEquals(true, b >= 58 && b <= 198);
	}
}
