/*
 * Plain holder for an access token and its refresh token.
 */
package io.agora.core.common.http.bean;

public class RefreshTokenInfo {
    public String accessToken;
    public String refreshToken;
}
