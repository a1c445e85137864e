/*
 * Unchecked exception that carries only a message, handed to RuntimeException.
 */
package com.solnevik.anycore.exception;

public class AnyRuntimeException extends RuntimeException {

    public AnyRuntimeException(String message) {
        super(message);
    }
}
