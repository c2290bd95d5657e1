/*
 * Wraps a throwable in an AppException carrying a message and code, and records it as the cause.
 */
package cn.gardario.proguard;

class ErrorWrapper extends AppException {

    final Throwable cause;
    final ErrorSource owner;

    ErrorWrapper(ErrorSource owner, String message, int code, Throwable throwable) {
        super(message, code);
        this.owner = owner;
        this.cause = throwable;

        this.initCause(this.cause);
    }

}
