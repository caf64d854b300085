/*
 * Shows a dictionary word screen with two tabs: an index tab for the headword list with its search
 * bar, and a contents tab for a separate contents list with search hidden. Selecting a tab calls
 * switchList with HEADWORD or PEU_CONTENTS. updateViews then reads currentListType to toggle
 * views, reload the list and keep the selected tab in step. Lists are loaded by resetting the
 * activity's Dictionary and selecting a list index taken from BrandingConfig. Custom word lists
 * use CustomWordListAdapter, whose non-regular items are uncovered on tap instead of opened.
 * onCreateView must run before updateViews, because it sets searchBar, the divider and
 * tabController.
 */
package com.evrivo.branding.wordsfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvibex.ActionBarActivity;
import com.torvibex.container.util.DeviceUtil;
import com.torvibex.container.utils.KeyboardHelper;
import com.torvibex.container.utils.LocalizedStrings;
import com.torvibex.dictionary.WordsFragmentDictionary;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.branding.tabs.SimpleTabBar;
import com.evrivo.branding.tabs.TabBar;
import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.WordListHost;
import com.evrivo.core.adapters.CustomWordListAdapter;
import com.evrivo.core.list.ItemListView;
import com.evrivo.core.list.WordListAdapter;
import com.evrivo.jni.engine.results.ItemState;
import com.evrivo.jni.engine.results.UncoverResult;
import com.evrivo.lists.ListType;
import com.evrivo.wrappers.engine.JNIEngine;

import java.util.ArrayList;

import de.pons.dictionaries.R;
import junit.framework.Assert;

public class WordsFragmentPeu extends WordsFragmentDictionary {

    /**
     * Marks the contents tab, and updateViews compares currentListType against it.
     */
    private final ListType contentsType = ListType.PEU_CONTENTS;

    private TabBar tabController;

    /**
     * Tab ids are layout ids, and the tab listener compares item.id with R.id.peu_tab_index.
     */
    private TabBar.Tab indexTab = new TabBar.Tab(R.id.peu_tab_index, LocalizedStrings.get("peu_tab_index"));
    private TabBar.Tab contentsTab = new TabBar.Tab(R.id.peu_tab_contents, LocalizedStrings.get("peu_tab_contents"));

    private View searchBar;
    private View searchBarDivider;

    @Override
    protected int getLayoutId() {
        return DeviceUtil.isTablet() ? R.layout.words_view_dictionary_tablet_peu : R.layout.words_view_dictionary_peu;
    }

    /**
     * The contentsType argument is passed on to showList, but the override here does not read it.
     */
    private void showTab(int dictionaryIndex, ListType contentsType) {
        showList(contentsType, loadDictionary(dictionaryIndex));
    }

    private void setupTabBar(View v, TabBar.OnTabSelectedListener listener) {
        final ViewGroup container = (ViewGroup)v.findViewById(R.id.peu_tab_bar);
        // Fails fast if the inflated layout has no tab bar container.
        Assert.assertNotNull(container);

        ArrayList<TabBar.Tab> values = new ArrayList<TabBar.Tab>();
        values.add(indexTab);
        values.add(contentsTab);

        // Kept so updateViews can mark the right tab as selected.
        tabController = new SimpleTabBar(container, values, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Assert.assertNotNull(view);

        searchBar = view.findViewById(R.id.search_bar);
        Assert.assertNotNull(searchBar);

        searchBarDivider = view.findViewById(R.id.peu_divider_list_searchbar);
        Assert.assertNotNull(searchBarDivider);

        setupTabBar(view, new TabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabBar controller, TabBar.Tab item) {
                // Any tab other than the index tab maps to the contents list.
                switchList(item.id == R.id.peu_tab_index
                        ? ListType.HEADWORD
                        : contentsType);
            }
        });

