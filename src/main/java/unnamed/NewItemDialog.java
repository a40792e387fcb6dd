package unnamed;

import javax.swing.JFrame;

/**
 * New source in the project: the new source dialog (class, interface, enum, annotation or
 * package-info), then the file is created in the sources tree and opened.
 */
final class NewItemDialog {

    NewItemDialog(JFrame owner) {
        AppContext.getInstance().getSourcesPanel().createSource("", null);
    }
}
