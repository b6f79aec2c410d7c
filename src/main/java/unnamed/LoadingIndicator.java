/*
 * Paints a fixed-size "Loading" label followed by a bar whose width follows the progress field of
 * an animation window. The preferred, minimum and maximum sizes all return the dimension given at
 * construction, so layouts cannot stretch or shrink it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

final class LoadingIndicator extends JComponent
{
    private FontMetrics fontMetrics;
    private int fixedWidth;
    private int fixedHeight;
    /**
     * The text is drawn at these fixed coordinates whatever the component's size, with y as the
     * text baseline.
     */
    private int textX = 75;
    private int textY = 340;
    private String text = "Loading  ";
    private Font font = new Font("SanSerif", Font.BOLD, 14);
    private Color fontColor;
    private int barScale = 2;
    private int barHeight = 10;
    private AnimationWindow progress;
    
    public LoadingIndicator(AnimationWindow window, Dimension size, Color color)
    {
        this.progress = window;
        setDoubleBuffered(true);
        setOpaque(true);
        this.fixedWidth = size.width;
        this.fixedHeight = size.height;
        this.fontColor = color;
    }
    
    @Override
    public final void paintComponent(Graphics graphics)
    {
        super.paintComponent(graphics);
        graphics.setFont(this.font);
        this.fontMetrics = graphics.getFontMetrics();
        graphics.setColor(this.fontColor);
        graphics.drawString(this.text, this.textX, this.textY);
        // The bar starts where the text ends and sits barHeight pixels above the baseline, so its
        // bottom lines up with the text. Its width is the progress cast to int, times barScale;
        // for example, progress 50 gives a 100-pixel bar. The font metrics are re-read from the
        // current font on each paint.
        graphics.fillRect(this.textX + this.fontMetrics.stringWidth(this.text), this.textY - this.barHeight, this.barScale * (int)this.progress.progress, this.barHeight);
    }
    
    @Override
    public final Dimension getPreferredSize()
    {
        return new Dimension(this.fixedWidth, this.fixedHeight);
    }
    
    @Override
    public final Dimension getMinimumSize()
    {
        return getPreferredSize();
    }
    
    @Override
    public final Dimension getMaximumSize()
    {
        return getPreferredSize();
    }
}
