/*
 * Shows shared text in which each analysed word that has dictionary entries becomes a tappable
 * highlighted span, and keeps at most one span selected, whose translation the share activity
 * displays. setData supplies the morphology items and text. Spans are built on the first resume,
 * or immediately on later calls, and building selects the first span or falls back to the start
 * page. Selection changes restyle spans by swapping their replacement span and resetting the text
 * view, and the nested padded spans draw the rounded or underlined highlight.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrivo.branding.Branding;
import com.evrivo.core.WordItem;
import com.evrivo.morphology.analysis.MorphologyItem;

import java.util.LinkedList;

import de.pons.dictionaries.R;

public class ShareWordsFragment extends Fragment {
	private String sourceText;
	private LinkedList<MorphologyItem> morphologyItems;
	private ScrollView scrollView;
	private TextView textView;
	private SpannableStringBuilder spannable;
	private ShareActivity shareActivity;
	private boolean initialized;
	/**
	 * Appended to every source text so that the text always ends with this trailing space, which
	 * buildSpans shrinks; it also keeps the text at least two characters long.
	 */
	private static String lineSeparator = "\n ";
	private LinkedList<WordSpan> spanList;
	WordSpan selectedSpan;

	@Override
	public void onResume() {
		super.onResume();
		if (!initialized) {
			setupText();
			initialized = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.share_words, null);
		scrollView = (ScrollView) view.findViewById(R.id.scroll);
		// Shadow layers drawn on shapes, as RoundedBackgroundSpan does, are rendered reliably only
		// in software.
		scrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		textView = (TextView)view.findViewById(R.id.text);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		shareActivity = (ShareActivity)activity;
	}

	private void setupText() {
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		buildSpans();
    }

	/**
	 * Restyles the old and new span, then sets the spannable again so the text view redraws with
	 * the swapped replacement spans. scrollTranslation is true for taps and false for the
	 * automatic first selection.
	 */
	private void selectSpan(WordSpan span, boolean scrollTranslation) {
		if (selectedSpan != null) {
			selectedSpan.applySpanStyle(false);
		}
		selectedSpan = span;
		selectedSpan.applySpanStyle(true);
		textView.setText(spannable);
		shareActivity.showTranslation(selectedSpan.morphologyItem, scrollTranslation);
	}

    /**
     * Keeps the selection when the chosen word is one of the selected span's words, matched by
     * list id and index, and stores the span's own instance of it. Any other non-null word clears
     * the selection, and a null word changes nothing.
     */
    void onWordSelected(WordItem word) {
        if (selectedSpan != null && word != null) {
            for (WordItem wordItem : selectedSpan.morphologyItem.words) { // update word instance
                if (word.getListId() == wordItem.getListId() && word.getIndex() == wordItem.getIndex()) {
                    selectedSpan.word = wordItem;
                    return;
                }
            }

            selectedSpan.applySpanStyle(false);
            selectedSpan = null;
            textView.setText(spannable);
        }
    }

	class WordSpan extends ClickableSpan {
		private int start;
		private int end;
		MorphologyItem morphologyItem;
		WordItem word; //current displayed item
		private ReplacementSpan appliedSpan;

		private WordSpan(MorphologyItem item, int start, int end) {
			this.start = start;
			this.end = end;
			morphologyItem = item;

			applySpanStyle(false);
		}

		/**
		 * Selecting resets the displayed word to the item's first word, which exists because spans
		 * are made only for items with words. The previous replacement span is removed first, so
		 * each word carries at most one. Selected spans, and all spans when compact highlighting
		 * is off, get a rounded background with 4 dp padding in compact mode or 10 dp otherwise.
		 * Unselected spans in compact mode are only coloured and underlined.
		 */
		private void applySpanStyle(boolean selected) {
			if (selected) {
				word = morphologyItem.words.getFirst();
			}
			if (appliedSpan != null)
				spannable.removeSpan(appliedSpan);

			spannable.setSpan(appliedSpan = (selected || !Branding.getInstance().useCompactHighlight()
					? new RoundedBackgroundSpan(
							TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Branding.getInstance().useCompactHighlight() ? 4 : 10, getResources().getDisplayMetrics()),
							Color.parseColor(selected ? "#ffffff" : "#393939"),
							Color.parseColor(selected ? "#002c70" : "#eaeaea"),
							Color.parseColor("#666666"),
							TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()))
					: new PlainHighlightSpan(
							TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),
							Color.parseColor("#002c70"))),
					start,
					end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		@Override
		public void onClick(View widget) {
			if (selectedSpan != this) {
				selectSpan(this, true);
			}
		}

		/**
		 * Left empty so the clickable span does not apply the default link colour and underline.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
		}
	}

	private static class RoundedBackgroundSpan extends PaddedSpan {
		private int backgroundColor;
		private int shadowColor;
		private float radius;

		private RoundedBackgroundSpan(float padding, int textColor, int backgroundColor, int shadowColor, float radius) {
			super(padding, textColor);
			this.backgroundColor = backgroundColor;
			this.shadowColor = shadowColor;
			this.radius = radius;
		}

		/**
		 * Example with a text width of 50 px, padding of 10 px and oneDip of 2 px: the box runs
		 * from x+2 to x+70 while getSize reserves 72 px, and its bottom is pulled in by 4 dp. The
		 * shadow is cleared before the text is drawn, so only the box casts one.
		 */
		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
				Paint p) {
			float textWidth = p.measureText(text.subSequence(start, end).toString());

			RectF rect = new RectF(x + oneDip, top, x + textWidth + 2 * padding, bottom - 4*oneDip);
			p.setColor(backgroundColor);
			p.setShadowLayer(2*oneDip, 0, oneDip, shadowColor);
			canvas.drawRoundRect(rect, radius, radius, p);
			p.clearShadowLayer();

			p.setColor(color);
			canvas.drawText(text, start, end, x + padding, y + 1*oneDip, p);
		}
	}

    private static class PlainHighlightSpan extends PaddedSpan {
        private PlainHighlightSpan(float padding, int color) {
            super(padding, color);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint p) {
            p.setColor(color);
            p.setFlags(p.getFlags() | Paint.UNDERLINE_TEXT_FLAG);

            canvas.drawText(text, start, end, x + padding, y, p);
        }
    }

    private static abstract class PaddedSpan extends ReplacementSpan {
		float padding;
		int color;
        /**
         * Computed once, when the class loads, from the application's display metrics.
         */
        static float oneDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, LaunchApplication.getInstance().getResources().getDisplayMetrics());

		PaddedSpan(float padding, int color) {
			this.padding = padding;
			this.color = color;
		}

		@Override
		public int getSize(Paint p, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
			return (int)(oneDip + 2 * padding + p.measureText(text.subSequence(start, end).toString()));
		}
	}

	private void buildSpans() {
		selectedSpan = null;
		spannable = new SpannableStringBuilder(sourceText);
		spanList = new LinkedList<WordSpan>();
		int prevEnd = 0;
		WordSpan firstSpan = null;
		for (MorphologyItem item : morphologyItems) {
			// Searching from the end of the previous match maps repeated words to successive
			// occurrences in order. Items without words get no span but still move the search
			// position forward.
			int start = sourceText.indexOf(item.text, prevEnd);
			WordSpan span = null;
			if (!item.words.isEmpty()) {
				span = new WordSpan(item, start, start + item.text.length());
				spannable.setSpan(span, start, start + item.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanList.add(span);
			}
			prevEnd = start + item.text.length();
			if (firstSpan == null && span != null) {
				firstSpan = span;
			}
		}
		// Shrinks the trailing space of the appended separator.
		spannable.setSpan(new RelativeSizeSpan(0.01f), sourceText.length() - 1, sourceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		scrollView.scrollTo(0, 0);
		// The first span is selected without scrolling the translation; with no span at all, the
		// start page is shown instead.
		if (firstSpan != null) {
			selectSpan(firstSpan, false);
		} else {
			textView.setText(spannable);
			shareActivity.showStartPage();
		}
	}

	/**
	 * Before the first resume only the data is stored and onResume builds the spans, so this must
	 * have been called by then.
	 */
	void setData(LinkedList<MorphologyItem> morphologyItems, String sourceText) {
		this.morphologyItems = morphologyItems;
		this.sourceText = sourceText + lineSeparator;

		if (initialized) {
            buildSpans();
		}
	}

	void setEnabledState(boolean enabledState) {
		textView.setEnabled(enabledState);
	}

	public LinkedList<MorphologyItem> getMorphologyItems() {
		return morphologyItems;
	}
}
