/*
 * Builds a JFreeReport layout for a table data source; initialize stores the source and its record
 * table model and must run before the other methods. buildPageHeader places the report title, the
 * source's freely positioned column texts, and a bold header row over the active table columns,
 * closed by a horizontal rule. buildItemBand places one text field per active column at the same
 * horizontal positions, so the headers and values line up. applyData hands the table model to the
 * report as its data.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.Vector;

import org.jfree.report.ElementAlignment;
import org.jfree.report.ItemBand;
import org.jfree.report.JFreeReport;
import org.jfree.report.PageHeader;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.StaticShapeElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;

public class ReportLayoutBuilder {
  private TableDataSource dataSource;
  private AbstractRecordTableModel tableModel;

  /**
   * Throws when the source's table model is not an AbstractRecordTableModel, because both band
   * builders read that model's column list.
   */
  public final void initialize(AppSettings settings, TableDataSource source) {
    this.dataSource = source;
    if (source.getTableModel() instanceof AbstractRecordTableModel) {
      this.tableModel = (AbstractRecordTableModel)source.getTableModel();
    } else {
      throw new RuntimeException("GTPPM.i gTM() not GTP.GTD");
    }
  }

  public final TableDataSource getReportSpec() {
    return this.dataSource;
  }

  public final String getReportName() {
    return this.dataSource.getDescription();
  }

  public final void applyData(JFreeReport report) {
    report.setData(this.tableModel);
  }

  public final void buildPageHeader(PageHeader header) {
    // Reserves at least 45 units of height for the header band.
    header.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0.0F, (float)45));
    header.getStyle().setFontDefinitionProperty(new FontDefinition("SansSerif", 10, true, false, false, false));
    LabelElementFactory titleFactory;
    (titleFactory = new LabelElementFactory()).setName("Report-Header-Label");
    titleFactory.setAbsolutePosition(new Point2D.Float(0.0F, 0.0F));
    titleFactory.setMinimumSize(new FloatDimension(500.0F, (float)20));
    titleFactory.setHorizontalAlignment(ElementAlignment.LEFT);
    titleFactory.setVerticalAlignment(ElementAlignment.TOP);
    titleFactory.setFontName("SansSerif");
    titleFactory.setFontSize(new Integer(14));
    titleFactory.setBold(Boolean.TRUE);
    titleFactory.setText(this.dataSource.getTitle3());
    header.addElement(titleFactory.createElement());
    ReportColumn[] reportColumns;
    int reportColumnCount = (reportColumns = this.dataSource.getColumns()).length;
    int top = 0;

    int index;
    LabelElementFactory labelFactory;
    for(index = 0; index < reportColumnCount; ++index) {
      ReportColumn column;
      (labelFactory = new LabelElementFactory()).setAbsolutePosition(new Point2D.Float((float)(column = reportColumns[index]).getX(), (float)(column.getY() + 25)));
      labelFactory.setMinimumSize(new FloatDimension((float)column.getWidth(), (float)column.getHeight()));
      labelFactory.setText(column.getText());
      labelFactory.setHorizontalAlignment(AlignmentUtil.toHorizontalAlignment(column.getHorizontalAlignment()));
      labelFactory.setVerticalAlignment(AlignmentUtil.toVerticalAlignment(column.getVerticalAlignment()));
      labelFactory.setBold(column.isBold() ? Boolean.TRUE : Boolean.FALSE);
      header.addElement(labelFactory.createElement());
      // Tracks the lowest bottom edge among these columns; when there are none, it stays 0.
      if (column.getY() + column.getHeight() > top) {
        top = column.getY() + column.getHeight();
      }
    }

    // The header row starts 5 units below that edge after the 25-unit shift, so a column at y 0
    // with height 12 puts the row at 42.
    top = top + 25 + 5;
    int x = 0;
    int previousAlignment = 0;
    Vector columns = this.tableModel.getColumns();

    // Only active columns take space. x advances by each column's width, so widths of 100 and then
    // 80 put the columns at 0 and 100.
    for(index = 0; index < columns.size(); ++index) {
      ColumnSpec spec;
      if ((spec = (ColumnSpec)columns.get(index)).isActive()) {
        // The value from getPixelHeight serves both as the alignment code passed to AlignmentUtil
        // and as the value tested for the extra gap.
        int alignment = spec.getPixelHeight();
        int width = spec.getPixelWidth();
        int currentAlignment = spec.getPixelHeight();
        // extra gap where a column of kind 2 follows one of kind 4
        if (currentAlignment == 2 && previousAlignment == 4) {
          // With a column whose value is 4 and whose width is 100, followed by one whose value is
          // 2, the second column starts at 115 instead of 100.
          x += 15;
        }

        previousAlignment = currentAlignment;
        (labelFactory = new LabelElementFactory()).setAbsolutePosition(new Point2D.Float((float)x, (float)top));
        labelFactory.setMinimumSize(new FloatDimension((float)width, 32.0F));
        labelFactory.setText(spec.getDisplayLabel());
        labelFactory.setHorizontalAlignment(AlignmentUtil.toHorizontalAlignment(alignment));
        labelFactory.setVerticalAlignment(ElementAlignment.BOTTOM);
        labelFactory.setBold(Boolean.TRUE);
        header.addElement(labelFactory.createElement());
        x += width;
      }
    }

    // The rule is drawn at top plus 37, which is 5 units under the 32-unit-high header labels.
    header.addElement(StaticShapeElementFactory.createHorizontalLine(null, null, new BasicStroke(1.0F), top+37));
  }

  /**
   * Repeats the header row's x progression, including the 15-unit gap, so each field sits under
   * its label; changing one loop without the other misaligns them.
   */
  public final void buildItemBand(ItemBand band) {
    ElementStyleSheet style;
    (style = band.getStyle()).setFontDefinitionProperty(new FontDefinition("SansSerif", 10, false, false, false, false));
    int x = 0;
    int previousAlignment = 0;
    Vector columns = this.tableModel.getColumns();

    for(int index = 0; index < columns.size(); ++index) {
      ColumnSpec spec;
      if ((spec = (ColumnSpec)columns.get(index)).isActive()) {
        int alignment = spec.getPixelHeight();
        int width = spec.getPixelWidth();
        int currentAlignment = spec.getPixelHeight();
        // extra gap where a column of kind 2 follows one of kind 4
        if (currentAlignment == 2 && previousAlignment == 4) {
          x += 15;
        }

        previousAlignment = currentAlignment;
        TextFieldElementFactory fieldFactory;
        (fieldFactory = new TextFieldElementFactory()).setFieldname(spec.getTooltip());
        fieldFactory.setAbsolutePosition(new Point2D.Float((float)x, (float)10));
        fieldFactory.setMinimumSize(new FloatDimension((float)width, 10.0F));
        fieldFactory.setHorizontalAlignment(AlignmentUtil.toHorizontalAlignment(alignment));
        fieldFactory.setVerticalAlignment(ElementAlignment.BOTTOM);
        fieldFactory.setColor(Color.black);
        fieldFactory.setNullString(" ");
        band.addElement(fieldFactory.createElement());
        x += width;
      }
    }

  }
}
