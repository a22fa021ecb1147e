/*
 * States that MergedStateHolder.merge steps through while combining load results.
 */
package com.zenlelor.fit.base;

enum MergedState {
    NOT_LOADING,
    REMOTE_STARTED,
    REMOTE_ERROR,
    SOURCE_LOADING,
    SOURCE_ERROR
}
