/*
 * Click handler for the generated image preview screen: action 0 goes back, 1 shares the image and
 * any other value saves it. Before sharing or saving, it makes sure storage write access is
 * available and requests it when it is missing.
 */
package app.hairstyle.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity;

import androidx.core.content.ContextCompat;

public final class GeneratedImagePreviewClickListener implements View.OnClickListener {
    public final GeneratedImagePreviewActivity activity;
    public final int action;

    public GeneratedImagePreviewClickListener(GeneratedImagePreviewActivity previewActivity, int action) {
        this.action = action;
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        GeneratedImagePreviewActivity previewActivity = this.activity;
        switch (action) {
            case 0:
                // Hands the click to the activity's own back handling.
                previewActivity.onBackPressed();
                return;
            case 1:
                // On Android 13 (TIRAMISU, API 33) and later, no WRITE_EXTERNAL_STORAGE check is
                // made; on older versions the permission must already be granted, or the request
                // path below runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(previewActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    previewActivity.shareImage();
                    return;
                }
                // permissionAction records which operation was waiting on the permission. It is set
                // before the request launches.
                previewActivity.permissionAction = "IMAGE_SHARE";
                previewActivity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            // Same permission gate as sharing, but it calls saveImage, and it records IMAGE_SAVE
            // when a request is needed.
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(previewActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    previewActivity.saveImage();
                    return;
                }
                previewActivity.permissionAction = "IMAGE_SAVE";
                previewActivity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
        }
    }
}
