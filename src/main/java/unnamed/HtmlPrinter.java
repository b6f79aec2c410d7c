/*
 * Prints an HTMLDocument across as many pages as needed by laying it out once in an offscreen
 * JEditorPane and painting a different vertical slice for each page index the PrinterJob asks for.
 * printDocument builds the pane and starts the job; print sets scale and clip and calls the
 * recursive paintView. They share lastPage, scrollOffset and pageHeight, which carry the page
 * position between calls and are reset when content runs out or printing fails.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JEditorPane;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

/*-----------------------------------
 Prints a given instance of type <TT>HTMLDocument</TT>
 ------------------------------------
*/
public final class HtmlPrinter implements Printable
{
	/**
	 * Highest page index already started; a repeated call for the same index must not scroll
	 * again.
	 */
	private int lastPage = -1;
	private JEditorPane editor;
	
	/**
	 * Height of the current page's content; paintView lowers it so a line crossing the bottom edge
	 * moves to the next page.
	 */
	private double pageHeight = 0;
	/**
	 * Document distance from the top to the start of the current page.
	 */
	private double scrollOffset = 0;
	private boolean shrinkToFit = true;
	private PageFormat pageFormat = new PageFormat();
	private PrinterJob printerJob = PrinterJob.getPrinterJob();
	
	
	public final int print(Graphics graphics, PageFormat format, int page)
	{
		double printScale = 1;
		Graphics2D g2d = (Graphics2D)graphics;
		int width = (int)format.getImageableWidth();
		int height = Integer.MAX_VALUE;
		
		// Unbounded height lets the whole document flow into one tall column at the page's
		// imageable width.
		editor.setSize(width, height);
		editor.validate();
		
		View view = editor.getUI().getRootView(editor);
		if ( shrinkToFit )
		{
			// Example: imageable width 468 and minimum width 624 give scale 0.75, so the widest
			// content still fits.
			if ( editor.getMinimumSize().getWidth() > format.getImageableWidth() )
			{
				printScale = format.getImageableWidth() / editor.getMinimumSize().getWidth();
				g2d.scale(printScale, printScale);
			}
		}
		
		// Clip values are divided by the scale so that after scaling they match the imageable area
		// in device space.
		g2d.setClip(
				(int)(format.getImageableX()/printScale),
				(int)(format.getImageableY()/printScale),
				(int)(format.getImageableWidth()/printScale),
				(int)(format.getImageableHeight()/printScale));
		
		// Only a new page index advances by the previous page's height, so repeated calls for one
		// page render identically.
		if ( page > lastPage )
		{
			lastPage = page;
			scrollOffset += pageHeight;
			pageHeight = g2d.getClipBounds().getHeight();
		}
		
		// After this translate the clip starts at 0,0, and drawing the column at y = -scrollOffset
		// shows the current slice.
		g2d.translate(
				g2d.getClipBounds().getX(),
				g2d.getClipBounds().getY());
		
		Rectangle allocation = new Rectangle(
				0, (int)-scrollOffset,
				(int)editor.getMinimumSize().getWidth(),
				(int)editor.getPreferredSize().getHeight());
		
		if ( paintView(g2d, allocation, view) )
		{
			return Printable.PAGE_EXISTS;
		}
		else
		{
			// No content remains, so the position is reset for the next printing run.
			scrollOffset = 0;
			pageHeight = 0;
			lastPage = -1;
			return Printable.NO_SUCH_PAGE;
		}
	}//print

	
	public final void printDocument(HTMLDocument document)
	{
	  this.editor = new JEditorPane();
		this.editor.setContentType("text/html");
	  this.editor.setDocument(document);
	  
		// Printing runs only if the user confirms the dialog; the page format is the default one.
		if ( this.printerJob.printDialog() )
		{
			this.printerJob.setPrintable(this, this.pageFormat);
		
	  	try
	  	{
	  		this.printerJob.print();
	  	}
	  	catch(PrinterException ex)
	  	{
	  		scrollOffset = 0;
			pageHeight = 0;
			lastPage = -1;
	  	}
	  }//if-printDlg
	  
	}//printDocument
		
	
	/**
	 * Returns true if any leaf view ends at or below the page top, meaning content remains for
	 * this page or later.
	 */
	private boolean paintView(Graphics2D g2d, Shape allocation, View view)
	{
		boolean pageExists = false;
		Rectangle clipRect = g2d.getClipBounds();
		
		if ( view.getViewCount() > 0 )
		{
			for ( int i=0; i<view.getViewCount(); i++)
			{
				Shape childAllocation = view.getChildAllocation(i, allocation);
				if ( childAllocation != null )
				{
				  if ( paintView(g2d, childAllocation, view.getView(i)) )
				  {
						pageExists = true;
					}
				}
			}//for-i
		}
		else
		{
			if ( allocation.getBounds().getMaxY() >= clipRect.getY() )
			{
				pageExists = true;
				// A leaf taller than the page is painted clipped, since moving it would never
				// help.
				if ( (allocation.getBounds().getHeight() > clipRect.getHeight())
						&& allocation.intersects(clipRect) )
				{
					view.paint(g2d, allocation);
				}
				else
				{
					if (allocation.getBounds().getY() >= clipRect.getY())
	        {
	          // A leaf is painted only if it lies wholly inside the page; one starting on the page
	          // but crossing its bottom is skipped and pageHeight drops to its top, so the next
	          // page begins with it, e.g. page height 720 and a leaf at 700 to 730 make the next
	          // page start 700 further down.
	          if ( allocation.getBounds().getMaxY() <= clipRect.getMaxY() )
	          {
	            view.paint(g2d, allocation);
	          }
	          else
	          {
	          	if ( allocation.getBounds().getY() < pageHeight )
	          	{
	          			pageHeight = allocation.getBounds().getY();
	          	}
	          }
	        }
	      }
			}//if
		}//else
		
		return pageExists;
	}//paintView
	
	

}//HtmlPrinter
