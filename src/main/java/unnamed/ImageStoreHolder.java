/*
 * Holds one shared CaptureWindow, created when this class is first initialized.
 */
package unnamed;

class ImageStoreHolder {
	static final CaptureWindow store = new CaptureWindow();
}
