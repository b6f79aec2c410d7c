/*
 * Opens an address by running the Windows rundll32 FileProtocolHandler command with the address
 * appended to it.
 */
package unnamed;

import java.io.IOException;

final class Rundll32BrowserLauncher extends PostMessageBase {

	public Rundll32BrowserLauncher(AppSettings settings) {

		super(settings);
	}

	@Override
	public final void showPost(final String url) throws IOException {

		Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "
				+ url);
	}
}
