/*
 * Specializes ComparisonConfig so that its settings area is a ViewModeToolBar and its header hook
 * does nothing by default.
 */
package unnamed;

import java.awt.Frame;

public abstract class ComparisonDialog extends ComparisonConfig {

  /**
   * constructor:
   */
  public ComparisonDialog(AppSettings c, Frame f, ComparisonModel model, String contextName, String cardTitle) {
    super(c, f, model, contextName, cardTitle);
  }

  /**
   * createSettings
   *
   * @return ComparisonSelectorPanel
   */
  @Override
  protected final ComparisonSelectorPanel createSettings() {
    // Final, so subclasses keep this toolbar as the settings component.
    return new ViewModeToolBar(settings, this, this.bean);
  }

  /**
   * Empty hook that subclasses may override.
   */
  protected void updateHeader() {

  }
}
