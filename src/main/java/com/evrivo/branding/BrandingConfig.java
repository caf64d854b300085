/*
 * Maps a dictionary to the indexes of its headword and contents lists. Either index is -1 when the
 * dictionary has no list of that type.
 */
package com.evrivo.branding;

import com.evrivo.core.Dictionary;
import com.evrivo.lists.ListType;

public class BrandingConfig {
    public static int getMainListIndex(Dictionary dictionary) {
        return dictionary.findList(ListType.HEADWORD);
    }

    public static int getContentsListIndex(Dictionary dictionary) {
        return dictionary.findList(ListType.PEU_CONTENTS);
    }
}
