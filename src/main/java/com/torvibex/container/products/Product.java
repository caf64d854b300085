package com.torvibex.container.products;

import android.content.res.Resources;

/** A product of the catalog; its icon is the drawable product_ID. */
public class Product {
    public final String id;
    private final String title;

    Product(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getIconResId(Resources resources, String packageName) {
        return resources.getIdentifier("product_" + id, "drawable", packageName);
    }

    /** The catalog keeps no fuller information than the product itself. */
    public Product getInfo(boolean full) {
        return this;
    }

    public String getTitle() {
        return title;
    }
}
