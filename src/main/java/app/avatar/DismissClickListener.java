package app.avatar;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Shared by the settings dialogs of several activities; buttonType names the activity (0 to 4, and
 * any other value for AvatarDetailsActivity), and every value dismisses the dialog.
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
        // Every branch makes the same dismiss call.
        AppCompatDialog dialogView = dialog;
        switch (buttonType) {
            case 0:
                dialogView.dismiss();
                break;
            case 1:
                dialogView.dismiss();
                break;
            case 2:
                dialogView.dismiss();
                break;
            case 3:
                dialogView.dismiss();
                break;
            case 4:
                dialogView.dismiss();
                break;
            default:
                dialogView.dismiss();
                break;
        }
    }
}
