package com.evrivo.core;

import static org.junit.Assert.assertEquals;

import com.evrivo.jni.engine.results.ItemState;
import com.evrivo.jni.engine.results.UncoverResult;
import com.evrivo.lists.ListType;
import com.evrivo.wrappers.engine.JNIEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private Dictionary dictionary;

    @Before
    public void load() {
        dictionary = DictionaryManager.getInstance().getDictionary();
        dictionary.reset();
    }

    @Test
    public void searchFindsTheNearestHeadword() {
        assertEquals("banana", dictionary.search("BAN").getText());
        assertEquals("book", dictionary.search("bo").getText());
        assertEquals("cherry", dictionary.search("bz").getText());
        assertEquals("water", dictionary.search("zebra").getText());
    }

    @Test
    public void uncoverShowsAndHidesTheSectionsEntries() {
        dictionary.selectList(dictionary.findList(ListType.PEU_CONTENTS));
        int list = dictionary.getListId();
        assertEquals(2, dictionary.getCount(list));

        assertEquals(UncoverResult.UNCOVERED, dictionary.uncoverItem(1));
        assertEquals(4, dictionary.getCount(list));
        assertEquals(ItemState.UNCOVERED, dictionary.getItemState(list, 1));
        assertEquals("green", dictionary.getItem(list, 2).getText());
        assertEquals(ItemState.REGULAR, dictionary.getItemState(list, 2));
        assertEquals(UncoverResult.NONE, dictionary.uncoverItem(2));

        assertEquals(UncoverResult.COVERED, dictionary.uncoverItem(1));
        assertEquals(2, dictionary.getCount(list));
        assertEquals(ItemState.COVERED, dictionary.getItemState(list, 1));
    }

    @Test
    public void listsAreFoundByTypeAndEntriesCarryTheirHeadwordsArticle() {
        int headwords = dictionary.findList(ListType.HEADWORD);
        int contents = dictionary.findList(ListType.PEU_CONTENTS);
        dictionary.selectList(headwords);
        assertEquals(JNIEngine.eWordListType.NORMAL, dictionary.getWordList().getType());
        dictionary.selectList(contents);
        assertEquals(JNIEngine.eWordListType.CUSTOM, dictionary.getWordList().getType());

        dictionary.uncoverItem(0);
        assertEquals(dictionary.lookup("Apple").getFirst().getArticle(), dictionary.getItem(contents, 1).getArticle());
    }
}
