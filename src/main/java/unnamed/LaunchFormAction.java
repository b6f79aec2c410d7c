/*
 * Action that casts the menu source's value to a ReportLayoutBuilder and initializes it with the
 * context field and the source. It then applies an AlignmentUtil built from the context and
 * builder, using the source's default value.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * LaunchFormAction items
 */

public final class LaunchFormAction extends ApplicationAction {

    public LaunchFormAction(AppSettings settings, TableDataSource menu) {
        super(settings);
        this.menu = menu;
    }

    @Override
    public final void actionPerformed(ActionEvent event) { // invoked from system
        ReportLayoutBuilder builder = (ReportLayoutBuilder) menu.getValue();
        builder.initialize(context, menu);
        AlignmentUtil fPrinter = new AlignmentUtil(context, builder);
        fPrinter.apply(menu.getDefaultValue());
    }
    private TableDataSource menu;
}
