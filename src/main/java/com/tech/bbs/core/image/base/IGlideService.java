/*
 * A contract for holding SVG and WebP Glide service objects. Both setters return
 * ImageLoaderManager so that calls can be chained.
 */
package com.tech.bbs.core.image.base;

import com.tech.bbs.core.image.ImageLoaderManager;

public interface IGlideService {

    ImageLoaderManager setSvgGlideService(BaseSvgGlideService service);

    BaseSvgGlideService getSvgGlideService();

    ImageLoaderManager setWebpGlideService(BaseWebpGlideService service);

    BaseWebpGlideService getWebpGlideService();
}
