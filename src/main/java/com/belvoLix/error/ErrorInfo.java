/*
 * Pairs a failed load's exception with the ErrorType naming which load failed. MainActivity prints
 * both fields.
 */
package com.belvoLix.error;

import com.belvoLix.repository.ContentRepository;

public final class ErrorInfo {

    public final Exception exception;

    public final ContentRepository.ErrorType type;

    public ErrorInfo(Exception exception, ContentRepository.ErrorType type)
    {
        this.exception = exception;

        this.type = type;
    }

}
