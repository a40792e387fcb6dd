package unnamed;

/** Sorts the relevant terms by their best log likelihood once the table is shown. */
class InitTableRunnable implements Runnable {
    final SemanticAnalysisDialog dialog;
    final RowMapper rowMapper;

    InitTableRunnable(SemanticAnalysisDialog dialog, RowMapper rowMapper) {
        this.dialog = dialog;
        this.rowMapper = rowMapper;
    }

    public void run() {
        rowMapper.setSortColumn(2, false);
    }
}
