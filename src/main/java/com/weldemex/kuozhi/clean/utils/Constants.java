/*
 * Glide request options built once and shared by every image load: course covers and avatars are
 * center-cropped, and avatars skip animation and show the default head while loading. Channel
 * icons fit inside their view.
 */
package com.weldemex.kuozhi.clean.utils;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.kuozhi.R;

/**
 * Shared image loading options.
 */
public class Constants {

    public static final RequestOptions IMAGE_COURSE_OPTION = new RequestOptions().centerCrop();
    public static final RequestOptions IMAGE_AVATAR_OPTION = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.ic_default_head);
    public static final RequestOptions IMAGE_FUNCTION_CHANNEL_OPTION = new RequestOptions().fitCenter();
}
