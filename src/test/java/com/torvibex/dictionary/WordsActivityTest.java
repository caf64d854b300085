/*
 * Exercises the words screen under Robolectric through its views. It covers searching and back
 * navigation, the contents tab, trial notices on resume, and settings applied on resume. It also
 * covers search reruns after media downloads, activity results with a posted open path, and the
 * tablet word filter. Every test starts from an activity set up with its own test instance, writes
 * preferences through one shared editor, and tears the activity down afterwards. The helpers type
 * into the search field and tap list rows, and each one drains the main looper so posted work
 * settles before the asserts.
 */
package com.torvibex.dictionary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.*;

import com.evrivo.branding.Branding;
import com.evrivo.core.DictionaryManager;
import com.evrivo.translation.path.TranslationPath;
import com.torvibex.container.SettingsRegistry;
import com.torvibex.container.analytics.Analytics;
import com.torvibex.container.config.MediaConfig;
import com.torvibex.container.launch.LaunchActions;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import de.pons.dictionaries.R;
import shdd.android.components.httpdownloader.*;

@RunWith(RobolectricTestRunner.class)
public class WordsActivityTest {
    private ActivityController<WordsActivity> controller = Robolectric.buildActivity(WordsActivity.class).setup();
    private WordsActivity activity = controller.get();
    private SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(activity).edit();

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void resume() {
        // Pausing and then resuming runs onResume again, which is how the tests make stored
        // preferences take effect.
        controller.pause().resume();
        idle();
    }

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private ListView list() {
        return view(R.id.list);
    }

    private void type(String text) {
        ((TextView) view(R.id.search_field)).setText(text);
        idle();
    }

    private void tap(int position) {
        shadowOf(list()).performItemClick(position);
        idle();
    }

    private String shownWord() {
        // Null while the path is empty, that is while the start page is shown.
        return activity.translationFragment.getWord() == null ? null : activity.translationFragment.getWord().getText();
    }

    @Test
    public void searchSelectsTheNearestHeadwordAndBackWalksThePath() {
        // The headword list starts with ten rows.
        assertEquals(10, list().getCount());
        assertEquals(View.GONE, view(R.id.clear).getVisibility());
        // Setting the text fires the watcher once, so the nearest headword, banana, is selected at
        // row 1 and opened.
        type("BAN");
        assertEquals(View.VISIBLE, view(R.id.clear).getVisibility());
        assertEquals(1, list().getSelectedItemPosition());
        assertTrue(((TextView) view(R.id.article)).getText().toString().startsWith("banana\n\nnoun."));
        // Text past the last headword opens the nearest word, water.
        type("zz");
        assertEquals("water", shownWord());
        tap(6);
        assertEquals("light", shownWord());

        // The path is now banana, water, light, and back pops light.
        activity.onBackPressed();
        assertEquals("water", shownWord());
        // The first two steps reach banana and then the start page; the third finds the path empty
        // and passes back to the system.
        for (int i = 0; i < 3; i++)
            activity.onBackPressed();
        assertEquals(activity.getString(R.string.start_page), ((TextView) view(R.id.article)).getText().toString());
        view(R.id.clear).performClick();
        assertEquals(View.GONE, view(R.id.clear).getVisibility());
    }

    @Test
    public void contentsTabHidesTheSearchAreaAndUncoversSections() {
        type("red");
        // The contents tab hides the whole search area, the recent-words line included.
        view(R.id.peu_tab_contents).performClick();
        for (int id : new int[] {R.id.search_bar, R.id.search_field, R.id.clear, R.id.auxiliary, R.id.peu_divider_list_searchbar, R.id.recent_items})
            assertEquals(View.GONE, view(id).getVisibility());
        assertEquals(2, list().getCount());
        // Row 1 unfolds a section with two more rows; tapping a word row opens it, and tapping row
        // 1 again folds the section.
        tap(1);
        assertEquals(4, list().getCount());
        tap(2);
        assertEquals("green", shownWord());
        tap(1);
        assertEquals(2, list().getCount());

        view(R.id.peu_tab_index).performClick();
        assertEquals(View.VISIBLE, view(R.id.search_bar).getVisibility());
        // red was opened by the search and green by the tap, so green comes first.
        assertEquals("green, red", ((TextView) view(R.id.recent_items)).getText().toString());
        assertEquals(10, list().getCount());
    }

