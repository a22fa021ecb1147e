/*
 * Exception subtype that passes null for both arguments to its parent constructor.
 */
package com.algolia.client.exception;

public final class AlgoliaApiException extends AlgoliaRuntimeException {
    public AlgoliaApiException() {
        super(null, null);
    }
}