        return view;
    }

    /**
     * Resets the dictionary held by the activity's manager, selects the list at index, and then
     * selects the current list index again. It returns that same instance.
     */
    private Dictionary loadDictionary(int index) {
        final Dictionary dictionary = getMainActivity().getDictionaryManager().getDictionary();
        dictionary.reset();
        dictionary.selectList(index);
        dictionary.selectList(dictionary.getCurrentListIndex());
        return dictionary;
    }

    @Override
    protected WordListAdapter createWordAdapter(ActionBarActivity context, Dictionary dictionary) {
        // Whatever list the dictionary had, it first switches to the BrandingConfig main list,
        // then picks the adapter kind from that list's type.
        dictionary = loadDictionary(BrandingConfig.getMainListIndex(dictionary));
        return JNIEngine.eWordListType.CUSTOM.equals(dictionary.getWordList().getType())
                ? createCustomWordList(dictionary)
                : createDefaultAdapter(dictionary);
    }

    @Override
    protected void showList(ListType contentsType, Dictionary dictionary) {
        // Chooses the adapter the same way as createWordAdapter and replaces the list's adapter on
        // each call.
        itemList.setAdapter(JNIEngine.eWordListType.CUSTOM.equals(dictionary.getWordList().getType())
                ? createCustomWordList(dictionary)
                : createDefaultAdapter(dictionary));
    }

    private CustomWordListAdapter createCustomWordList(Dictionary dictionary) {
        // The anonymous subclass reports this fragment as the list host.
        return new CustomWordListAdapter(searchContext, dictionary, dictionary.getListId(), dictionary.getListParams(), getDisplayOptions()) {
            @Override
            public WordListHost getListHost() {
                return WordsFragmentPeu.this;
            }
        };
    }

    @Override
    protected void updateViews() {
        // On the contents list all search UI is hidden.
        if (currentListType.equals(contentsType)) {
            searchField.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            auxiliaryView.setVisibility(View.GONE);

            searchBar.setVisibility(View.GONE);
            searchBarDivider.setVisibility(View.GONE);

            // recentItemsView is hidden only when recentItems exists.
            if (recentItems != null) {
                recentItemsView.setVisibility(View.GONE);
            }

            // Each update while on contents reloads the contents list and builds a fresh adapter.
            showTab(BrandingConfig.getContentsListIndex(getCurrentDictionary()), currentListType);
            tabController.selectTab(contentsTab);
        } else {
            searchBarDivider.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.VISIBLE);

            searchField.setVisibility(View.VISIBLE);
            auxiliaryView.setVisibility(View.GONE);
            // The clear button is shown only when the field has text, for example visible for "ab"
            // and gone for "".
            clearButton.setVisibility(searchField.getText().length() > 0 ? View.VISIBLE : View.GONE);

            if (recentItems != null && !recentItems.isEmpty()) {
                recentItemsView.setVisibility(View.VISIBLE);
            }

            tabController.selectTab(indexTab);
            // The base updateViews runs only on the index tab.
            super.updateViews();
        }
    }

    @Override
    protected void onWordClick(ItemListView wordList, int position) {
        WordListAdapter adapter = getAdapter();
        WordItem wordItem = adapter.getWordItem(position);
        if (null == wordItem) {
            return;
        }

        // In a custom list, a REGULAR item is opened and fetched. Any other state is uncovered in
        // place: the dictionary expands it, the list redraws and the keyboard hides.
        if (WordListAdapter.Type.CUSTOM_LIST.equals(adapter.getType())) {
            int state = ((CustomWordListAdapter)adapter).getItemState(position);
            if (ItemState.REGULAR == state) {
                openWord(wordItem, true);
                fetchItem(position, false, true, false);
            } else {
                int res = adapter.getDictionary().uncoverItem(position);
                // An invalid or NONE uncover result throws a RuntimeException from the click
                // handler.
                if (!UncoverResult.isValid(res) || UncoverResult.NONE == res) {
                    throw new RuntimeException("Failed to uncover item. Uncover result : " + res);
                }

                adapter.notifyDataSetChanged();
                KeyboardHelper.hide(searchField);
            }
        } else {
            super.onWordClick(wordList, position);
        }
    }

    @Override
    protected Dictionary getActiveDictionary() {
        // Custom-list adapters carry their own dictionary, so that one is used instead of the base
        // lookup.
        WordListAdapter adapter = itemList.getAdapter();
        return adapter.getType().equals(WordListAdapter.Type.CUSTOM_LIST) ?
                adapter.getDictionary() : super.getActiveDictionary();
    }

    // may be overrode in subclasses
    @Override
    public boolean isWordAllowed(WordItem wordItem, String token) {
        // Since && binds tighter than ||, phones allow every word. Tablets allow a word only when
        // a filter exists and it accepts the word.
        return ! DeviceUtil.isTablet() || searchContext.wordFilter != null && searchContext.wordFilter.isWordAllowed(wordItem, token);
    }
}
