// Stand-in for com.netease.nimlib.sdk.auth.AuthService of the IM client library (not usable
// here): login and logout at the in-process IM service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {

    /** Fails with code 302 when the account or token is empty or the token is not the account's. */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
