/*
 * Checks the purchase-thanks dialog under Robolectric, hosted by a words screen built per test. It
 * covers the product rows, the OK and back paths that open the manage screen for the first
 * product, the cancel button that only dismisses, and the builder calls that are refused. The
 * dialog is shown as a fragment, so each check first drains the main looper.
 */
package com.evrivo.branding.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.torvibex.container.dialogs.CommonDialogFragment;
import com.torvibex.container.products.ProductCatalog;
import com.torvibex.dictionary.WordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Collections;

import de.pons.dictionaries.R;

@RunWith(RobolectricTestRunner.class)
public class CanPurchaseDialogTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own set-up screen.
     */
    private final WordsActivity activity = Robolectric.buildActivity(WordsActivity.class).setup().get();

    private AlertDialog show(CanPurchaseDialog.PurchaseDialogBuilder builder) {
        CanPurchaseDialog dialog = builder.show(activity, new CanPurchaseDialog());
        // The dialog fragment only shows once pending main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }

    private static CanPurchaseDialog.PurchaseDialogBuilder products() {
        return new CanPurchaseDialog.PurchaseDialogBuilder().setProductIds(
                ProductCatalog.getInstance().findById("english"), ProductCatalog.getInstance().findById("german"));
    }

    private void assertManageScreenOpensForEnglish() {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next activity start recorded for the screen; the checks expect the manage
        // action, with the first product, english, as its extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("de.pons.dictionaries.MY_DICTIONARIES_MANAGE", next.getAction());
        assertEquals("english", next.getStringExtra("product"));
    }

    @Test
    public void rowsThankForEachProductAndOkOrBackOpensTheManageScreen() {
        AlertDialog dialog = show(products());
        ListAdapter rows = dialog.getListView().getAdapter();
        // Two products give two rows: the first is disabled, and the second carries the thanks
        // text and an icon.
        assertEquals(2, rows.getCount());
        assertFalse(rows.isEnabled(0));
        View row = rows.getView(1, null, dialog.getListView());
        assertEquals("Thank you for buying German Dictionary. Keep the device online while its data downloads.",
                ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());

        // OK here, and below cancelling a fresh dialog as back would, both lead to the same manage
        // screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertManageScreenOpensForEnglish();
        show(products()).cancel();
        assertManageScreenOpensForEnglish();
    }

    @Test
    public void cancelButtonOnlyDismissesAndTheBuilderRefusesItemsAndButtons() {
        AlertDialog dialog = show(products().setCancelButton(true));
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Null product ids give an empty list rather than a failure.
        assertEquals(0, show(products().setProductIds(null)).getListView().getAdapter().getCount());
        // The builder sets its own rows and buttons, so setItems and setButtons throw.
        assertThrows(UnsupportedOperationException.class, () -> products().setItems(Collections.emptyList()));
        assertThrows(UnsupportedOperationException.class, () -> products().setButtons(CommonDialogFragment.Button.DEFAULT));
    }
}
