/*
 * Base for the word list screens. It wraps the layout's list in an ItemListView, links it to the
 * activity's translation pane when one exists, and keeps rows current when settings broadcasts or
 * finished media downloads arrive. onAttach stores the host and enables the options menu, and
 * onCreateView inflates the subclass layout. The first onResume runs initFragment to set the list
 * mode and register listeners, while later resumes re-set the adapter. refreshView then applies
 * any pending refresh or open-path action and makes the fragment the word search listener, and
 * onDestroy undoes the registrations.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torvibex.ActionBarActivity;
import com.torvibex.container.BannerController;
import com.torvibex.container.IntentResultHandler;
import com.torvibex.container.ResultRouter;
import com.torvibex.container.SettingsRegistry;
import com.torvibex.container.analytics.Analytics;
import com.torvibex.container.config.AppSettings;
import com.torvibex.container.config.MediaConfig;
import com.torvibex.container.config.TrialDaysStore;
import com.torvibex.container.dialogs.AlertDialogs;
import com.torvibex.container.launch.LaunchActions;
import com.torvibex.container.util.DeviceUtil;
import com.torvibex.container.util.SettingsListener;
import com.torvibex.security.trial.TrialManager;
import com.evrivo.branding.Branding;
import com.evrivo.core.ListCallback;
import com.evrivo.core.WordItem;
import com.evrivo.core.WordSearch;
import com.evrivo.core.list.ItemListView;
import com.evrivo.core.list.ListResult;
import com.evrivo.core.list.WordListAdapter;
import com.evrivo.translation.path.TranslationPath;

import java.util.Calendar;

import de.pons.dictionaries.R;
import shdd.android.components.httpdownloader.DownloadListener;
import shdd.android.components.httpdownloader.DownloadStatus;
import shdd.android.components.httpdownloader.DownloadTask;

public abstract class WordsFragment extends Fragment
        implements ListCallback, WordSearch.Listener, DownloadListener {
    protected ItemListView itemList;
    protected WordsActivity activity;

    /**
     * The flag is cleared before visibility is checked, so a change that arrives while the list is
     * hidden or has no adapter is not replayed later.
     */
    private void refreshIfDirty() {
        if (needsRefresh) {
            needsRefresh = false;

            if (itemList.getView().getVisibility() == View.VISIBLE && getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment; onListResult posts through it
     * so search results are applied there rather than on the callback's thread.
     */
    final Handler handler = new Handler();

    private boolean needsRefresh;
    private BroadcastReceiver settingsReceiver;
    private boolean initialized;

    private void registerReceivers() {
        // Dropping the previous receiver first keeps repeated initFragment calls, such as the one
        // from handleActivityResult, from stacking receivers.
        SettingsListener.unregister(settingsReceiver);
        settingsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                needsRefresh = true;
            }
        };
        SettingsListener.register(settingsReceiver, "settings_list_text_size");
        if (activity.translationFragment == null)
            SettingsListener.register(settingsReceiver, "settings_highlight");

        SettingsRegistry.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            // initFragment's result is stored, so a subclass that returns false gets another
            // attempt on the next resume.
            initialized = initFragment();
        } else { // return to app, force update
            // Setting the same adapter again rebuilds the rows, and saving and restoring state
            // around it keeps the scroll position.
            Parcelable state = itemList.saveState();
            itemList.setAdapter(itemList.getAdapter());
            itemList.restoreState(state);
        }
        refreshView();

        if (TrialManager.getInstance().hasDaysLeftNotice()) {
            // The stored count is parsed with Integer.parseInt, so a non-numeric value throws
            // NumberFormatException here; the count also picks the plural form.
            int days = Integer.parseInt(TrialDaysStore.getDaysLeft(LaunchApplication.getContext()));
            AlertDialogs.show(activity, getString(R.string.trial_good_message_title),
                    activity.getString(R.string.trial_good_message_body,
                            getResources().getQuantityString(R.plurals.quantityOfDay, days, days)));
        } else if (TrialManager.getInstance().hasEndDateNotice()) {

            Calendar date = TrialManager.getInstance().getEndDate();
            Resources resources = activity.getResources();
            // Calendar.MONTH is zero-based, so the month array must start with January and hold
            // twelve names.
            AlertDialogs.show(activity, getString(R.string.trial_good_message_title),
                    getString(R.string.trial_is_get,
                            date.get(Calendar.DATE), resources
                            .getStringArray(R.array.month)[date.get(Calendar.MONTH)],
                            date.get(Calendar.YEAR)));
        }
    }

    @Override
    public void onDestroy() {
        if (settingsReceiver != null) {
            SettingsListener.unregister(settingsReceiver);
            settingsReceiver = null;
        }
        SettingsRegistry.getInstance().unregister(this);

        // The search listener is cleared only if it is still this fragment, so a listener set by
        // another fragment is kept.
        if (activity != null && activity.wordSearch != null && activity.wordSearch.getListener() == this) {
            activity.wordSearch.setListener(null);
        }

        super.onDestroy();

        // Analytics are flushed only when statistics are enabled, after the fragment has been torn
        // down.
        if(AppSettings.getInstance().isStatisticsEnabled()) {
            Analytics.getInstance().flush();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass layout must contain a view with id list for the wrap to find.
        View view = inflater.inflate(getLayoutId(), container, false);
        itemList = ItemListView.wrap(view.findViewById(R.id.list));
        return view;
    }

    /**
     * Same as the full overload, with no preprocessor.
     */
    protected WordItem fetchItem(int position, boolean select, boolean downloadMedia, boolean showTranslation) {
        return fetchItem(position, select, downloadMedia, showTranslation, null);
    }

    /**
     * The preprocessor may replace the item, and the processed item is what gets opened and
     * returned. A null item still selects and scrolls to the row when select is set; the media
     * state is only set for non-placeholder items.
     */
    protected WordItem fetchItem(int position, boolean select, boolean downloadMedia, boolean showTranslation, WordItem.Preprocessor preprocessor) {
        WordItem wordItem = (WordItem)itemList.getItem(position);

        if (wordItem != null) {
            if (preprocessor != null)
                wordItem = preprocessor.process(wordItem);
            if (downloadMedia && !wordItem.isPlaceholder())
                itemList.setItemState(position, true);
        }
        if (select) {
            itemList.select(position);
            itemList.show(position);
        }
        // openWordIfAllowed ignores null and placeholder items, so for them showTranslation has no
        // effect.
        if (showTranslation) {
            openWordIfAllowed(wordItem, select);
        }
        return wordItem;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = (WordsActivity) activity;
        // The cast requires a WordsActivity host, and options menu callbacks are enabled for every
        // subclass.
        setHasOptionsMenu(true);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        updateBanner();
	}

    /**
     * No-op hook; it receives words from the translation pane and from pending open-path actions.
     */
    void onWordSelected(WordItem selectedWord) {}

    protected void openWordIfAllowed(final WordItem wordItem, boolean replace) {
        // Words open only when a translation pane exists and the item is real, and always without
        // forcing them to the translation view.
        if (activity.translationFragment == null || wordItem == null || wordItem.isPlaceholder())
            return;

        openWord(wordItem, false);
    }

    @Override
    public void onListResult(final ListResult result) {
        handler.post(new Runnable() {
            public void run() {
                activity.wordSearch.apply(result);
            }
        });
    }

    /**
     * Immutable pairing of a word with a label string.
     */
    public static class LabeledWord {
        final public WordItem word;
        final public String label;

        public LabeledWord(WordItem word, String label) {
            this.word = word;
            this.label = label;
        }
    }

    /**
     * Defaults to a non-silent search; the two-argument form does nothing unless a subclass
     * overrides it.
     */
    protected void search(CharSequence query) {
        search(query, false);
    }

    protected void search(CharSequence query, boolean silent) {
    }

    @Override
    public void onWordUpdated(WordItem item) {}

    protected abstract void loadContent();

    /**
     * Sets up the list and registers receivers. Returning true marks the fragment initialised, and
     * handleActivityResult may call it again.
     */
    protected boolean initFragment() {
        bindAdapter();
        registerReceivers();
        return true;
    }

    void bindAdapter() {
        itemList.setMode(getListMode());

        if (activity.translationFragment != null) {
            activity.translationFragment.setListener(new TranslationFragment.Listener() {

                @Override
                public void onWordShown(WordItem item) {
                    if (itemList.getAdapter() instanceof WordListAdapter)
                        itemList.highlight(item);
                }

                @Override
                public void onWordChanged(WordItem item) {
                    WordsFragment.this.onWordSelected(item);
                }
            });
        }
    }

    protected int getListMode() {
        return DeviceUtil.isTablet() ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE;
    }

    protected WordListAdapter getAdapter() {
        return itemList.getAdapter();
    }

    protected abstract int getLayoutId();

    protected abstract void openWord(WordItem item, boolean forceSendToTranslation);

    public boolean isWildcardQuery(String query) {
        // Example: "h?use" and "ho*" count as wildcard queries, while "house" does not.
        return query.contains("?") || query.contains("*");
    }

	protected abstract boolean handleKey(int keyCode, KeyEvent keyEvent);

    @Override
    public boolean onWordFound(WordItem word, String message) {
        return true;
    }

    @Override
    public void onDownloadEvent(DownloadTask task, DownloadListener.Event event) {
        // The task must carry a MediaConfig under the key base.
        MediaConfig config = (MediaConfig) task.data.extras.get("base");
        if (event == DownloadListener.Event.STATE && task.status == DownloadStatus.SUCCESSFULL
                && config.isOfType(MediaConfig.Type.SOUND, MediaConfig.Type.PICT)) {
            // Only a fully finished task resets and refreshes the search, but every successful
            // sound or picture state event redraws the list.
            if (task.isFinished()) {
                activity.wordSearch.resetCache();
                activity.wordSearch.refresh();
            }
            if(getAdapter() != null)
                getAdapter().notifyDataSetChanged();
        }
    }

    void goHome() {
        activity.showStartPage();
    }

    boolean handleActivityResult(ActionBarActivity activity, int requestCode, int resultCode, Intent data) {
        boolean result = ResultRouter.getInstance().onActivityResult(requestCode, resultCode, data);
        // The compound assignment still runs every handler, so both routers see each result even
        // after one has consumed it.
        result |= IntentResultHandler.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        // This particular request and result code pair reinitialises the fragment, which registers
        // its receivers again.
        if (requestCode == 555 && resultCode == 42)
            result |= initFragment();

        return result;
    }

    void updateBanner() {
        BannerController controller = Branding.getInstance().getBannerController();
        // Branding may supply no banner controller, in which case no banner is set up.
        if(controller != null) {
            controller.setup(true, itemList.getView());
        }
    }

    void refreshView() {
        refreshIfDirty();
        // A pending open-path action loads the content first, then passes the pending entry, a
        // TranslationPath.Entry, to onWordSelected.
        if (LaunchActions.Action.isPending(LaunchActions.Action.OPEN_PATH)) {
            loadContent();
            onWordSelected((TranslationPath.Entry) LaunchActions.Action.getPending().second);
        }
        // Only fragments with a translation pane receive word search callbacks.
        if (activity.translationFragment != null)
            activity.wordSearch.setListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The banner is set up again on every start, as well as when the view is created.
        updateBanner();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
