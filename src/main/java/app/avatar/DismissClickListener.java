package app.avatar;

import android.view.View;

import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity;
import com.zenrilix.ai.ui.generated.preview.AvatarPreviewActivity;
import com.zenrilix.ai.ui.image.CreateImageActivity;
import com.zenrilix.ai.ui.image.GeneratedImageActivity;
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity;
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Shared by dialogs in several activities. buttonType selects which activity's static field is
 * read before dismissing, and any value other than 0 to 4 takes the AvatarDetailsActivity branch.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int buttonType;
    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dismissibleDialog, int buttonType) {
        this.buttonType = buttonType;
        this.dialog = dismissibleDialog;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends with the same dismiss call, so the cases differ only in which class
        // gets initialized.
        AppCompatDialog dialogView = dialog;
        // each case reads the owning activity's static field so that class is initialized before dismissing
        switch (buttonType) {
            case 0:
                int i = GeneratedAvatarActivity.initTrigger;
                dialogView.dismiss();
                break;
            case 1:
                int i2 = AvatarPreviewActivity.initTrigger;
                dialogView.dismiss();
                break;
            case 2:
                int i3 = CreateImageActivity.initTrigger;
                dialogView.dismiss();
                break;
            case 3:
                int i4 = GeneratedImageActivity.initTrigger;
                dialogView.dismiss();
                break;
            case 4:
                int i5 = GeneratedImagePreviewActivity.initTrigger;
                dialogView.dismiss();
                break;
            default:
                int i6 = AvatarDetailsActivity.initTrigger;
                dialogView.dismiss();
                break;
        }
    }
}
