/*
 * Declares, as an Android binder IInterface, getters for aspect ratio, duration, current time, a
 * video controller and a main image, a main image setter, and checks for video content and a main
 * image.
 */
package ir.tapsell.plus;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzdq;

public interface IVideoController extends IInterface {
    float getAspectRatio();

    float getDuration();

    float getCurrentTime();

    zzdq getVideoController();

    DynamicObjectWrapper getMainImage();

    void setMainImage(DynamicObjectWrapper image);

    boolean hasVideoContent();

    boolean hasMainImage();
}
