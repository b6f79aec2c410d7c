/*
 * Declares what a chart-owning component must provide: chart creation, a data check, refresh,
 * setup from settings and a report provider, default size, owning frame and title, visibility and
 * toggle actions.
 */
package unnamed;

import java.awt.Frame;

import org.jfree.chart.JFreeChart;

/**
 * Implemented by classes which own a chart.
 */
public interface ChartOwner
        extends StatusSource
{
  /**
   * Gets the current chart.
   */
  public JFreeChart createChart();

  public boolean hasData();

  public void refresh();

  public void initialize(AppSettings properties, ReportProvider provider);

  public int getDefaultWidth();

  public int getDefaultHeight();

  public Frame getOwnerFrame();

  public String getOwnerTitle();

  public void showPanel();

  public boolean isVisible();

  public boolean isAvailable(AppSettings properties);

  public ToggleAction[] getElements();
}
