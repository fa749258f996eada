package com.bramerel.picture.collage.magazine.util;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    /**
     * the request code that the caller's onActivityResult gets back with the picked image
     */
    public static final int REQUEST_PICK_IMAGE = 0x1001;

    public static void pick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
}
