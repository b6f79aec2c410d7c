package unnamed;

import java.awt.event.ActionEvent;

/**
 * <p/>
 * <p/>
 * OpenDialogAction, opens the ChartOwner of a ReportProvider
 */
public final class OpenDialogAction extends ApplicationAction {

    /**
     * OpenDialogAction items
     * Constructor
     *
     * @param s   settings object.
     * @param arg report provider
     */
    public OpenDialogAction(AppSettings s, ReportProvider arg) {
        super(s);
        provider = arg;
    }

    @Override
    public final void actionPerformed(ActionEvent event) { // invoked from system

        ChartOwner owner = (ChartOwner) provider.getModel2();
        owner.initialize(context, provider);
        owner.showPanel();
    }

    private ReportProvider provider;
}
