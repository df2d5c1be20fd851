package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0_2;

import org.infobip.mobile.messaging.chat.view.InAppChatFragment;

public final class ChatFragmentCallback extends p0_2 {

    @Override
    public void c(Fragment f, View v) {

        // Only InAppChatFragment views get their toolbars hidden; other fragments pass through
        // unchanged.
        if (f instanceof InAppChatFragment) {
            SupportChatFragment.hideToolbars(v);
        }
    }
}
