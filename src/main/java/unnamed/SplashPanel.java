package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * The splash image of the licence, shown while the program starts and again
 * in the About dialog, where it carries the licence message.
 */
public final class SplashPanel extends JComponent {
	private Image image;
	private boolean ready = false;
	private String message = "";

	public SplashPanel(AppSettings settings, String splashFile) {
		this.image = new ImageIcon(getClass().getClassLoader().getResource(AppSettings.getAppProperty("ap18") + splashFile)).getImage();
		setPreferredSize(new Dimension(this.image.getWidth(null), this.image.getHeight(null)));
	}

	/** The colour of the loading text and bar drawn over the splash. */
	public final Color getSplashPanel() {
		return Color.darkGray;
	}

	/** The start-up is over: the panel now shows its message. */
	public final void setReady(boolean ready) {
		this.ready = ready;
		repaint();
	}

	public final void setMessage(String message) {
		this.message = message;
		repaint();
	}

	@Override
	protected final void paintComponent(Graphics graphics) {
		graphics.drawImage(this.image, 0, 0, this);
		if (this.ready) {
			graphics.setColor(getSplashPanel());
			graphics.drawString(this.message, 10, getHeight() - 10);
		}
	}
}
