/*
 * Static helpers for AWT and Swing screens: HTML prefixes with embedded CSS for HTML text views,
 * derived fonts, screen window sizes, centered bounds, and color parsing from text. The screen
 * methods share one GraphicsEnvironment fetched once when the class loads, and getCenteredBounds
 * falls back to its maximum window bounds when a component has no visible parent. None of the
 * methods changes its arguments.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;

/*-----------------------------------
 One container holding static Swing utility functions for java.awt.*
 ------------------------------------
*/
public final class GuiUtils
{
  /*-----------------------------------
  GUI Stuff
  ------------------------------------
  */
  /** Reference to AWT's <TT>GraphicsEnvironment</TT> for this <TT>Screen</TT> */
  private static GraphicsEnvironment graphicsEnv =
      GraphicsEnvironment.getLocalGraphicsEnvironment();
  
  /**
   * Returns only the opening part of a page (HTML, HEAD with the full stylesheet, then BODY) and
   * leaves BODY and HTML open, so the caller appends its content after it.
   */
  public static final String getHeaderStyle()
	{
		return "<HTML><HEAD>"
		+ "    <STYLE type=\"text/css\"> "
		+ "        body, p, td { font-size:11px; COLOR: black; font-family: Arial, Verdana, Helvetica, Geneva, sans-serif;} "
		+ " "
		+ "        h1          { font-size:18px; font-weight: bold; margin-bottom: 12px; font-family: Arial, Verdana, Helvetica, Geneva, sans-serif;  } "
		+ "        h2          { font-size:16px; font-weight: bold; margin-top: 17px; margin-bottom: 12px; font-family: Arial, Verdana, Helvetica, Geneva, sans-serif; } "
		+ "        h3          { font-size:15px; font-weigth: bold; margin-top: 15px; margin-bottom: 5px; font-family: Arial, Verdana, Helvetica, Geneva, sans-serif; } "
		+ "        h3.hmmheader { margin-top: 4px; margin-bottom: 0px; font-size:13px; font-weight: bold; COLOR: black; font-family: Arial, Verdana, Helvetica, Geneva, sans-serif;} "
		+ " "
		+ "        p           { margin-top: 12px; } "
		+ "        pre         { font-size:11px; COLOR: black; font-family: font-family: \"Courier New\", Courier, monospace;} "
		+ "        b.menu      { COLOR: green;   FONT-WEIGHT: bold; } "
		+ "        .expired    { COLOR: red; } "
		+ "        .grace_period { COLOR: green; } "
		+ "        .product   { COLOR: black;   FONT-WEIGHT: bold; } "
		+ "        .product_color { COLOR: green;   FONT-WEIGHT: bold; } "
		+ "        .product_pro_color { COLOR: blue;     FONT-WEIGHT: bold; } "
		+ "        .green { COLOR: green;} "
		+ "        .red { COLOR: red;} "
		+ "        .blue { COLOR: blue;} "
		+ "   </STYLE>"
		+ "</HEAD>"
		+ "<BODY>";
	}//getHeaderStyle
		
		
	/**
	 * Same open prefix as getHeaderStyle but with a shorter stylesheet: headings get bold black
	 * Arial and no sizes or margins, except the h3.hmmheader class.
	 */
	public static final String getCompactStyle()
	{
		return "<HTML><HEAD>"
		+ "    <STYLE type=\"text/css\"> "
		+ "        body, p, td { font-size:11px; COLOR: black; font-family: Arial, Verdana, Helvetica, Geneva, sans-serif; } "
		+ " "
		+ "        h1, h2, h3  { font-weight: bold; COLOR: black; font-family: Arial, Verdana, Helvetica, Geneva, sans-serif;} "
		+ " "
		+ "        h3.hmmheader { margin-top: 4px; margin-bottom: 0px; font-size:13px; font-weight: bold; COLOR: black; font-family: Arial, Verdana, Helvetica, Geneva, sans-serif;} "
		+ "    </STYLE>"
		+ "</HEAD>"
		+ "<BODY>";
	}//getCompactStyle
	
	
	/**
	 * Keeps name and size but replaces the whole style with BOLD, so an italic font comes back
	 * non-italic.
	 */
	public final static Font toBold(Font font)
  {
    return new Font(
				font.getName(), Font.BOLD, font.getSize());
  }//toBold


  /**
   * Keeps name and size with style PLAIN, dropping both bold and italic.
   */
  public final static Font toPlain(Font fnt)
  {
    return new Font(
				fnt.getName(), Font.PLAIN, fnt.getSize());
  }//toPlain


  /**
   * Keeps name and style and adds delta to the size; delta may be negative.
   */
  public final static Font resizeFont(Font font, int delta)
  {
    int newSize = font.getSize() + delta;
		// Sizes below 1 are raised to 1, e.g. size 10 with delta -15 gives -5, which becomes 1.
		if ( newSize < 1 )
		{
			newSize = 1;
		}

		return new Font(font.getName(), font.getStyle(), newSize);
  }//resizeFont


  
  /**
   * Height of the screen area usable by windows, as the local graphics environment reports it; the
   * cast drops any fraction.
   */
  public static final int getMaxWindowHeight()
  {
    return (int) graphicsEnv.getMaximumWindowBounds().getHeight();
  }//getMaxWindowHeight


