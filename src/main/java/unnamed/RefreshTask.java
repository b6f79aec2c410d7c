package unnamed;

final class RefreshTask extends PeriodicTask {

    private NewPeriodDialog nPDialog = null;
    
    public RefreshTask(NewPeriodDialog nPDialog, int delay, int period) {
        super(11,10);
        this.nPDialog = nPDialog;
    }

    @Override
    public final void initialize() {
        nPDialog.refreshPeriods();
    }
}
