// Stand-in for the Hyphenate chat SDK listener of incoming messages.
package com.hyphenate.chat;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
