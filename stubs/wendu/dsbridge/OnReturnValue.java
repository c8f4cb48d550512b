// Stand-in for the web bridge library's reply callback (wendu.dsbridge.OnReturnValue): gets what a page
// handler called through DWebView.callHandler returned.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
