/*
 * Exception subtype that passes null for both arguments to its parent constructor.
 */
package com.algolia.client.exception;

public final class AlgoliaClientException extends AlgoliaRuntimeException {
    public AlgoliaClientException() {
        super(null, null);
    }
}
