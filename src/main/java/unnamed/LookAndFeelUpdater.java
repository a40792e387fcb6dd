package unnamed;

/**
 * A task that runs on the EDT and fire edit action on the {@link SourceDocument}. This ensure the
 * new look ad feel is correctly invoked in the editor pane
 * @see SourceDocument#initStyles()
 */
class LookAndFeelUpdater implements Runnable {

    LookAndFeelUpdater(final LookAndFeelListener listener) {
        super();
        this.listener = listener;
    }

    final LookAndFeelListener listener;

    @Override
    public void run(){
        System.out.println("UI look and feel changed in EditorPane");
        // refresh the colors used
        listener.panel.document.initStyles();
        // the new look and feel's text pane font replaced the theme font in the default style
        listener.panel.document.setDefaultFont(ThemeManager.getInstance().getBaseFont(), ThemeManager.getInstance().getCaretColor());
        // Update background color (use copycolor for UIDefault colors)
        listener.panel.editorPane.setOpaque(true);
        // The pane is opaque while its background is set. It is made transparent below, so the
        // viewport color shows.
        listener.panel.editorPane.setBackground(SwingUtils.copyColor(ThemeManager.getInstance().getBackground()));
        listener.panel.scrollPane.getViewport().setBackground(listener.panel.editorPane.getBackground());
        listener.panel.editorPane.setCaretColor( ThemeManager.getInstance().getCaretColor());
        listener.panel.document.setTheme(ThemeManager.getInstance().getBackground());
        listener.panel.editorPane.setOpaque(false);
        // The viewport takes the theme background and stays opaque, since the pane no longer
        // paints its own.
        listener.panel.scrollPane.getViewport().setBackground(SwingUtils.copyColor(ThemeManager.getInstance().getBackground()));
        listener.panel.scrollPane.getViewport().setOpaque(true);
        // Invalidating from offset 0 restyles the whole document with the new colors.
        listener.panel.changeTracker.invalidateAfter(0);
    }
}
