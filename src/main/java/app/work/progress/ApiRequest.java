package app.work.progress;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Two uses under one name: a successful API response handed to LoanFlowController (body = the
 * response text, items = what the request carried), and a remote-config carousel's pages (see
 * SlideListener).
 */
public final class ApiRequest extends SlideListener {
    public ArrayList items;
    public Object body;

    public ApiRequest(int kind, boolean showMessages) {
        super(null, null, kind, showMessages);
    }

    public ApiRequest(int kind, Fragment owner, JSONArray slides) {
        super(owner, slides, kind, false);
    }
}
