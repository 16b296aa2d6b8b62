/*
 * Routes a click to one of four actions on a TipDialog, picked by the action code fixed at
 * construction. Codes 0 and 1 call the dialog's static dismiss helpers, and any other code opens
 * the shared UserAgreementDialog.
 */
package app.core;

import android.view.View;

public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int action;
    public final TipDialog owner;

    public ClickDispatcher(final TipDialog dialog, final int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(final View v) {
        TipDialog dialog = this.owner;
        // Codes above 1 are not range-checked. Code 2 opens the agreement with type 2, and every
        // other value, negatives included, opens it with type 1.
        switch (action) {
            case 0:
                TipDialog.dismissAndAgree(dialog);
                return;
            case 1:
                TipDialog.dismissAndExit(dialog);
                return;
            case 2: {
                // dialog.listener must be a TipHolder or null. A null listener makes the click do
                // nothing, and any other type fails the cast.
                TipHolder activityHolder = (TipHolder) dialog.listener;
                if (activityHolder != null) {
                    // The dialog is created once and kept in a static field, so every dispatcher
                    // and both branches reuse the same instance.
                    if (UserAgreementDialog.instance == null) {
                        UserAgreementDialog.instance = new UserAgreementDialog();
                    }
                    UserAgreementDialog agreementDialog = UserAgreementDialog.instance;
                    agreementDialog.show(activityHolder.fragment.requireActivity().getSupportFragmentManager(), "UserAgreementDialog");
                    agreementDialog.setAgreementType(2);
                }
                return;
            }
            default: {
                TipHolder activityHolder = (TipHolder) dialog.listener;
                if (activityHolder != null) {
                    if (UserAgreementDialog.instance == null) {
                        UserAgreementDialog.instance = new UserAgreementDialog();
                    }
                    UserAgreementDialog agreementDialog = UserAgreementDialog.instance;
                    agreementDialog.show(activityHolder.fragment.requireActivity().getSupportFragmentManager(), "UserAgreementDialog");
                    agreementDialog.setAgreementType(1);
                }
                return;
            }
        }
    }
}
