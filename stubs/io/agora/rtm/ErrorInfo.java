// Stand-in for the message-service SDK's error report (io.agora.rtm.ErrorInfo).
package io.agora.rtm;

/**
 * Immutable error report holding a code, reason text and the failed operation.
 */
public class ErrorInfo {
    private final RtmConstants.RtmErrorCode errorCode;
    private final String errorReason;
    private final String operation;

    public ErrorInfo(RtmConstants.RtmErrorCode errorCode, String errorReason, String operation) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.operation = operation;
    }

    public RtmConstants.RtmErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getOperation() {
        return operation;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", errorReason=" + errorReason + ", operation=" + operation + "}";
    }
}
