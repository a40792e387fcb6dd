package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JFileChooser;

/**
 * Image file utilities.
 */
public final class ImageUtil
{
	/** Returns true if parameter is a known image file suffix. */
	public static boolean isImageSuffix ( String suffix ) {
		// Matching ignores case, so "PNG" and "png" both count; a null suffix throws
		// NullPointerException.
		suffix = suffix.toLowerCase();

		if ( suffix.equals("gif") )
			return true;

		if ( suffix.equals("png") )
			return true;

		if ( suffix.equals("jpeg") )
			return true;

		if ( suffix.equals("jpg") )
			return true;

		return false;
	}

	/** Determines if two images are equal. */
	public static boolean imagesEqual ( BufferedImage image1, BufferedImage image2 ) {
		// Both images are first redrawn into indexed-color copies, so images of different types
		// can be compared byte for byte.
		if ( image1.getWidth() != image2.getWidth() || image1.getHeight() != image2.getHeight() ) {
			return false;
		}
		return blocksEqual(copyImage(image1), copyImage(image2));
	}

	/** Returns an indexed-color copy of the specified image. */
	public static BufferedImage copyImage ( BufferedImage image ) {
		// The fixed indexed palette maps each pixel to a nearby palette color, so colors that
		// differ only slightly can come out equal.
		BufferedImage image2 = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_BYTE_INDEXED);
		image2.getGraphics().drawImage(image, 0, 0, null);
		return image2;
	}

	/** Compares the byte data of two images block by block, using the size of the first image. */
	private static boolean blocksEqual ( BufferedImage image1, BufferedImage image2 ) {
		final int blockWidth = 128;
		final int blockHeight = 128;
		Raster raster1 = image1.getData();
		Raster raster2 = image2.getData();
		int blocks = 0;
		// Buffer for one full block, e.g. 1 band * 128 * 128 = 16384 bytes.
		int bufferLength = raster1.getNumBands() * blockWidth * blockHeight;
		byte[] temp1 = new byte[bufferLength];
		byte[] temp2 = new byte[bufferLength];

		// Only the size of image1 is walked, so image2 must be at least as large as image1.
		for ( int x = 0; x < image1.getWidth(); x += blockWidth ) {
			for ( int y = 0; y < image1.getHeight(); y += blockHeight ) {
				blocks++;
				int w = blockWidth;
				if ( x + w > image1.getWidth() ) {
					// Partial block at the right edge: let the raster allocate fitting buffers
					temp1 = null;
					temp2 = null;
					w = image1.getWidth() - x;
				}
				int h = blockHeight;
				if ( y + h > image1.getHeight() ) {
					// Partial block at the bottom edge: let the raster allocate fitting buffers
					temp1 = null;
					temp2 = null;
					h = image1.getHeight() - y;
				}

				if ( w != 0 && h != 0 ) {
					// A buffer left from an edge block has a different length and would not fit,
					// so it is dropped and the raster allocates one sized w * h * bands.
					if ( temp1 != null && temp1.length != bufferLength ) {
						temp1 = null;
					}

					if ( temp2 != null && temp2.length != bufferLength ) {
						temp2 = null;
					}

					temp1 = (byte[]) raster1.getDataElements(x, y, w, h, temp1);
					temp2 = (byte[]) raster2.getDataElements(x, y, w, h, temp2);

					// Arrays.equals compares both length and content.
					if ( !Arrays.equals(temp1, temp2) ) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/** Prompts user to select an image file with a file chooser. */
	public static Image chooseImage () {
		String fold;
		try {
			// The last folder is kept under "ImageOpenFold" in user preferences. It falls back to
			// the home folder, or to "" if preferences cannot be read.
			fold = Preferences.userRoot().get("ImageOpenFold", System.getProperty("user.home", ""));
		}
		catch (Exception e) {
			fold = "";
		}
		JFileChooser jfc = new JFileChooser(fold);
		ClipboardPasteAccessory accessory = new ClipboardPasteAccessory(jfc);
		int ret = jfc.showOpenDialog(null);

		// A pasted clipboard image wins over the dialog result, even when the dialog was
		// cancelled.
		if ( accessory.image != null ) {
			return accessory.image;
		}
		if ( ret != JFileChooser.APPROVE_OPTION ) {
			return null;
		}
		// The folder is stored before reading, so it is remembered even if the file fails to load.
		Preferences.userRoot().put("ImageOpenFold", jfc.getSelectedFile().getParent());
		try {
			return ImageIO.read(jfc.getSelectedFile());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns a new ARGB BufferedImage with the contents of the supplied Image object.
	 *
	 * @param image the source image
	 * @return a BufferedImage
	 */
	public static BufferedImage toBufferedImage ( Image image ) {
		// Image.getWidth(null) is -1 while the size is still unknown, and BufferedImage rejects
		// sizes that are not positive.
		BufferedImage bufferedImage = new BufferedImage(image
			.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);

		Graphics2D g2D = bufferedImage.createGraphics();
		g2D.drawImage(image, 0, 0, null);
		g2D.dispose();

		return bufferedImage;
	}

	/** Returns list of supported image writer formats (excluding duplicates). */
	public static Vector getWriterFormats () {
		Vector list = new Vector();
		String[] formats = ImageIO.getWriterFormatNames();

		for ( int i = 0; i < formats.length; i++ ) {
			// Names are lowercased before the duplicate check, e.g. "JPG" and "jpg" give a single
			// "jpg".
			if ( !list.contains(formats[i].toLowerCase()) ) {
				list.add(formats[i].toLowerCase());
			}
		}
		return list;
	}

	/** Returns the contents of the clipboard if they are an image, else null. */
	public static BufferedImage getClipboardImage () {
		Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		BufferedImage image = null;

		if ( t.isDataFlavorSupported(DataFlavor.imageFlavor) ) {
			try {
				// Data that is not a BufferedImage throws ClassCastException, which is caught, so
				// null is returned.
				image = (BufferedImage) t.getTransferData(DataFlavor.imageFlavor);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return image;
	}

	/** Reads image from stream, subsampled so that its larger side is at most about maxDimension pixels. */
	public static BufferedImage readSubsampled(InputStream ins, String filename, final int maxDimension)
	{
		// Find image readers for image data
		final Iterator<ImageReader> iter = ImageIO.getImageReadersBySuffix(FileUtils.fileExtension(filename));
		while (iter.hasNext()) {
			ImageReader reader = iter.next();
			ImageInputStream iis = null;
			try {
				iis = ImageIO.createImageInputStream(ins);
				reader.setInput(iis, true, true);

				// Read image parameters, construct subsampling reader
	            final ImageReadParam param = reader.getDefaultReadParam();
	            final int maxSize = Math.max(reader.getWidth(0), reader.getHeight(0));
	            // Ceiling division: maxSize 1000 and maxDimension 300 give 3 + 1 = 4, i.e. 250 px.
	            // An image of 200 gives rate 1 (full size). maxDimension 0 throws, and that reader
	            // is skipped.
	            final int subsampleRate = (maxSize / maxDimension) + ((maxSize % maxDimension) != 0 ? 1 : 0);
	            param.setSourceSubsampling(subsampleRate, subsampleRate, 0, 0);

	            BufferedImage image = reader.read(0, param);
	            reader.dispose();
	            return image;
			} catch (Exception e) {
				reader.dispose();
			} finally {
				FileUtils.closeQuietly(iis);
			}
		}

		// Returns null when no reader matches the extension or when every reader fails.
		return null;
	}

	/** Returns image dimensions, or null on error. */
	public static int[] readImageSize(InputStream ins, String filename)
	{
		// Find image readers for image data
		final Iterator<ImageReader> iter = ImageIO.getImageReadersBySuffix(FileUtils.fileExtension(filename));
		while (iter.hasNext()) {
			ImageReader reader = iter.next();
			ImageInputStream iis = null;
			try {
				iis = ImageIO.createImageInputStream(ins);
				reader.setInput(iis, true, true);

				// Read image parameters
				int width = reader.getWidth(0);
				int height = reader.getHeight(0);
				// Only image 0's size is read; no pixel data is decoded.
				return new int[] { width, height };
	        } catch (Exception e) {

	        } finally {
				FileUtils.closeQuietly(iis);
				reader.dispose();
	        }
		}

		return null;
	}
}
