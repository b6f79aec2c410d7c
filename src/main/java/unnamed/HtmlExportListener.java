/*
 * Prints the help window's current page by passing the browser's document to a new HtmlPrinter
 * each time the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.html.HTMLDocument;

/**
 * Prints the page shown in the help window.
 */
final class HtmlExportListener implements ActionListener {
    private HelpWindow owner;

    HtmlExportListener(HelpWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The cast requires the browser to hold an HTML document; any other document kind throws
        // ClassCastException.
        new HtmlPrinter().printDocument((HTMLDocument) owner.browser.getDocument());
    }
}
