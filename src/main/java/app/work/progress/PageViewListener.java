/*
 * Adds nothing of its own: it passes owner, slides, kind and showMessages straight to
 * SlideListener, which builds each carousel page.
 */
package app.work.progress;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;

/** Remote-config carousel pages; see SlideListener. */
public final class PageViewListener extends SlideListener {
    public PageViewListener(Fragment owner, JSONArray slides, int kind, boolean showMessages) {
        super(owner, slides, kind, showMessages);
    }
}
