/*
 * Base for chart modules. initialize stores the settings and report provider, clears the title and
 * builds a ChartDialog owned by this module. It must run before showPanel, the owner getters or
 * hasHelp, which read those fields. Subclasses fill elements, and both help lookups are keyed by
 * the title.
 */
package unnamed;

import java.awt.Frame;

public abstract class AbstractModule implements ChartOwner {
  private String title;
  protected AppSettings context;
  protected ReportProvider provider;
  protected ChartDialog panel;
  private boolean visible = true;
  protected ToggleAction[] elements;

  @Override
  public void initialize(AppSettings context, ReportProvider provider) {
    this.context = context;
    this.provider = provider;
    this.title = "";
    panel = new ChartDialog(context, this);
  }

  /**
   * chart dimensions
   *
   * 850 x 650
   */
  @Override
  public int getDefaultWidth() {
    return 850;
  }

  @Override
  public int getDefaultHeight() {
    return 650;
  }

  @Override
  public final Frame getOwnerFrame() {
    return provider.getParentFrame();
  }

  @Override
  public final String getOwnerTitle() {
    return provider.getSubtitle();
  }

  @Override
  public final void showPanel() {
    if (panel != null)
      panel.show();
  }

  @Override
  public final boolean isVisible() {
    return visible;
  }



  @Override
  public boolean isAvailable(AppSettings context) {
    // A null or empty elements array makes the module unavailable; the context argument is not
    // consulted.
    if (elements == null || elements.length == 0) {
      return false;
    }
    else {
      return true;
    }
  }

  @Override
  public final ToggleAction[] getElements() {
    return elements;
  }

  @Override
  public final String getHelpText() {
    return AppSettings.getContextHelp(title);
  }

  @Override
  public final boolean hasHelp() {
    return context.hasContextHelp(title);
  }

  @Override
  public final Boolean getDefaultHelpFlag() {return HelpWindow.TRUE_VALUE; }



}
