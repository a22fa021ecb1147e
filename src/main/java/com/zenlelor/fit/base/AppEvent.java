/*
 * Four application event kinds: plan, favorite, login and create.
 */
package com.zenlelor.fit.base;

public enum AppEvent {
    PLAN,
    FAVORITE,
    LOGIN,
    CREATE
}
