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
  public JFreeChart getChart();

  public boolean isChartVisible();

  public void refreshChart();

  public void updateChart(AppSettings properties, ReportProvider provider);

  public int getSeriesCount();

  public int getCategoryCount();

  public Frame getOwnerFrame();

  public String getChartTitle();

  public void reloadChart();

  public boolean isReady();

  public boolean hasData(AppSettings properties);

  public ToggleAction[] getElements();
}
