/*
 * Shows a purchase dialog that lists products, one row per product with its icon and a thank-you
 * message. The builder stores product ids as the dialog's list items and sets the buttons itself,
 * blocking the generic setItems and setButtons. When rows are drawn, the adapter looks each id up
 * again in ProductCatalog. Pressing the positive button or cancelling the dialog opens the
 * manage-dictionaries screen for the first listed product, while the neutral button only
 * dismisses.
 */
package com.evrivo.branding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.ActionBarActivity;
import com.torvibex.container.dialogs.CommonDialogCharSequenceList;
import com.torvibex.container.dialogs.CommonDialogFragment;
import com.torvibex.container.products.Product;
import com.torvibex.container.products.ProductCatalog;
import com.torvibex.container.screens.Screen;
import com.torvibex.container.screens.ScreenLauncher;
import com.torvibex.container.utils.LocalizedStrings;
import com.torvibex.container.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import de.pons.dictionaries.R;

public class CanPurchaseDialog extends CommonDialogCharSequenceList {

    /**
     * Starts with the default button alone, so a dialog built without setCancelButton still has
     * one button.
     */
    public static class PurchaseDialogBuilder extends CommonDialogCharSequenceList.Builder {

        public PurchaseDialogBuilder() {
            super.setButtons(CommonDialogFragment.Button.DEFAULT);
        }

        @Override
        public <T extends CommonDialogCharSequenceList.Builder> T setItems(List<CharSequence> values) {
            throw new UnsupportedOperationException("use setProductIds otherwise");
        }

        @Override
        public <T extends CommonDialogFragment.Builder> T setButtons(CommonDialogFragment.Button... items) {
            throw new UnsupportedOperationException("use showMoreInfoButton otherwise");
        }

        /**
         * Stores ids rather than Product objects, because getView and openManageDictionaries
         * resolve them again through ProductCatalog. A null array clears the items, and a null
         * element would throw at product.id.
         */
        public <T extends PurchaseDialogBuilder> T setProductIds(Product... products) {
            if (products == null) {
                super.setItems((List<CharSequence>)null);
            } else {
                List<CharSequence> items = new ArrayList<CharSequence>(products.length);
                for (Product product : products) items.add(product.id);
                super.setItems(items);
            }
            return (T)this;
        }

        @SuppressWarnings("unchecked")
        public <T extends PurchaseDialogBuilder> T setCancelButton(boolean show) {
            if (show) {
                super.setButtons(CommonDialogFragment.Button.DEFAULT,
                        CommonDialogFragment.Button.withTitle(LocalizedStrings.get("cancel_purchase")));
            } else {
                super.setButtons(CommonDialogFragment.Button.DEFAULT);
            }
            return (T)this;
        }

    }

    private final class ProductListAdapter extends ArrayAdapter<Spanned> {

        private final LayoutInflater inflater;

        public ProductListAdapter(Context context, ArrayList<Spanned> items) {
            super(context, R.layout.mcatalog_item_in_purchase_dialog, items);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Every row is disabled, so tapping a product row does nothing.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mcatalog_item_in_purchase_dialog, parent, false);
            }

            // The row text is a product id stored by setProductIds, and the lookup result is
            // dereferenced at once, so each id must exist in the catalog.
            final Product product = ProductCatalog.getInstance().findById(getItem(position).toString());

            // Dict's icon
            ((ImageView)convertView.findViewById(R.id.icon)).setImageResource(product.getIconResId(getActivity().getResources(), getActivity().getPackageName()));

            // Dict's name
            final String name = TextUtil.format(product.getInfo(false).getTitle());

            // For a title "X" this builds the "thanks" string, a space, "X.", and then the
            // "recommend_connection" string appended with no space in between.
            final String msg = LocalizedStrings.get("thanks") + " " + name + "." + LocalizedStrings.get("recommend_connection");
            ((TextView)convertView.findViewById(R.id.name)).setText(msg);

            return convertView;
        }

    }

    /**
     * Delegates to createAdapter so a subclass can supply its own ProductListAdapter.
     */
    @Override
    protected ArrayAdapter createListAdapter(ArrayList items) {
        return createAdapter(items);
    }

    protected ProductListAdapter createAdapter(ArrayList<Spanned> items) {
        return new ProductListAdapter(getActivity(), items);
    }

    /**
     * Uses only the first item, and does nothing unless the host activity is an ActionBarActivity.
     */
    private void openManageDictionaries() {
        if (getActivity() instanceof ActionBarActivity) {
            ScreenLauncher.open(null, getActivity(), Screen.MY_DICTIONARIES_MANAGE,
                    ProductCatalog.getInstance().findById((String) getParams().getItems().get(0)));
        }
    }

    @Override
    protected void onButtonClick(int btnId) {
        switch (btnId) {
            case DialogInterface.BUTTON_POSITIVE:
                openManageDictionaries();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                dismiss();
                break;
        }
    }

    /**
     * Runs the base cancel handling first, then opens the same screen as the positive button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        openManageDictionaries();
    }

}
