package unnamed;

/**
 * Runnable that sets the search tab's text label from a builder and its icon tooltip from a
 * string. The builder is read when the task runs, not when it is created.
 */
class UpdateLabelsTask implements Runnable {
    final StringBuilder builder;
    final String tooltip;
    final SourceLookup owner;

    UpdateLabelsTask(SourceLookup owner, StringBuilder builder, String tooltip) {
        this.owner = owner;
        this.builder = builder;
        this.tooltip = tooltip;
    }

    @Override
    public void run() {
        (this.owner.searchTab.getTextLabel()).setText(this.builder.toString());
        (this.owner.searchTab.getIconLabel()).setToolTipText(this.tooltip);
    }
}
