/*
 * A Glide transformation that returns the resource unchanged at any size and adds nothing to the
 * disk cache key, so it never alters cached results; instance is a shared singleton.
 */
package image.decode;

import resource.Resource;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

public final class NoOpTransformation<T> implements Transformation<T> {
    public static final NoOpTransformation instance = new NoOpTransformation();

    @Override
    public final Resource<T> transform(Context context, Resource<T> resource, int width, int height) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
