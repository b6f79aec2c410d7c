/*
 * A thread that calls the owner's showPost(url) away from the calling thread; any IOException it
 * throws is dropped.
 */
package unnamed;

import java.io.IOException;

/**
 * Opens a page in the background.
 */
final class ShowPostThread extends Thread {
    private PostMessageBase owner;
    private String url;

    ShowPostThread(PostMessageBase owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            owner.showPost(url);
        } catch (IOException e) {
        }
    }
}
