/*
 * Draws a report as one pie per report key in a JFreeChart multiple-pie chart, with toggles that
 * hide the outflow or inflow keys. createChart must run first, because it builds the dataset and
 * stores the plot references and base label font that refresh and applyLayout reuse. Each refresh
 * rebuilds the hidden keys from both toggles, resets the label size and slice limit, rebuilds the
 * dataset, sizes the chart to the number of visible pies and recenters the panel. Depending on the
 * product base, negative values may be drawn by magnitude and labels may add the value or a
 * percentage.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PieLabelLinkStyle;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleInsets;
import org.jfree.util.TableOrder;
import org.jfree.util.UnitType;

public class PieChartPanel extends AbstractModule {

    private TransactionGroups reportData;
    private int chartWidth = 850;
    private int chartHeight = 600;
    /**
     * Also serves as the maximum number of separate slices per pie in buildDataset: 12 by default,
     * 10 for two keys and 8 for four.
     */
    private int labelFontSize = 12;
    private Font labelFont;
    private int fontAdjust;

    /**
     * Holds the report keys that buildDataset leaves out; refresh rebuilds it from the toggles.
     */
    private ArrayList displayedCategories = new ArrayList();
    private MultiplePiePlot multiPlot;
    private PiePlot piePlot;
    private DefaultCategoryDataset dataset;

    private ToggleAction outflowsOption = new ToggleAction(this, "Display Outflows", true);
    private ToggleAction inflowsOption = new ToggleAction(this, "Display Inflows", true);

    public PieChartPanel() {
        this.elements = new ToggleAction[]{outflowsOption, inflowsOption};
    }

    @Override
    public final void initialize(AppSettings settings, ReportProvider provider) {
        super.initialize(settings, provider);
        this.reportData = provider.getReport();
        // With the chart property on and a report of two or four keys, inflows start hidden: key 1
        // of two, or keys 2 and 3 of four. Other sizes keep both toggles on.
        if (((ToolBarAction)settings.get("PROP_CHRTFCD")).isEnabled() && (this.reportData.size() == 2 || this.reportData.size() == 4)) {
           inflowsOption.enabled = false;
            if (this.reportData.size() == 4) {
                this.displayedCategories.add(this.reportData.getKeys().get(2));
                this.displayedCategories.add(this.reportData.getKeys().get(3));
            } else if (this.reportData.size() == 2) {
                this.displayedCategories.add(this.reportData.getKeys().get(1));
            }
        }
        this.panel.buildLayout();
    }

    @Override
    public final boolean isAvailable(AppSettings settings) {
        // Unavailable whenever the chart property is disabled; otherwise the base class decides.
        return ((ToolBarAction)settings.get("PROP_CHRTFCD")).isEnabled() ? super.isAvailable(settings) : false;
    }

    private void updateFontSize() {
        // Sizes other than 2 and 4 keep the previous value, which starts at 12.
        if (this.reportData.size() == 2) {
            this.labelFontSize = 10;
        }

        if (this.reportData.size() == 4) {
            this.labelFontSize = 8;
        }

    }

    private void applyLayout() {
        int hiddenCount = this.displayedCategories.size();
        // Resetting to the font captured in createChart stops repeated refreshes from shrinking
        // the labels again on each call.
        this.piePlot.setLabelFont(this.labelFont);
        this.fontAdjust = 0;
        int shownCount;
        // Visible pies are the report size minus the hidden keys, and zero visible pies keeps the
        // previous size. One pie uses 900 by 600 at the base font, and two or more shrink the font
        // by one step. For the 'HLnnM' product base, two pies use 850 by 450, plus 50 in height
        // when the dataset has 12 or more rows.
        if ((shownCount = this.reportData.size() - hiddenCount) == 1) {
            this.chartWidth = 900;
            this.chartHeight = 600;
        } else if (shownCount == 2) {
            if ("HLnnM".equals(AppSettings.getProductBase())) {
                this.chartWidth = 850;
                this.chartHeight = 450;
                if (this.dataset.getRowCount() >= 12) {
                    this.chartHeight += 50;
                }

                --this.fontAdjust;
            } else {
                this.chartWidth = 900;
                this.chartHeight = 600;
                --this.fontAdjust;
            }
        } else if (shownCount > 2) {
            this.chartWidth = 900;
            this.chartHeight = 600;
            --this.fontAdjust;
        }

        if (this.fontAdjust != 0) {
            this.piePlot.setLabelFont(GuiUtils.resizeFont(this.piePlot.getLabelFont(), this.fontAdjust));
        }

    }

    @Override
    public final void refresh() {
        this.displayedCategories.clear();
        ArrayList keys = this.reportData.getKeys();
        // Outflow keys are key 0 for reports of up to two keys, otherwise keys 0 and 1. Inflow
        // keys are key 1 of two or keys 2 and 3 of four, so hiding both on a four-key report hides
        // every pie.
        if (!this.outflowsOption.enabled) {
            if (keys.size() <= 2) {
                this.displayedCategories.add(this.reportData.getKeys().get(0));
            } else {
                this.displayedCategories.add(this.reportData.getKeys().get(0));
                this.displayedCategories.add(this.reportData.getKeys().get(1));
            }
        }

        if (!this.inflowsOption.enabled) {
            if (keys.size() == 4) {
                this.displayedCategories.add(this.reportData.getKeys().get(2));
                this.displayedCategories.add(this.reportData.getKeys().get(3));
            } else if (keys.size() == 2) {
                this.displayedCategories.add(this.reportData.getKeys().get(1));
            }
        }

        // The font size must be set before the dataset is built because it sets the slice limit,
        // and the dataset before applyLayout, which reads its row count. multiPlot is set only in
        // createChart, so this needs createChart to have run.
        this.updateFontSize();
        this.dataset = this.buildDataset();
        this.applyLayout();
        this.multiPlot.setDataset(this.dataset);
        this.panel.applyChartSize();
        this.panel.setBounds(GuiUtils.getCenteredBounds(this.panel));
        this.panel.validate();
    }

    @Override
    public final boolean hasData() {
        return this.reportData != null && this.reportData.isEnabled();
    }

    @Override
    public final JFreeChart createChart() {
        this.updateFontSize();
        this.dataset = this.buildDataset();
        // BY_COLUMN draws one pie per column key, which is one per report key; the legend and URLs
        // are off and tooltips are on.
        JFreeChart chart;
        (chart = ChartFactory.createMultiplePieChart(provider.getTitle2(), this.dataset, TableOrder.BY_COLUMN, false, true, false)).setBackgroundPaint(Color.white);
        chart.setBorderVisible(false);
        this.multiPlot = (MultiplePiePlot)chart.getPlot();
        this.multiPlot.setBackgroundPaint(Color.white);
        JFreeChart pieChart;
        (pieChart = this.multiPlot.getPieChart()).setBackgroundPaint(Color.white);
        pieChart.setBorderVisible(false);
        // Style 1 is Font.BOLD; the font family is taken from a default TextTitle.
        Font titleFont = new Font((new TextTitle("test")).getFont().getName(), 1, 16);
        pieChart.getTitle().setFont(titleFont);
        this.piePlot = (PiePlot)pieChart.getPlot();
        this.piePlot.setNoDataMessage("No data available");
        this.piePlot.setBackgroundPaint(Color.white);
        this.piePlot.setOutlineVisible(false);
        this.piePlot.setInsets(new RectangleInsets(UnitType.ABSOLUTE, 1.0D, 1.0D, 1.0D, 1.0D));
        this.piePlot.setLabelBackgroundPaint(new Color(247, 247, 247));
        this.piePlot.setLabelLinkPaint(Color.black);
        this.piePlot.setLabelOutlinePaint(Color.black);
        this.piePlot.setBaseSectionOutlinePaint(Color.gray);
        this.piePlot.setLabelGap(0.06D);
        this.piePlot.setLabelLinkMargin(0.025D);
        this.piePlot.setMaximumLabelWidth(0.2D);
        this.piePlot.setInteriorGap(0.025D);
        // Captured before applyLayout so that later resizing always starts from the plot's default
        // label font.
        this.labelFont = this.piePlot.getLabelFont();
        this.applyLayout();
        boolean showValue;
        boolean showPercent;
        if ("HLnnM".equals(AppSettings.getProductBase())) {
            showValue = true;
            showPercent = false;
        } else if ("HCCdM".equals(AppSettings.getProductBase())) {
            showValue = false;
            showPercent = true;
        } else {
            showValue = false;
            showPercent = false;
        }

        String baseFormat;
        // Label pattern per product base: 'HLnnM' gives '{0} {1}' (name and value), 'HCCdM' gives
        // '{0} ({2})' (name and percentage), and any other base shows only the name.
        String valueFormat = baseFormat = "{0}";
        if (showValue) {
            valueFormat = baseFormat + " {1}";
        }

        String labelFormat = valueFormat;
        if (showPercent) {
            labelFormat = valueFormat + " ({2})";
        }

        this.piePlot.setLabelGenerator(new StandardPieSectionLabelGenerator(labelFormat, AppSettings.getNumberFormat(), NumberFormat.getPercentInstance()));
        this.piePlot.setLabelLinkStyle(PieLabelLinkStyle.STANDARD);
        return chart;
    }

    private DefaultCategoryDataset buildDataset() {
        double grandTotal = 0.0D;
        double otherTotal = 0.0D;
        int keyIndex = 0;
        int maxSlices = this.labelFontSize;
        boolean useAbsolute = false;
        // Only the 'HLnnM' product base draws negative values by their magnitude; elsewhere,
        // values that AppSettings.isNonNegative rejects are left out.
        if ("HLnnM".equals(AppSettings.getProductBase())) {
            useAbsolute = true;
        } else if ("HCCdM".equals(AppSettings.getProductBase())) {
            useAbsolute = false;
        }

        DefaultCategoryDataset result = new DefaultCategoryDataset();
        if (this.reportData.isEnabled()) {
            ArrayList keys;
            for(int keyCount = (keys = this.reportData.getKeys()).size(); keyIndex < keyCount; ++keyIndex) {
                otherTotal = 0.0D;
                String key = (String)keys.get(keyIndex);
                if (!this.displayedCategories.contains(key)) {
                    ArrayList slices = this.reportData.getSortedTransactions(key);
                    // slices beyond the limit are folded into one "other" slice
                    int otherCount = 0;
                    int foldedCount = 0;
                    // Folding starts only when there are two or more slices over the limit, so a
                    // single extra slice is drawn on its own. Example: a limit of 12 with 14
                    // slices keeps slices 0 to 11 and sums slices 12 and 13 into one slice with a
                    // count of 2.
                    if (slices.size() >= maxSlices + 2) {
                        otherCount = slices.size() - maxSlices;
                    }

                    for(int sliceIndex = 0; sliceIndex < slices.size(); ++sliceIndex) {
                        PieChartSlice slice = (PieChartSlice)slices.get(sliceIndex);
                        double value;
                        if (useAbsolute && AppSettings.isNegative(slice.getValue())) {
                            value = Math.abs(slice.getValue());
                        } else {
                            value = slice.getValue();
                        }

                        if (AppSettings.isNonNegative(value)) {
                            if (otherCount > 0 && sliceIndex >= maxSlices) {
                                otherTotal += value;
                                ++foldedCount;
                            } else {
                                result.addValue(value, slice.getLabel(), key);
                            }
                        }
                    }

                    if (otherCount > 0) {
                        // The folded slice's label is the count, 'OTHER' and a word that
                        // StringUtil.selectByFlag picks from that count; the count and total
                        // include only accepted values.
                        result.addValue(otherTotal, foldedCount + " OTHER " + StringUtil.selectByFlag("CATEGORY", "CATEGORIES", foldedCount), key);
                    }
                }
            }
        }

        return result;
    }

    @Override
    public final int getDefaultWidth() {
        return this.chartWidth;
    }

    @Override
    public final int getDefaultHeight() {
        return this.chartHeight;
    }
}
