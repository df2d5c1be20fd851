// Stand-in for the Infobip mobile messaging / in-app chat SDK (com.infobip:infobip-mobile-messaging-android-sdk), which is not served.
package org.infobip.mobile.messaging.chat.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain chat screen: a toolbar, the conversation and a message box with a send button. Sent
 * messages are only kept here (sentMessages); no agent answers.
 */
public class InAppChatFragment extends Fragment {
    public static final List<String> sentMessages = new ArrayList<>();

    public TextView conversation;
    public EditText messageInput;
    public Button sendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        Toolbar toolbar = new Toolbar(context);
        toolbar.setTitle("Chat");
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        conversation = new TextView(context);
        conversation.setPadding(32, 32, 32, 32);
        conversation.setText("Welcome! Send us a message and an agent will reply here.");
        scroll.addView(conversation);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        messageInput = new EditText(context);
        messageInput.setHint("Type a message");
        inputRow.addView(messageInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("Send");
        sendButton.setOnClickListener(v -> send());
        inputRow.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    void send() {
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // The text only goes into sentMessages and the local conversation; nothing leaves the
        // device and no agent ever replies, unlike the SDK's fragment, which sends messages to the
        // chat service.
        sentMessages.add(text);
        conversation.append("\nYou: " + text);
        messageInput.setText("");
    }
}
