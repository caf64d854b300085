package com.torvibex.container.products;

import com.torvibex.dictionary.LaunchApplication;

import de.pons.dictionaries.R;

/** The products of the string-array "products", a row "id|title" each. */
public class ProductCatalog {
    private static final ProductCatalog instance = new ProductCatalog();

    public static ProductCatalog getInstance() {
        return instance;
    }

    /** The product with the id, or null. */
    public Product findById(String id) {
        for (String row : LaunchApplication.getContext().getResources().getStringArray(R.array.products)) {
            String[] fields = row.split("\\|", 2);
            if (fields[0].equals(id))
                return new Product(id, fields[1]);
        }
        return null;
    }
}
