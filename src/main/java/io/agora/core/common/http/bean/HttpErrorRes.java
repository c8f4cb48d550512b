/*
 * Error response envelope carrying a String payload.
 */
package io.agora.core.common.http.bean;

public class HttpErrorRes extends HttpBaseRes<String>{
    /**
     * Hides the inherited fields; inherited getters read the base ones.
     */
    public String error;
    public int status;
}
