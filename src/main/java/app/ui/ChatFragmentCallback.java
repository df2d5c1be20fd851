/*
 * Fragment lifecycle callback that, each time a fragment's view has been created, checks whether
 * that fragment is an InAppChatFragment and only then passes the new view to
 * SupportChatFragment.hideToolbars; views of other fragments are left untouched.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.infobip.mobile.messaging.chat.view.InAppChatFragment;

public final class ChatFragmentCallback extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {

        if (f instanceof InAppChatFragment) {
            SupportChatFragment.hideToolbars(v);
        }
    }
}
