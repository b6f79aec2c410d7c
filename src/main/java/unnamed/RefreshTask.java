/*
 * A text field whose initialize hook refreshes the given new-period dialog's split start display
 * through the dialog's static updater.
 */
package unnamed;

final class RefreshTask extends InitializingTextField {

    private NewPeriodDialog nPDialog = null;
    
    public RefreshTask(NewPeriodDialog nPDialog, int delay, int period) {
        super(11,10);
        this.nPDialog = nPDialog;
    }

    @Override
    public final void initialize() {
        NewPeriodDialog.updateSplitStartDisplay(nPDialog);
    }
}
