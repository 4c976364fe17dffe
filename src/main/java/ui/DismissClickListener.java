/*
 * Dialog button listener that dismisses the dialog on any click; the action value chosen at
 * construction selects a branch, but every branch, unknown values included, only dismisses.
 */
package ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0: {
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                return;
            }
            default: {
                dialogInterface.dismiss();
                return;
            }
        }
    }

    public final int action;
    public DismissClickListener(int action) {
        this.action = action;
    }
}
