/*
 * Adapts the translation pane for share mode: on phones it strips the bottom toolbar and loading
 * view, it never allows a banner, and it builds its options menu only while the activity is alive,
 * the view exists and the article has loaded.
 */
package com.torvibex.dictionary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvibex.container.util.DeviceUtil;
import com.torvibex.container.util.ViewUtil;
import com.evrivo.branding.Branding;

import de.pons.dictionaries.R;

public class ShareTranslationFragment extends TranslationFragment {

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

        if (!DeviceUtil.isTablet()) {
            ViewUtil.remove(R.id.toolbar_handheld_bottom, view);
            ViewUtil.remove(R.id.loading, view);
        }
		return view;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (getView() == null) {
				return;
			}
			// Without a loaded article nothing is prepared, so the menu stays as created until a
			// later invalidation.
			if (!getArticleView().isLoaded())
				return;

			if (goHome()) {
				initFragment();
				activity.onHomeShown();
			} else {
				super.onPrepareOptionsMenu(menu);
			}

			// The handheld toolbar is used only when the screen is neither wide nor a tablet;
			// every other case sets up the regular toolbar from the menu.
			if (!Branding.getInstance().isWideScreen(getResources().getConfiguration())
					&& !DeviceUtil.isTablet()) {
				activity.showHandheldToolbar();
			} else {
				activity.setupToolbar(menu);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			// While a selection is pending the fragment reinitialises instead of building a menu,
			// and the share entry is added only when shared text exists.
			if (((ShareActivity) getActivity()).isSelectionPending()) {
				initFragment();
			} else {
				if (activity.getSharedText() != null) {
					inflater.inflate(R.menu.share, menu);
				}
				super.onCreateOptionsMenu(menu, inflater);
			}
		}
	}

	@Override
	public boolean isBannerAllowed() {
		return false;
	}

	@Override
	void onReturn() {
		super.onReturn();
		// Invalidating reruns onCreateOptionsMenu and onPrepareOptionsMenu for the returned state.
		getActivity().invalidateOptionsMenu();
	}

	@Override
	boolean isShareMode() {
		return true;
	}
}
