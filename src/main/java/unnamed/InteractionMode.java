package unnamed;

/** What a drawn region on the chart does. */
enum InteractionMode {
    /**
     * Chosen at mouse release when a region wider than 2 px is drawn.
     */
    Ask,  /* prompt for what to do */
    Zoom,  /* drawn region --> view is zoomed to it */
    Select,  /* drawn region --> points in it are selected */
    SelectFullyContained,  /* drawn region --> points fully contained in it are selected */
}
