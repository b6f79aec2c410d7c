package unnamed;

import java.awt.event.ActionEvent;

/**
 * <p/>
 * <p/>
 * ShowReportAction, shows the report frame, letting the application frame create it when needed
 */
public final class ShowReportAction extends ApplicationAction {

    @Override
    public final void actionPerformed(ActionEvent event) { // invoked from system
        AccountReportFrame frame;
        if ((frame = (AccountReportFrame) context.get("PROP_YCD_YCD")) == null) {
            ((AppFrame) context.get("PROP_FRM_AF")).showDialog("PROP_YCD_YCD");
            frame = (AccountReportFrame) context.get("PROP_YCD_YCD");
        }

        if (frame != null) {
            frame.show();
        }
    }
}
