/*
 * Stand-in for the EZ SDK's local error, such as a picture that could not be written.
 */
package com.videogo.exception;

public class InnerException extends Exception {
    public InnerException(String message) {
        super(message);
    }
}
