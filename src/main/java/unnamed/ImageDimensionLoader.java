/*
 * A background task reads an entry's file twice: once to build a small subsampled thumbnail, and
 * once to get the image's width and height. It posts each result to the event thread to update the
 * entry's label. Any exception ends the task quietly, leaving the label as it was.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;

import javax.swing.ImageIcon;

class ImageDimensionLoader implements Runnable {
    final FileEntry2 entry;

    ImageDimensionLoader(FileEntry2 outer) {
        this.entry = outer;
    }

    @Override
    public void run() {
        FileInputStream is = null;
        try {
            is = new FileInputStream(entry.file);
            BufferedImage img = ImageUtil.readSubsampled(is, entry.file.getAbsolutePath(), 24);
            FileUtils.closeQuietly(is);
            if (img != null) {
                final ImageIcon icon = new ImageIcon(img);
                EventQueue.invokeLater(new IconSetter(this, icon));
            }
            is = new FileInputStream(entry.file);
            int[] dims = ImageUtil.readImageSize(is, entry.file.getAbsolutePath());
            if (dims != null) {
                // The label text has the form "640 x 480", with width first and height second.
                final String text = "" + dims[0] + " x " + dims[1];
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        entry.dimLabel.setText(text);
                    }
                });
            } else {
                System.out.println("No dims for " + entry.file);
            }
        } catch (Exception ex2) {
            return;
        } finally {
            FileUtils.closeQuietly(is);
        }
    }
}
