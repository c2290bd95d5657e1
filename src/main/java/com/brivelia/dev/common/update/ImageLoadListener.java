/*
 * Image-loader callback that takes a finished bitmap and shows it as the background of the icon
 * view in the upgrade dialog passed to the constructor.
 */
package com.brivelia.dev.common.update;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    /**
     * Dialog whose icon view receives the loaded bitmap; it is set once in the constructor.
     */
    final UpgradeDialog dialog;


    ImageLoadListener(UpgradeDialog updateDialog) {
        dialog = updateDialog;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // Runs after the parent callback and replaces any earlier background.
        dialog.iconView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
    }
}
