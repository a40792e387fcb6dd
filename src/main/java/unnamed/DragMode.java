package unnamed;

/** What drags on the chart do. */
enum DragMode {
    /**
     * Set on mouse press; reset to None when the drag ends.
     */
    Pan,  /* translate view */
    Zoom,  /* show rect; acted on at mouse release */
    None,
}
