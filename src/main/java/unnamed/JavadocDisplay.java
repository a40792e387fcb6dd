/*
 * Event-thread task that runs loaded Javadoc HTML through TextUtil.stripLeadingStars, puts it into
 * the dialog's doc pane and scrolls the pane to the top.
 */
package unnamed;

class JavadocDisplay implements Runnable {

    final String html;
    final JavadocLoader loader;

    JavadocDisplay(final JavadocLoader ld,
           final String Text) {
        loader = ld;
        html = Text;
    }

    @Override
	public void run() {
        loader.dialog.docPane.setContentType("text/html");
        final String html2 = TextUtil.stripLeadingStars(html);
        loader.dialog.docPane.setText(html2);
        loader.dialog.docPane.setCaretPosition(0);
    }

}
