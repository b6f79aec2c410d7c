/*
 * A wizard page with no content; only wizardDialog reaches the base class, and parentDialog is
 * ignored.
 */
package unnamed;

final class NoOpPanel extends BaseGridPanel {

    NoOpPanel(WizardDialog parentDialog, WizardDialog wizardDialog) { super(wizardDialog); }

    @Override
    public final void buildContent() {}
}