  public static final int getMaxWindowWidth()
  {
    return (int) graphicsEnv.getMaximumWindowBounds().getWidth();
  }//getMaxWindowWidth
	
	
	/**
	 * Centers using the component's preferred size rather than its current size.
	 */
	public static final Rectangle getCenteredBounds(Component component)
	{
		return getCenteredBounds(component, false);
	}//getCenteredBounds

  
  /**
     * Computes bounds that center the given <TT>Component</TT> on its
     * visible parent <TT>Container</TT>, or on the screen if there is none,
     * kept within the size of that area.
     *
     * @param component  reference to a <TT>Component</TT>
     * @param keepSize   flag to control, if the <TT>Component</TT>'s current
     *                      <TT>Dimension</TT> or the preferred <TT>Dimension</TT> will be used
     * @return           the computed bounds
     */
  public static final Rectangle getCenteredBounds(
			Component component, boolean keepSize)
  {
    Dimension containerSize = null;
    Rectangle containerBounds = null;

    Component comp = component;
    Container parent = comp.getParent();
    // A missing or hidden parent means centering on the screen's usable window area instead.
    if ( parent == null
			|| !parent.isVisible() )
    {
      Rectangle screenBounds = graphicsEnv.getMaximumWindowBounds();
      containerSize = new Dimension(
					screenBounds.width, screenBounds.height);
      // The screen rectangle is placed at 0,0 with the usable size, so any origin offset of the
      // usable area is not carried over.
      containerBounds = new Rectangle(containerSize);
    }
    else
    {
      // Center comes from the parent's bounds, but the clamping limits below use the parent's
      // maximum size.
      containerBounds = parent.getBounds();
      containerSize = parent.getMaximumSize();
    }

    // get size of the new bounds
    Dimension size = null;
    if ( keepSize )
    {
      size = comp.getSize();
    }
    else
    {
      size = comp.getPreferredSize();
    }
    
		// compute center point
    Point center = new Point(
				(int)(containerBounds.getX() +
        containerBounds.getWidth() / 2.0),
				(int)(containerBounds.getY() +
        containerBounds.getHeight() / 2.0));

		// Clamps the center so the box's left and top edges never go below 0 and the right and
		// bottom edges stay within containerSize, then turns the center into a top-left corner.
		// Example: container 800x600 at 0,0 and size 300x200 give center 400,300, edges
		// 150/100/650/500, no clamping, result 250,200,300,200. If the width is 1000 on that
		// container, edgeLeft 500 exceeds edgeRight 300, x is raised to 500 and ends at 0, so the
		// left edge is pinned.
		int tempWidth = size.width;
		int tempHeight = size.height;
		int edgeLeft = tempWidth / 2;
		int edgeTop = tempHeight / 2;
		int edgeRight = containerSize.width - edgeLeft;
		int edgeBottom = containerSize.height - edgeTop;
		int x = center.x;
		int y = center.y;
		x = (x < edgeLeft ? edgeLeft : (x > edgeRight ? edgeRight : x));
		y = (y < edgeTop ? edgeTop : (y > edgeBottom ? edgeBottom : y));
		x = x - edgeLeft;
		y = y - edgeTop;

		return new Rectangle(x, y, tempWidth, tempHeight);
  }//getCenteredBounds

	
	
	/**
   * Creates a <TT>Color</TT> from a color name or a RGB <TT>String</TT>
   *
   * @param rgbStr  RGB <TT>String</TT> to take the color from
   * @return        <TT>Color Instance</TT>, black if it cannot be parsed
   */
  public final static Color parseColor(String rgbStr)
  {
    // Null or empty input gives black without parsing.
    if ( (rgbStr==null) || "".equals(rgbStr) )
    {
			return Color.black;
    }

    try
    {
      // try names first
      if ( "black".equals(rgbStr) )
      {
        return Color.black;
      }
      else if ( "blue".equals(rgbStr) )
      {
        return Color.blue;
      }
      else if ( "cyan".equals(rgbStr) )
      {
        return Color.cyan;
      }
      else if ( "darkGray".equals(rgbStr) )
      {
        return Color.darkGray;
      }
      else if ( "gray".equals(rgbStr) )
      {
        return Color.gray;
      }
      else if ( "green".equals(rgbStr) )
      {
        return Color.green;
      }
      else if ( "lightGray".equals(rgbStr) )
      {
        return Color.lightGray;
      }
      else if ( "magenta".equals(rgbStr) )
      {
        return Color.magenta;
      }
      else if ( "orange".equals(rgbStr) )
      {
        return Color.orange;
      }
      else if ( "pink".equals(rgbStr) )
      {
        return Color.pink;
      }
      else if ( "red".equals(rgbStr) )
      {
        return Color.red;
      }
      else if ( "white".equals(rgbStr) )
      {
        return Color.white;
      }
      else if ( "yellow".equals(rgbStr) )
      {
        return Color.yellow;
      }

      // Any other text must be "r,g,b" with plain integers; parts after the third are ignored.
      String[] colorFlags = rgbStr.split(",");

      // Fewer than three parts, a space such as "1, 2, 3", or a non-number makes parseInt or the
      // array access throw, and the catch returns black.
      int r = Integer.parseInt(colorFlags[0]);
      int g = Integer.parseInt(colorFlags[1]);
      int b = Integer.parseInt(colorFlags[2]);

      // Components outside 0..255 make the Color constructor throw IllegalArgumentException, which
      // also ends in black.
      return new Color(r, g, b);
    }
    catch(Exception ex)
    {
      return Color.black;
    }
  }//parseColor
  

}//GuiUtils
