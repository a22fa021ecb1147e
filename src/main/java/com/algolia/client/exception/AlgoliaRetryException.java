/*
 * Exception subtype with a protected constructor passing null for both parent arguments.
 */
package com.algolia.client.exception;

public final class AlgoliaRetryException extends AlgoliaRuntimeException {
    protected AlgoliaRetryException() {
        super(null, null);
    }
}
