// Stand-in for com.netease.nimlib.sdk.auth.AuthServiceObserver of the IM client library (not
// usable here): online state changes of the logged-in account.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {

    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
