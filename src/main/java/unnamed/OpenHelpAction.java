/*
 * Opens the help address from the app property "ap29.1" with a PostMessageBase created from the
 * action's context. Both are looked up on first use and cached once they are non-null, and nothing
 * opens while either is null or the address is empty.
 */
package unnamed;

import java.awt.event.ActionEvent;

public final class OpenHelpAction extends ApplicationAction {

    private PostMessageBase hl;

    private String url;

    @Override
    public final void actionPerformed(ActionEvent e) {

        if (hl == null) {
            hl = PostMessageBase.create(context);
        }

        if (url == null) {
            url = AppSettings.getAppProperty("ap29.1");
        }

        if (hl != null && url != null && !"".equals(url)) {
            hl.showDefault(url);
        }
    }
}
