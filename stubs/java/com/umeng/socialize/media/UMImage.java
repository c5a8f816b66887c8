// Stand-in for the Umeng share image (nothing is shared here, so it is not kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
