/*
 * Target for an image request that forwards each outcome to a Pager. A loaded picture is first
 * rasterized to a bitmap, a loaded image passes on its bitmap, and clearing sends null with zero
 * width and height. The width and height are fixed at construction and are sent with every loaded
 * bitmap.
 */
package app.drawable;

import targets.BaseTarget;

import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;

import app.pager.Pager;

import app.ui.screens.ScaffoldKt;

import images.ImageResult;

import requests.Request;

public final class DrawableTarget extends BaseTarget {

    public final Pager pager;
    public final int width;
    public final int height;

    public DrawableTarget(Pager pager, int width, int height, Request request) {
        super(request);
        this.pager = pager;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onCleared() {
        this.pager.update(null, 0, 0);
    }

    @Override
    public final void onPictureLoaded(PictureDrawable drawable) {
        Bitmap bitmap = ScaffoldKt.toBitmap(drawable);
        pager.update(bitmap, width, height);
    }

    @Override
    public final void onImageLoaded(ImageResult result) {
        pager.update(result.bitmap, width, height);
    }
}