    @Test
    public void resumeShowsTheDaysLeftNoticeBeforeTheEndDate() {
        Calendar end = Calendar.getInstance();
        end.set(2027, Calendar.MARCH, 3);
        // With both notices stored, resume shows the days-left message.
        settings.putString("trial_days_left", "5").putLong("trial_end_date", end.getTimeInMillis()).commit();
        resume();
        assertEquals("Your trial ends in 5 days.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Without a days-left value, the end-date message shows instead.
        settings.remove("trial_days_left").commit();
        resume();
        assertEquals("Your trial ends on 3 March 2027.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void bannerOnStartTextSizeOnResumeStatisticsOnDestroy() {
        assertSame(list(), Branding.getInstance().getBannerController().anchor);
        // A stored list text size of 30 and statistics turned on are picked up by the next resume.
        settings.putString("settings_list_text_size", "30").putBoolean("settings_statistics", true).commit();
        resume();
        assertEquals(30f, ((TextView) list().getChildAt(0)).getTextSize(), 0.01);
        int flushes = Analytics.getInstance().flushes;
        controller.pause().stop().destroy();
        // Destroying the screen flushes analytics exactly once.
        assertEquals(flushes + 1, Analytics.getInstance().flushes);
        // A fresh, unstarted controller, so the teardown after the test does not run on the
        // destroyed activity.
        controller = Robolectric.buildActivity(WordsActivity.class);
    }

    private void download(DownloadStatus status, DownloadListener.Event event, boolean finished) {
        DownloadTask task = new DownloadTask();
        task.status = status;
        task.finished = finished;
        // Every event in these checks is for a picture media download.
        task.data.extras.put("base", new MediaConfig(MediaConfig.Type.PICT));
        SettingsRegistry.getInstance().onDownloadEvent(task, event);
        idle();
    }

    @Test
    public void onlyAFinishedSuccessfulMediaDownloadRerunsTheSearch() {
        type("tr");
        // The search for "tr" lands on tree, and tapping row 0 then shows apple.
        tap(0);
        download(DownloadStatus.SUCCESSFULL, DownloadListener.Event.PROGRESS, true);
        download(DownloadStatus.FAILED, DownloadListener.Event.STATE, true);
        download(DownloadStatus.SUCCESSFULL, DownloadListener.Event.STATE, false);
        // A progress event, a failed download and an unfinished one each leave apple shown.
        assertEquals("apple", shownWord());
        // Only a finished, successful state event reruns the search for "tr", which opens tree
        // again.
        download(DownloadStatus.SUCCESSFULL, DownloadListener.Event.STATE, true);
        assertEquals("tree", shownWord());
    }

    @Test
    public void resultReinitialisesAndPendingPathIsSelected() {
        ListAdapter adapter = list().getAdapter();
        // Result code 41 keeps the list adapter and 42 rebuilds it; both use request code 555.
        activity.onActivityResult(555, 41, null);
        assertSame(adapter, list().getAdapter());
        activity.onActivityResult(555, 42, null);
        assertNotSame(adapter, list().getAdapter());

        // A pending open path for water is taken up on the next resume, which selects row 9 and
        // shows water.
        LaunchActions.Action.OPEN_PATH.post(new TranslationPath.Entry(DictionaryManager.getInstance().getDictionary().lookup("water").getFirst()));
        resume();
        assertEquals(9, list().getSelectedItemPosition());
        assertEquals("water", shownWord());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletsOpenOnlyWordsTheFilterAllows() {
        // The tablet layout lets one row stay checked.
        assertEquals(ListView.CHOICE_MODE_SINGLE, list().getChoiceMode());
        type("ho");
        // On a tablet, typing "ho" selects a row without opening a word.
        assertNull(shownWord());
        // This filter rejects house, so "hou" still opens nothing while "tree" passes.
        activity.wordSearch.wordFilter = (word, token) -> !word.getText().equals("house");
        type("hou");
        assertNull(shownWord());
        type("tree");
        assertEquals("tree", shownWord());
    }
}
