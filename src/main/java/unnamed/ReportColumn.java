/*
 * An immutable holder for one header label: the constructor stores the text, bold flag, bounds and
 * horizontal alignment, and the getters return them unchanged.
 */
package unnamed;

import javax.swing.SwingConstants;

/**
 * A label of a report's page header: its text, weight, place, size and alignment.
 */
public final class ReportColumn {
  private String text;
  private boolean bold;
  private int x;
  private int y;
  private int width;
  private int height;
  private int horizontalAlignment;

  public ReportColumn(String text, boolean bold, int x, int y, int width, int height, int horizontalAlignment) {
    this.text = text;
    this.bold = bold;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.horizontalAlignment = horizontalAlignment;
  }

  public final String getText() {
    return this.text;
  }

  public final boolean isBold() {
    return this.bold;
  }

  public final int getX() {
    return this.x;
  }

  public final int getY() {
    return this.y;
  }

  public final int getWidth() {
    return this.width;
  }

  public final int getHeight() {
    return this.height;
  }

  public final int getHorizontalAlignment() {
    return this.horizontalAlignment;
  }

  /**
   * Vertical alignment is not stored; every label reports SwingConstants.CENTER.
   */
  public final int getVerticalAlignment() {
    return SwingConstants.CENTER;
  }
}
