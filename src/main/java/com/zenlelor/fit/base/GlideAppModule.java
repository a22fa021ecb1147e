package com.zenlelor.fit.base;

/**
 * Declares no members; all behaviour comes from Glide's AppGlideModule.
 */
public final class GlideAppModule extends com.bumptech.glide.module.AppGlideModule {
}
