package unnamed;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.SwingConstants;

import org.jfree.report.ElementAlignment;
import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.modules.gui.base.PreviewDialog;

/**
 * Builds the JFreeReport of a table from its ReportLayoutBuilder and shows it in the print preview.
 */
public final class AlignmentUtil {
  private ReportLayoutBuilder builder;

  public AlignmentUtil(AppSettings settings, ReportLayoutBuilder builder) {
    this.builder = builder;
  }

  public static ElementAlignment toHorizontalAlignment(int alignment) {
    switch (alignment) {
      case SwingConstants.CENTER:
        return ElementAlignment.CENTER;
      case SwingConstants.RIGHT:
        return ElementAlignment.RIGHT;
      default:
        return ElementAlignment.LEFT;
    }
  }

  public static ElementAlignment toVerticalAlignment(int alignment) {
    switch (alignment) {
      case SwingConstants.TOP:
        return ElementAlignment.TOP;
      case SwingConstants.BOTTOM:
        return ElementAlignment.BOTTOM;
      default:
        return ElementAlignment.MIDDLE;
    }
  }

  /** Opens the print preview of the report over the given dialog or frame. */
  public final void apply(Object owner) {
    // loads the preview's modules: print, page setup and the File menu's exports
    JFreeReportBoot.getInstance().start();
    JFreeReport report = new JFreeReport();
    report.setName(this.builder.getReportName());
    this.builder.buildPageHeader(report.getPageHeader());
    this.builder.buildItemBand(report.getItemBand());
    this.builder.applyData(report);
    try {
      PreviewDialog preview = owner instanceof Dialog ? new PreviewDialog(report, (Dialog) owner)
          : new PreviewDialog(report, (Frame) owner);
      preview.pack();
      preview.setVisible(true);
    } catch (ReportProcessingException e) {
      throw AppException.wrap("AU.apply", e);
    }
  }
}
