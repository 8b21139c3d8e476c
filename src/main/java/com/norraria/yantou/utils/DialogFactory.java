/*
 * Builds the app's dialogs, all with R.style.dialog_style. Each bottom-sheet dialog inflates a
 * layout and clears the background of the design_bottom_sheet container. Some bottom sheets also
 * force the expanded state each time they are shown. The custom dialog classes are constructed
 * inside try/catch and come back null on failure. Callers show the dialogs and attach listeners to
 * their views themselves.
 */
package com.norraria.yantou.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.norraria.yantou.R;
import com.norraria.yantou.dialog.AgreementDialog;
import com.norraria.yantou.dialog.BookConfirmDialog;
import com.norraria.yantou.dialog.UpdateDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogFactory {
    /**
     * Bottom sheet holding the user agreement layout. It keeps the default sheet behavior and is
     * not forced open.
     */
    public static BottomSheetDialog createUserAgreementDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_user_agreement);
        // This lookup must follow setContentView, which wraps the layout in the container carrying
        // design_bottom_sheet. A transparent container lets the layout's own background and
        // corners show.
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    /**
     * Returns null if the constructor throws, so callers must check the result before showing it.
     */
    public static BookConfirmDialog createBookConfirmDialog(Activity activity) {
        BookConfirmDialog dialog = null;
        try {
            dialog = new BookConfirmDialog(activity, R.style.dialog_style);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Share sheet that opens fully expanded.
     */
    public static BottomSheetDialog createShareHdDialog(final Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_share_hd);
        // The state is set when the dialog is shown, so tall content is not left at the peek
        // height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The final dialog reference captured here lets the listener reach the sheet
                // container.
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    /**
     * Same expanded-on-show pattern as the share sheet, using the dialog_pro_pay_dp layout.
     */
    public static BottomSheetDialog createProPayDpDialog(final Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_pro_pay_dp);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    /**
     * Same expanded-on-show pattern, using the dialog_pro_pay layout.
     */
    public static BottomSheetDialog createProPayDialog(final Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_pro_pay);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    /**
     * Same expanded-on-show pattern, using the dialog_vip_pay layout.
     */
    public static BottomSheetDialog createVipPayDialog(final Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_vip_pay);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog.getDelegate().findViewById(R.id.design_bottom_sheet));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    /**
     * Plain bottom sheet for saving a picture, with no forced expansion.
     */
    public static BottomSheetDialog createSavePicDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_save_pic);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        return dialog;
    }

    /**
     * Plain bottom sheet holding the date picker layout.
     */
    public static BottomSheetDialog createDatePickerDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_datepicker);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        return dialog;
    }

    /**
     * Plain bottom sheet holding the time picker layout.
     */
    public static BottomSheetDialog createTimePickerDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_timepicker);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        return dialog;
    }

    /**
     * Plain share sheet, unlike createShareHdDialog: it is not forced to the expanded state.
     */
    public static BottomSheetDialog createShareDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_share);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        return dialog;
    }

    /**
     * Returns null if construction fails, in the same way as the other custom dialogs.
     */
    public static UpdateDialog createUpdateDialog(Activity activity) {
        UpdateDialog dialog = null;
        try {
            dialog = new UpdateDialog(activity, R.style.dialog_style);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Plain bottom sheet holding the update-icon layout.
     */
    public static BottomSheetDialog createUpdateIconDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_update_icon);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        return dialog;
    }

    /**
     * Returns null if construction fails, so callers must check before showing it.
     */
    public static AgreementDialog createAgreementDialog(Activity activity) {
        AgreementDialog dialog = null;
        try {
            dialog = new AgreementDialog(activity, R.style.dialog_style);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
