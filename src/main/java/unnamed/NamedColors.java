/*
 * Holds a lazily built name-to-Color map parsed from the name/hex pairs in namedColorData, and
 * offers lookups and colour arithmetic on it. Every lookup goes through getColors, which builds
 * the single instance on first use. nextColor walks the map with a shared static index so that
 * repeated calls give a repeatable series, which resetIndex restarts. The remaining helpers derive
 * colours: shading toward white or black, hex text, an average-channel brightness, and alpha
 * replacement.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public final class NamedColors {

	/**
	 * Steps two entries at a time, name then hex; the bound length - 1 skips a trailing name that
	 * has no value. Keys keep their exact spelling, so "IndianRed" and "IndianRed " become two
	 * separate entries.
	 */
	private NamedColors() {
		for (int i = 0; i < namedColorData.length - 1; i += 2) {
			String name = namedColorData[i];
			Color color = Color.decode(namedColorData[i + 1]);
			colors.put(name, color);
		}
	}

	/**
	 * Though written after the constructor, this initializer runs before the constructor body, so
	 * the map already exists when the loop fills it.
	 */
	private Map<String, Color> colors = new Hashtable<String, Color>();

	/**
	 * Created on the first getColors call, never earlier.
	 */
	private static NamedColors instance;

	/**
	 * Returns the shared map itself, so a put or remove by any caller changes what every other
	 * method here sees.
	 */
	public static Map<String, Color> getColors() {
		if (instance == null) {
			instance = new NamedColors();
		}
		return instance.colors;
	}

	/**
	 * Math.random is in [0, 1), so the product truncates to an index from 0 to length - 1.
	 */
	public static Color randomColor() {
		Color[] colors = getColors().values().toArray(new Color[0]);
		return colors[(int) (Math.random() * colors.length)];
	}

	/**
	 * Position in the nextColor series; it is static, so all callers advance one shared sequence.
	 */
	static int index = 1;

	/**
	 * Puts the series back at its start, so later nextColor calls repeat the same colours as long
	 * as the map is unchanged.
	 */
	public static void resetIndex() {
		index = 1;
	}

	/**
	 * Same as nextColor(true): very bright colours are skipped as well as very dark ones.
	 */
	public static Color nextColor() {
		return nextColor(true);
	}

	/**
	 * Loops until a colour passes the brightness filter: over 198 is rejected when skipBright is
	 * set, and under 58 is always rejected.
	 */
	public static Color nextColor(boolean skipBright) {
		while (true) {
			// Example for a map of 200 entries: index 1 gives 18 * 411 = 7398, and 7398 % 200 =
			// 198; the next call gives 215 * 411 = 88365, and 88365 % 200 = 165.
			index = (index + 17) * 411 % getColors().values().size();
			// Positions follow the Hashtable's iteration order, not the order of namedColorData.
			Color c = new ArrayList<Color>(getColors().values()).get(index);
			int bright = brightness(c);
			if (skipBright) {
				if (bright > 198) {
					continue;
				}
			}
			if (bright < 58) {
				continue;
			}
			return c;
		}
	}

	/**
	 * Picks the entry with the smallest sum of absolute red, green and blue differences and
	 * ignores alpha; e.g. (250, 0, 0) is 5 away from Red (255, 0, 0).
	 */
	public static String nearestName(Color color) {
		Map<String, Color> map = getColors();
		int r = color.getRed(), g = color.getGreen(), b = color.getBlue();
		String nearest = null;
		int mindist = Integer.MAX_VALUE;
		for (Map.Entry<String, Color> entry : map.entrySet()) {
			Color record = entry.getValue();
			int dist = Math.abs(r - record.getRed()) + Math.abs(g - record.getGreen()) + Math.abs(b - record.getBlue());
			// A strict less-than keeps the first entry met in iteration order when two entries are
			// equally close.
			if (dist < mindist) {
				mindist = dist;
				nearest = entry.getKey();
			}
		}
		return nearest;
	}

	/**
	 * Linear scan that ignores letter case but not spaces; it returns null when no key matches.
	 */
	public static Color colorByName(String requestedName) {
		for (Map.Entry<String, Color> entry : getColors().entrySet()) {
			String name = entry.getKey();
			if (requestedName.equalsIgnoreCase(name)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/** Alternating color names and their hex values. */
	public static String[] namedColorData = {

	"AliceBlue", "#f0f8ff",

	"AlizarinCrimson", "#e32636",

	"AntiqueWhite", "#faebd7",

	"Apricot", "#ff5721",

	"Aqua", "#00ffff",

	"Aquamarine", "#7fffd4",

	"AureolineYellow", "#ffa824",

	"Azure", "#f0ffff",

	"Banana", "#e3cf57",

	"Beige", "#f5f5dc",

	"Bisque", "#ffe4c4",

	"Black", "#000000",

	"BlanchedAlmond", "#ffebcd",

	"Blue", "#0000ff",

	"BlueViolet", "#8a2be2",

	"Brick", "#9c661f",

	"Brown", "#a52a2a",

	"BrownMadder", "#db2929",

	"BrownOchre", "#87421f",

	"BurlyWood", "#deb887",

	"BurntSienna", "#8a360f",

	"BurntUmber", "#8a3324",

	"CadetBlue", "#5f9ea0",

	"CadmiumLemon", "#ffe303",

	"CadmiumOrange", "#ff6103",

	"CadmiumYellow", "#ff9912",

	"Carrot", "#ed9121",

	"Cerulean", "#05b8cc",

	"Chartreuse", "#7fff00",

	"Chocolate", "#d2691e",

	"ChromeOxideGreen", "#668014",

	"CinnabarGreen", "#61b329",

	"Cobalt", "#3d59ab",

	"CobaltGreen", "#3d9140",

	"ColdGray", "#808a87",

	"Coral", "#ff7f50",

	"CornflowerBlue", "#6495ed",

	"Cornsilk", "#fff8dc",

	"Crimson", "#dc143c",

	"Cyan", "#00ffff",

	"CyanWhite", "#e0ffff",

	"DarkBlue", "#00008b",

	"DarkCyan", "#008b8b",

	"DarkGoldenRod", "#b8860b",

	"DarkGray", "#a9a9a9",

	"DarkGreen", "#006400",

	"DarkKhaki", "#bdb76b",

	"DarkMagenta", "#8b008b",

	"DarkOliveGreen", "#556b2f",

	"DarkOrange", "#ff8c00",

	"DarkOrchid", "#9932cc",

	"DarkRed", "#8b0000",

	"DarkSalmon", "#e9967a",

	"DarkSeaGreen", "#8fbc8f",

	"DarkSlateBlue", "#483d8b",

	"DarkSlateGray", "#2f4f4f",

	"DarkTurquoise", "#00ced1",

	"DarkViolet", "#9400d3",

	"DeepCadmiumRed", "#e3170d",

	"DeepCobaltViolet", "#91219e",

	"DeepMadderLake", "#e32e30",

	"DeepNaplesYellow", "#ffa812",

	"DeepOchre", "#733d19",

	"DeepPink", "#ff1493",

	"DeepSkyBlue", "#00bfff",

	"DimGray", "#696969",

	"DodgerBlue", "#1e90ff",

	"Eggshell", "#fce6c9",

	"EmeraldGreen", "#00c957",

	"EnglishRed", "#d43d19",

	"FireBrick", "#b22222",

	"Floral", "#fffaf0",

	"FloralWhite", "#fffaf0",

	"ForestGreen", "#228b22",

	"Fuchsia", "#ff00ff",

	"Gainsboro", "#dcdcdc",

	"GeraniumLake", "#e31230",

	"GhostWhite", "#f8f8ff",

	"Gold", "#ffd700",

	"GoldOchre", "#c77826",

	"GoldenRod", "#daa520",

	"Gray", "#808080",

	"Green", "#008000",

	"GreenYellow", "#adff2f",

	"GreenishUmber", "#ff3d0d",

	"HoneyDew", "#f0fff0",

	"HotPink", "#ff69b4",

	"IndianRed", "#b0171f",

	"IndianRed ", "#cd5c5c",

	"Indigo", "#082e54",

	"Indigo ", "#4b0082",

	"Ivory", "#fffff0",

	"IvoryBlack", "#292421",

	"Khaki", "#f0e68c",

	"LampBlack", "#2e473b",

	"Lavender", "#e6e6fa",

	"LavenderBlush", "#fff0f5",

	"LawnGreen", "#7cfc00",

	"LemonChiffon", "#fffacd",

	"LightBeige", "#f5f5dc",

	"LightBlue", "#add8e6",

	"LightCadmiumRed", "#ff030d",

	"LightCadmiumYellow", "#ffb00f",

	"LightCoral", "#f08080",

	"LightCyan", "#e0ffff",

	"LightGoldenRodYellow", "#fafad2",

	"LightGoldenrod", "#eedd82",

	"LightGray", "#d3d3d3",

	"LightGreen", "#90ee90",

	"LightPink", "#ffb6c1",

	"LightSalmon", "#ffa07a",

	"LightSeaGreen", "#20b2aa",

	"LightSkyBlue", "#87cefa",

	"LightSlateBlue", "#8470ff",

	"LightSlateGray", "#778899",

	"LightSteelBlue", "#b0c4de",

	"LightViridian", "#6eff70",

	"LightYellow", "#ffffe0",

	"Lime", "#00ff00",

	"LimeGreen", "#32cd32",

	"Linen", "#faf0e6",

	"Magenta", "#ff00ff",

	"ManganeseBlue", "#03a89e",

	"Maroon", "#800000",

	"MarsOrange", "#964514",

	"MarsYellow", "#e37019",

	"MediumAquaMarine", "#66cdaa",

	"MediumBlue", "#0000cd",

	"MediumOrchid", "#ba55d3",

	"MediumPurple", "#9370d8",

	"MediumSeaGreen", "#3cb371",

	"MediumSlateBlue", "#7b68ee",

	"MediumSpringGreen", "#00fa9a",

	"MediumTurquoise", "#48d1cc",

	"MediumVioletRed", "#c71585",

	"Melon", "#e3a869",

	"MidnightBlue", "#191970",

	"Mint", "#bdfcc9",

	"MintCream", "#f5fffa",

	"MistyRose", "#ffe4e1",

	"Moccasin", "#ffe4b5",

	"NavajoWhite", "#ffdead",

	"NavyBlue", "#000080",

	"Oak", "#ff7d40",

	"OldLace", "#fdf5e6",

	"Olive", "#808000",

	"OliveDrab", "#6b8e23",

	"Orange", "#ffa500",

	"OrangeRed", "#ff4500",

	"Orchid", "#da70d6",

	"PaleGoldenRod", "#eee8aa",

	"PaleGreen", "#98fb98",

	"PaleTurquoise", "#afeeee",

	"PaleVioletRed", "#d87093",

	"PapayaWhip", "#ffefd5",

	"Peach", "#704242",

	"PeachPuff", "#ffdab9",

	"Peacock", "#33a1c9",

	"PermanentGreen", "#0ac92b",

	"PermanentRedViolet", "#db2645",

	"Peru", "#cd853f",

	"Pink", "#ffc0cb",

	"Plum", "#dda0dd",

	"PowderBlue", "#b0e0e6",

	"PrussianBlue", "#2e2e4f",

	"Purple", "#800080",

	"Raspberry", "#872657",

	"RawSienna", "#c76114",

	"RawUmber", "#734a12",

	"Red", "#ff0000",

	"RoseMadder", "#e33638",

	"RosyBrown", "#bc8f8f",

	"RoyalBlue", "#4169e1",

	"SaddleBrown", "#8b4513",

	"Salmon", "#fa8072",

	"SandyBrown", "#f4a460",

	"SapGreen", "#308014",

	"SeaGreen", "#2e8b57",

	"SeaShell", "#fff5ee",

	"Sepia", "#5e2612",

	"Sienna", "#a0522d",

	"Silver", "#c0c0c0",

	"SkyBlue", "#87ceeb",

	"SlateBlue", "#6a5acd",

	"SlateGray", "#708090",

	"Snow", "#fffafa",

	"SpringGreen", "#00ff7f",

	"SteelBlue", "#4682b4",

	"Tan", "#d2b48c",

	"Teal", "#008080",

	"TerreVerte", "#385e0f",

	"Thistle", "#d8bfd8",

	"Titanium", "#fcfff0",

	"Tomato", "#ff6347",

	"Turquoise", "#40e0d0",

	"TurquoiseBlue", "#00c78c",

	"Ultramarine", "#120a8f",

	"UltramarineViolet", "#5c246e",

	"VanDykeBrown", "#5e2605",

	"VenetianRed", "#d4191f",

	"Violet", "#ee82ee",

	"VioletRed", "#d02090",

	"WarmGray", "#808069",

	"Wheat", "#f5deb3",

	"White", "#ffffff",

	"WhiteSmoke", "#f5f5f5",

	"Yellow", "#ffff00",

	"YellowBrown", "#db9470",

	"YellowGreen", "#9acd32",

	"YellowOchre", "#e38217",

	"Zinc", "#fcf7ff",

	};

	/**
	 * Moves each channel a percentage of the way toward white for dark colours, or toward black
	 * for light ones, and keeps the alpha.
	 */
	public static Color shade(Color c, float percent) {

		// Checked before the null test, so an out-of-range percent throws even when c is null.
		if (percent < 0 || percent > 100)
			throw new IllegalArgumentException("Not in [0,100]: " + percent);

		// A null colour yields light gray instead of failing.
		if (c == null) {
			return Color.lightGray;
		}
		// A percent of zero returns the same instance untouched.
		if (Math.abs(percent) < 0.0001) {
			return c;
		} else {
			int r = c.getRed();
			int g = c.getGreen();
			int b = c.getBlue();
			// Brightness below 120 lightens: (100, 100, 100) at 50 percent adds (int) (155 * 0.5)
			// = 77 to each channel, giving (177, 177, 177).
			if (brightness(c) < 120) {
				return new java.awt.Color(r + (int) ((255 - r) * percent / 100.0), g + (int) ((255 - g) * percent / 100.0),
						b + (int) ((255 - b) * percent / 100.0), c.getAlpha());
			} else {
				// Otherwise each channel is scaled down: (240, 200, 160), brightness 200, at 25
				// percent becomes (180, 150, 120).
				return new java.awt.Color((int) (r - r * percent / 100.0), (int) (g - g * percent / 100.0),
						(int) (b - b * percent / 100.0), c.getAlpha());
			}
		}
	}

	/**
	 * Drops the alpha digits from the ARGB hex string, alpha set to 0xff first so there are always
	 * eight. Red 0xffff0000 gives #ff0000.
	 */
	public static String toHex(Color c) {
		return "#" + Integer.toHexString(c.getRGB() | 0xFF000000).substring(2);
	}

	/**
	 * Average of the red, green and blue components.
	 */
	public final static int brightness(final Color c) {
		// Integer division truncates, so pure red gives (255 + 0 + 0) / 3 = 85; nextColor's 58 and
		// 198 and shade's 120 are on this 0 to 255 scale.
		return (c.getRed() + c.getGreen() + c.getBlue()) / 3;
	}

	/**
	 * Returns the same instance when the alpha already matches; otherwise a new Color, whose
	 * constructor throws IllegalArgumentException for an alpha outside 0 to 255.
	 */
	public final static Color withAlpha(Color c, int alpha) {
		if (alpha == c.getAlpha()) {
			return c;
		}
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
	}

}
