package com.zenlelor.fit.base;

/**
 * Declares no members; all behaviour comes from Oa.b_2.
 */
public final class GlideAppModule extends Oa.b_2 {
}
