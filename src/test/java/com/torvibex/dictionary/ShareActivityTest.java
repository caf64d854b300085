/*
 * Drives the share screen under Robolectric with a plain-text send intent. It checks which words
 * of the shared text get marked, and how taps and back move both the marked selection and the
 * shown article. It also checks the start page for text without headwords, and the menu item that
 * opens the shown word in the words screen. Each test builds its own activity, and draining the
 * main looper lets posted work finish before the checks.
 */
package com.torvibex.dictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.widget.*;

import com.evrivo.branding.Branding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import de.pons.dictionaries.R;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private static ActivityController<ShareActivity> share(String text) {
        return Robolectric.buildActivity(ShareActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shownWord(WordsActivity activity) {
        return activity.translationFragment.getWord().getText();
    }

    @Test
    public void sharedTextMarksEachHeadwordInOrderAndTapsMoveTheSelection() {
        // Of An, apple, under, the, tree, and, an and apple, only apple, tree and the second apple
        // get spans; the repeated apple gets a span of its own.
        ShareActivity activity = share("An apple under the tree, and an apple.").setup().get();
        idle();
        TextView text = activity.findViewById(R.id.text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        // Character offsets: "An " puts apple at 3, "An apple under the " puts tree at 19, and the
        // second apple starts at 32, after "and an ".
        int[] starts = {3, 19, 32};
        for (int i = 0; i < 3; i++)
            assertEquals(starts[i], spanned.getSpanStart(spans[i]));
        ShareWordsFragment words = (ShareWordsFragment) activity.getFragmentManager().findFragmentById(R.id.share_words);
        // After setup the first headword is selected and shown without any tap.
        assertEquals(spans[0], words.selectedSpan);
        words.setEnabledState(true);
        assertTrue(text.isEnabled());
        assertEquals("apple", shownWord(activity));

        // A tap moves both the selection and the article to the tapped word.
        spans[1].onClick(text);
        assertEquals(spans[1], words.selectedSpan);
        assertEquals("tree", shownWord(activity));

        Menu menu = shadowOf(activity).getOptionsMenu();
        menu.add(0, 1, 0, "stale");
        // Back pops tree from the translation path; the checks then expect apple to be shown, no
        // span to be selected, and the added menu item to be gone.
        activity.onBackPressed();
        idle();
        assertEquals("apple", shownWord(activity));
        assertNull(words.selectedSpan);
        assertNull(menu.findItem(1));
    }

    @Test
    public void textWithoutHeadwordsShowsTheStartPage() {
        ShareActivity activity = share("Hello world").setup().get();
        // "Hello world" has no headwords, so the translation pane keeps its start page.
        assertEquals(activity.getString(R.string.start_page), ((TextView) activity.findViewById(R.id.article)).getText().toString());
    }

    @Test
    public void handheldShareMenuWaitsForTheSelectionAndOpensTheWordInTheDictionary() {
        // Cleared so the later check shows that the share screen sets no banner anchor.
        Branding.getInstance().getBannerController().anchor = null;
        ActivityController<ShareActivity> controller = share("the tree").create();
        Menu pending = new RoboMenu(controller.get());
        controller.get().onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, pending);
        // Before start the selection is still pending, and the panel menu has no items yet.
        assertEquals(0, pending.size());

        ShareActivity activity = controller.start().resume().visible().get();
        idle();
        // The share layout has no bottom toolbar and no loading view.
        assertNull(activity.findViewById(R.id.toolbar_handheld_bottom));
        assertNull(activity.findViewById(R.id.loading));
        assertNull(Branding.getInstance().getBannerController().anchor);

        shadowOf(activity).clickMenuItem(R.id.open_in_dictionary);
        // The started intent is replayed as a words screen, which picks up the posted path for the
        // shown word and scrolls its list to that word.
        WordsActivity words = Robolectric.buildActivity(WordsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("tree", shownWord(words));
        assertEquals(8, ((ListView) words.findViewById(R.id.list)).getFirstVisiblePosition());
    }
}
