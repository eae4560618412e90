/* Stand-in for the Vungle SDK's VungleException (not served here): an error with a code and a
   message, reported through the stand-in's callbacks. */
package com.vungle.warren.error;

public class VungleException extends Exception {
    private final int exceptionCode;

    public VungleException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
