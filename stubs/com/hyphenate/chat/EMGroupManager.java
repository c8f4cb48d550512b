// Stand-in for the chat service SDK's group manager (com.hyphenate.chat.EMGroupManager), part of a
// small in-process chat service: see EMClient. The service has chat rooms only, no groups.
package com.hyphenate.chat;

public class EMGroupManager {
    /** Nothing to load: the service has no groups. */
    public void loadAllGroups() {
    }
}
