/*
 * Click handler for the image pick bottom sheet, where action picks the button: 0 closes the
 * sheet, 1 starts the gallery picker and any other value starts the camera flow. For the gallery
 * and camera flows, the sheet's PickerViewModel picks the activity that gets the request: mode 25
 * routes to CreateImageActivity and every other mode to GeneratedImageActivity.
 */
package app.hairstyle.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.zenrilix.ai.ui.image.CreateImageActivity;
import com.zenrilix.ai.ui.image.GeneratedImageActivity;

import androidx.core.content.ContextCompat;

import picker.PickerViewModel;

public final class DialogClickListener implements View.OnClickListener {
    public final ImagePickBottomSheet dialog;
    public final int action;

    /**
     * action is fixed for each listener, so one class serves the close, gallery and camera
     * buttons.
     */
    public DialogClickListener(ImagePickBottomSheet dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final ImagePickBottomSheet dialog = this.dialog;
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                final PickerViewModel viewModel = dialog.viewModel;
                // With no view model attached, the click does nothing.
                if (viewModel != null) {
                    switch (viewModel.mode) {
                        // Both casts assume that the view model's dialog and activity match its
                        // mode; a mismatch throws ClassCastException.
                        default: {
                            ((ImagePickBottomSheet) viewModel.dialog).dismiss();
                            ((GeneratedImageActivity) viewModel.activity).imageLauncher.launch("image/*");
                            break;
                        }
                        case 25: {
                            ((ImagePickBottomSheet) viewModel.dialog).dismiss();
                            ((CreateImageActivity) viewModel.activity).imageLauncher.launch("image/*");
                            break;
                        }
                    }
                    break;
                }
                break;
            }
            // Camera flow, reached by any action value other than 0 and 1.
            default: {
                final PickerViewModel viewModel = dialog.viewModel;
                if (viewModel != null) {
                    switch (viewModel.mode) {
                        default: {
                            ((ImagePickBottomSheet) viewModel.dialog).dismiss();
                            final GeneratedImageActivity generatedImageActivity = (GeneratedImageActivity) viewModel.activity;
                            // Without the grant, only the permission
                            // request is launched and the camera is not opened here.
                            if (ContextCompat.checkSelfPermission(generatedImageActivity.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                generatedImageActivity.openCamera();
                                break;
                            }
                            generatedImageActivity.permissionLauncher.launch(Manifest.permission.CAMERA);
                            break;
                        }
                        // Mirrors the default camera branch for CreateImageActivity: it opens the
                        // camera when CAMERA is granted and otherwise requests it through
                        // permissionLauncher.
                        case 25: {
                            ((ImagePickBottomSheet) viewModel.dialog).dismiss();
                            final CreateImageActivity createImageActivity = (CreateImageActivity) viewModel.activity;
                            if (ContextCompat.checkSelfPermission(createImageActivity.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                createImageActivity.openCamera();
                                break;
                            }
                            createImageActivity.permissionLauncher.launch(Manifest.permission.CAMERA);
                            break;
                        }
                    }
                    break;
                }
                break;
            }
        }
    }
}
