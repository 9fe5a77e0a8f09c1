package utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's processor generates GlideApp and GlideRequests beside it.
 */
@GlideModule
public final class KuozhiGlideModule extends AppGlideModule {
}
