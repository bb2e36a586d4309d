/*
 * Glide application module: it sets builder options before Glide is built, then lets the optional
 * WebP and SVG services from ImageLoaderManager register their components.
 */
package com.ralbetec.jalnoren.core.image.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;

@GlideModule
public class HuaweiGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // The connectivity monitor is swapped only when needDisableNetCheck() is true; otherwise
        // Glide's default factory stays.
        if (NoConnectivityMonitorFactory.needDisableNetCheck()) {
            builder.setConnectivityMonitorFactory(new NoConnectivityMonitorFactory());
        }
    }

    /**
     * 关闭 manifest 解析.
     *
     * @return false
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // With this off, Glide skips modules declared in AndroidManifest, so only this annotated
        // module configures it.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Each service is null-checked and may be absent; when both are present, WebP registers
        // before SVG on the same registry.
        if (ImageLoaderManager.getInstance().getWebpGlideService() != null) {
            ImageLoaderManager.getInstance().getWebpGlideService().registerComponents(context, glide, registry);
        }
        if (ImageLoaderManager.getInstance().getSvgGlideService() != null) {
            ImageLoaderManager.getInstance().getSvgGlideService().registerComponents(context, glide, registry);
        }
    }
}
