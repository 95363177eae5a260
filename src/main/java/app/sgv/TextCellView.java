/*
 * Renders one text cell of a server-described layout as a TextView, optionally led by an icon
 * glyph drawn as an inline image span. initViews applies the static model styling once: font or
 * typography, model text, default colour, line limit and alignment. updateViews re-applies state
 * from the inherited cell and overrideStyle fields in a fixed order: locale, typography, text,
 * icons, colour, then decorator. Text must be set before any icon span, because applyIconSpan
 * rebuilds the shown string from what the TextView currently holds. Colour comes after the icons
 * so applyTextColor can redraw a TextCell icon in the final colour.
 */
package app.sgv;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.TextViewCompat;

import app.data2.DimenIds;
import app.image2.CenteredImageSpan;
import app.util.IconFont;
import app.util.ViewUtils;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.NumberCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;
import com.zennetec.sdk.rest.models.sgv.params.Font;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.TextSGVModel;

import ui.common.TextDrawable;

public class TextCellView extends SGView {
	/**
	 * Language and country codes copied into a NumberCell on each update; when null, number cells
	 * keep whatever locale they already have.
	 */
	private DurationLabels localeSettings;

	TextCellView(Context context, TextSGVModel sgvModel,
				 LinearLayout.LayoutParams layoutParams,
				 LinearLayoutSGVModel.Orientation orientation,
				 String fieldId,
				 String dataItem,
				 String fieldLabel,
				 DurationLabels localeSettings) {
		super(context, sgvModel, layoutParams, orientation, fieldId, dataItem, fieldLabel);
		this.localeSettings = localeSettings;
	}

	/**
	 * The constructor hands the base class a TextSGVModel, so this narrowing cast holds for models
	 * supplied that way.
	 */
	@Override
	public TextSGVModel getModel() {
		return (TextSGVModel) super.getModel();
	}

	/**
	 * True only when every sign of content is absent: no shown text, no cell text, no decorator
	 * glyph, no background and no explicit size. For example, width 0 with height 40 makes noSize
	 * false, so the view counts as styled and stays shown.
	 */
	private boolean isEmptyAndUnstyled() {
		String value = getTextView().getText().toString();
		IconModel decorator = null;
		if (overrideStyle != null && overrideStyle.getOverrideProperties() != null && overrideStyle.getOverrideProperties().getTextDecorator() != null) {
			decorator = overrideStyle.getOverrideProperties().getTextDecorator().removeBackground();
		}
		boolean noIcon = decorator == null || decorator.getValue() == null;
		boolean noSize = getModel().getWidth() <= 0 && getModel().getHeight() <= 0;
		return TextUtils.isEmpty(value)
				&& isTextEmpty()
				&& noIcon
				&& getTextView().getBackground() == null
				&& noSize;
	}


	/**
	 * All four conditions must hold. Empty wrap-sized text, a hidden decorator or a fully empty,
	 * unstyled view each suppress the text.
	 */
	@Override
	protected boolean shouldShowText() {
		return !shouldWrapContent()
				&& super.shouldShowText()
				&& !isDecoratorHidden()
				&& !isEmptyAndUnstyled();
	}

	/**
	 * Matches empty text whose size comes only from its container: vertical with wrap_content
	 * height, or horizontal with match_parent width.
	 */
	private boolean shouldWrapContent() {
		return TextUtils.isEmpty(getTextView().getText().toString())
				&& ((orientation == LinearLayoutSGVModel.Orientation.VERTICAL
				&& getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)
				|| (orientation == LinearLayoutSGVModel.Orientation.HORIZONTAL
				&& getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public TextView getTextView() {
		return (TextView) super.getTextView();
	}


	/**
	 * getTextView casts to this SDK TextView type, so the view built here must stay that type.
	 */
	@Override
	protected View createView(Context context) {
		return new TextView(context);
	}

	/**
	 * Locale runs first so a NumberCell is configured before its text is read in this pass.
	 * onViewsUpdated runs last, after text, icons and colour are final.
	 */
	@Override
	protected void updateViews() {
		super.updateViews();
		applyLocale();
		applyTypography();
		applyCellValueText();
		applyIconWithCellText();
		applyOverrideFontColor();
		applyTextDecorator();
		onViewsUpdated();
	}

	/**
	 * Font padding is turned off so the line height follows the font size alone. Accessibility
	 * starts enabled, but applyIconSpan later switches it off whenever an icon is placed.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		getTextView().setIncludeFontPadding(false);
		getTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		applyFont();
		applyCellText();
		applyDefaultTextColor();
		applyMaxLines();
		applyTextAlignment();
	}

	/**
	 * Besides recolouring the text, this rebuilds a TextCell's icon span in the same colour, so an
	 * override colour also reaches the glyph.
	 */
	private void applyTextColor(int textColor) {
		getTextView().setTextColor(textColor);
		IconModel icon = null;

		if (cell != null && cell instanceof TextCell) {
			icon = ((TextCell) cell).getIcon();
		}
		if (icon != null && icon.getValue() != null) {
			applyIconSpan(icon, textColor);
		}
	}

	private void applyCellText() {
		setTextAndDescription(getModel().getText());
	}

	/**
	 * Null becomes an empty string, so neither the text nor the content description is ever set to
	 * null. The model's own icon is then applied on top of the new text.
	 */
	private void setTextAndDescription(CharSequence info){
		if(info == null) {
			info = "";
		}
		getTextView().setText(info);
		setContentDescriptionText(info.toString());
		applyIconWithText(getModel().getIcon(), info);
	}

	protected void setContentDescriptionText(String description) {
		getTextView().setContentDescription(description);
	}

	/**
	 * The icon comes only from a TextCell, and the text from a TextValueCell or else the model.
	 * That text decides only the content-description fallback; the span itself wraps whatever the
	 * view currently shows.
	 */
	private void applyIconWithCellText() {
		IconModel icon = null;
		if (cell != null && cell instanceof TextCell) {
			icon = ((TextCell) cell).getIcon();
		}
		CharSequence textValue = getModel().getText();
		if (cell != null && cell instanceof TextValueCell) {
			textValue = ((TextValueCell) cell).getText(getContext());
		}
		if (icon != null && icon.getValue() != null) {
			applyIconWithText(icon, textValue);
		}
	}

	public void setTextColorValue(int textColor) {
		getTextView().setTextColor(textColor);
	}

	/**
	 * When the text is empty, the icon's name becomes the content description before the glyph
	 * replaces the visible text.
	 */
	protected void applyIconWithText(IconModel icon, CharSequence value) {
		if (icon == null || icon.getValue() == null) {
			return;
		}
		if (TextUtils.isEmpty(value) && icon.getName() != null) {
			setContentDescriptionText(icon.getName());
		}
		applyIconSpan(icon, getIconColor(icon));
	}

	public int getIconColor(IconModel iconModel) {
		return ViewUtils.parseColor(iconModel.getFontColor(), Color.BLACK);
	}

	// Puts the icon drawable on a leading placeholder character in front of the text.
	protected void applyIconSpan(IconModel iconModel, int color) {
		if (iconModel == null) {
			return;
		}
		if (iconModel.getValue() == null) {
			return;
		}

		TextDrawable drawable = createIconDrawable(iconModel, color);
		CenteredImageSpan span = new CenteredImageSpan(drawable);
		Spannable spannableString;
		// Empty text becomes a single space that carries the image. Otherwise two spaces are
		// prepended: the first carries the image and the second separates it from the text. For
		// example, "Open" becomes "  Open" with the span on index 0. Rebuilding from toString
		// drops any spans already on the text.
		if (getTextView().getText() == null || TextUtils.isEmpty(getTextView().getText())) {
			spannableString = new SpannableString(" ");
		} else {
			spannableString = new SpannableString("  " + getTextView().getText().toString());
		}
		spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		getTextView().setText(spannableString);
		// Once an icon is placed, the view is excluded from accessibility even though a
		// description was set earlier.
		getTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	/**
	 * Size defaults to 14 dp unless the model font gives a non-zero size, then it is converted to
	 * pixels. For example, 20 dp at density 2 gives 40 px and 40×40 bounds. A disabled view draws
	 * the glyph in the default text colour instead.
	 */
	protected TextDrawable createIconDrawable(IconModel iconModel, int color) {
		Font font = getModel().getFont();
		float size = 14f;
		if (font != null && font.getSize() != 0) {
			size = font.getSize();
		}
		size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getContext().getResources().getDisplayMetrics());
		int fontColor = isEnabled() ? color : getDefaultTextColor();
		TextDrawable drawable = new TextDrawable(ViewUtils.codePointFromHex(iconModel.getValue()), fontColor, size);
		// A named icon font wins; otherwise the built-in SGVIEW icon font is loaded.
		if (!TextUtils.isEmpty(iconModel.getFontName())) {
			drawable.setTypeface(IconFont.fromName(getContext(), iconModel.getFontName()), true);
		} else {
			drawable.setTypeface(IconFont.SGVIEW.load(getContext()), true);
		}
		drawable.setBounds(0, 0, (int) size, (int) size);
		return drawable;
	}

	/**
	 * Also serves as the glyph colour for disabled views. Grey is used when the constant fails to
	 * parse.
	 */
	public int getDefaultTextColor() {
		return ViewUtils.parseColor("#d1d6d8", Color.GRAY);
	}

	/**
	 * Gravity is left unchanged for any alignment value without a case here.
	 */
	protected void applyTextAlignment() {
		switch (getModel().getTextAlignment()) {
			case LEFT:
				getTextView().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				break;
			case RIGHT:
				getTextView().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				break;
			case TOP:
				getTextView().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				break;
			case BOTTOM:
				getTextView().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				break;
			case CENTER:
				getTextView().setGravity(Gravity.CENTER);
				break;
		}
	}

	/**
	 * A TextValueCell's text, resolved with the context, replaces the model text. Otherwise the
	 * static model text is re-applied.
	 */
	protected void applyCellValueText() {
		CharSequence textValue = getModel().getText();
		if (cell != null && cell instanceof TextValueCell) {
			textValue = ((TextValueCell) cell).getText(getContext());
		}
		setTextAndDescription(textValue);
	}

	/**
	 * Precedence is override colour, then cell style colour, then model default. An unparseable
	 * override colour falls back to the colour currently shown.
	 */
	private void applyOverrideFontColor() {
		if (overrideStyle != null && overrideStyle.getOverrideProperties() != null && overrideStyle.getOverrideProperties().getFontColor() != null) {
			applyTextColor(ViewUtils.parseColor(
					overrideStyle.getOverrideProperties().getFontColor(),
					getTextView().getCurrentTextColor()));
			return;
		}
		if (cell != null) {
			applyCellFontColor(cell);
			return;
		}
		applyDefaultTextColor();
	}

	/**
	 * An override decorator glyph is drawn in its own font colour, with black as the fallback.
	 * Without an override, compound drawables are cleared only when the model defines no icon.
	 */
	private void applyTextDecorator() {
		if (overrideStyle != null && overrideStyle.getOverrideProperties() != null && overrideStyle.getOverrideProperties().getTextDecorator() != null) {
			IconModel icon = overrideStyle.getOverrideProperties().getTextDecorator().removeBackground();
			if (icon == null) {
				return;
			}

			if (icon.getValue() == null) {
				return;
			}

			applyIconSpan(icon, ViewUtils.parseColor(icon.getFontColor(), Color.BLACK));
		} else {
			if (getModel().getIcon() == null) {
				getTextView().setCompoundDrawables(null, null, null, null);
			}
		}
	}

	/**
	 * This mutates the shared cell object itself rather than the view.
	 */
	private void applyLocale() {
		if (cell instanceof NumberCell) {
			if(localeSettings != null) {
				((NumberCell) cell).setLocaleLanguageCode(localeSettings.getLanguageCode());
				((NumberCell) cell).setLocaleCountryCode(localeSettings.getCountryCode());
			}
		}
	}

	/**
	 * Override typography wins over the cell's. With neither, the typography set in initViews
	 * remains.
	 */
	private void applyTypography() {
		if (overrideStyle != null && overrideStyle.getOverrideProperties() != null && overrideStyle.getOverrideProperties().getTypography() != null) {
			applyTypographyStyle(overrideStyle.getOverrideProperties().getTypography());
			return;
		}
		if (cell != null && cell.getTypography() != null) {
			applyTypographyStyle(cell.getTypography().toString());
		}
	}

	/**
	 * A positive limit caps the lines and ellipsizes at the end. Zero or a negative value removes
	 * both the cap and the ellipsis.
	 */
	private void applyMaxLines() {
		int lines = getModel().getMaxLines();
		if (lines > 0) {
			getTextView().setMaxLines(lines);
			getTextView().setEllipsize(TextUtils.TruncateAt.END);
		} else {
			getTextView().setMaxLines(Integer.MAX_VALUE);
			getTextView().setEllipsize(null);
		}
	}

	/**
	 * Model typography wins outright over font, so with both set, the font's style, size and name
	 * are ignored.
	 */
	private void applyFont() {
		Font font = getModel().getFont();
		if (getModel().getTypography() != null) {
			applyTypographyStyle(getModel().getTypography().toString());
		} else if (font != null) {
			switch (font.getStyle()) {
				case REGULAR:
					getTextView().setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
					break;
				case BOLD:
					getTextView().setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
					break;
				case ITALIC:
					getTextView().setTypeface(Typeface.create("sans-serif", Typeface.ITALIC));
					break;
				case SEMIBOLD:
					getTextView().setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
					break;
			}
			if (font.getSize() > 0) {
				// When a minimum below the size is given, text auto-sizes uniformly between them
				// in 1 dp steps: size 18 with min 12 gives a range of 12–18 dp. Auto-sizing fits
				// text to the view's bounds, so wrap_content sides become match_parent. Otherwise
				// auto-sizing is turned off and a fixed size is set.
				if (font.getMinSize() > 0 && font.getSize() > font.getMinSize()) {
					TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(getTextView(), (int) font.getMinSize(), (int) font.getSize(), 1, TypedValue.COMPLEX_UNIT_DIP);
					if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
						getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
					}
					if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
						getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
					}
				} else {
					TextViewCompat.setAutoSizeTextTypeWithDefaults(getTextView(), TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
					getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, font.getSize());
				}
			}
			// A named font is applied last, so it replaces the style typeface chosen above.
			if (!TextUtils.isEmpty(font.getName())) {
				getTextView().setTypeface(IconFont.fromName(getContext(), font.getName()));
			}
		}
	}

	/**
	 * Matching is case-insensitive through toUpperCase, and unknown names leave the view
	 * unchanged. Sizes come from dimension resources already in pixels, hence COMPLEX_UNIT_PX.
	 * Several styles share a size resource, for example TITLE2 and TITLE3.
	 */
	private void applyTypographyStyle(String t) {
		switch (t.toUpperCase()) {
			case "BODY":
				getTextView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeBody));
				break;
			case "TITLE1":
				getTextView().setTypeface(Typeface.create("roboto", Typeface.BOLD));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeTitle1));
				break;
			case "TITLE2":
				getTextView().setTypeface(Typeface.create("roboto", Typeface.BOLD));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeTitle2));
				break;
			case "TITLE3":
				getTextView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeTitle2));
				break;
			case "SUBHEAD1":
				getTextView().setTypeface(Typeface.create("roboto_regular", Typeface.BOLD));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeSubhead));
				break;
			case "SUBHEAD2":
				getTextView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeSubhead));
				break;
			case "HEADLINE":
				getTextView().setTypeface(Typeface.create("roboto_regular", Typeface.BOLD));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeBody));
				break;
			case "CAPTION1":
				getTextView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeCaption1));
				break;
			case "CAPTION2":
				getTextView().setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeCaption2));
				break;
			case "INDICATOR":
				getTextView().setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeCaption2));
				break;
			case "HIGHLIGHTNED_VALUE":
				getTextView().setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeHighlightedValue));
				break;
			case "LARGE_TITLE":
				getTextView().setTypeface(Typeface.create("roboto_medium", Typeface.NORMAL));
				getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenIds.textSizeLargeTitle));
				break;
			default:
				break;
		}
	}

	/**
	 * Hidden only when the base class says so and no override decorator glyph exists.
	 */
	@Override
	protected boolean isDecoratorHidden() {
		return super.isDecoratorHidden() && hasNoBackgroundDecorator();
	}

	private boolean hasNoBackgroundDecorator() {
		IconModel iconModel = null;
		if (overrideStyle != null && overrideStyle.getOverrideProperties() != null && overrideStyle.getOverrideProperties().getTextDecorator() != null) {
			iconModel = overrideStyle.getOverrideProperties().getTextDecorator().removeBackground();
		}
		return iconModel == null;
	}

	// True when there is neither a cell id nor a cell, or the cell's text value is empty.
	private boolean isTextEmpty() {
		// && binds tighter than ||, so this reads as: (no cell id and no cell) or (a TextValueCell
		// with empty text). A cell id without a cell is therefore not empty.
		if ((TextUtils.isEmpty(getModel().getCellId())) && cell == null
				|| (cell instanceof TextValueCell && TextUtils.isEmpty(((TextValueCell) cell).getText(getContext())))) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null unless a selected text colour exists. The selected state uses that colour, with
	 * transparent as the fallback. Every other state uses the model text colour, falling back to
	 * the colour currently shown.
	 */
	private ColorStateList createTextColorStateList() {
		String textColor = getModel().getTextColor();
		if (getSelectedTextColor() != null) {
			String currentTextColor = getSelectedTextColor();
			int colorSelected = ViewUtils.parseColor(currentTextColor, Color.TRANSPARENT);
			int colorPressed = ViewUtils.parseColor(textColor, getTextView().getCurrentTextColor());
			ColorStateList colorStateList = new ColorStateList(new int[][]{
					new int[]{android.R.attr.state_selected},
					new int[]{-android.R.attr.state_selected}
			},
					new int[]{
							colorSelected
							, colorPressed
					});
			return colorStateList;
		}
		return null;
	}


	/**
	 * The state list, when present, beats the plain colour. Otherwise an enabled view uses the
	 * model colour and a disabled one a fixed colour, with the parsed dark constant as the
	 * fallback for unparseable input.
	 */
	private void applyDefaultTextColor() {
		if (createTextColorStateList() != null) {
			getTextView().setTextColor(createTextColorStateList());
		} else {
			String textColor = getModel().getTextColor();
			setTextColorValue(ViewUtils.parseColor(isEnabled()
					? textColor
					: "#d1d6d8", ViewUtils.parseColor("#181A1F", Color.GRAY)));
		}
	}

	/**
	 * A disabled view ignores the cell colour and uses the fixed disabled colour. An
	 * IllegalArgumentException from parsing falls back to the model default, as does a missing or
	 * empty style colour.
	 */
	private void applyCellFontColor(Cell cell) {
		if (cell.getStyle() != null && !TextUtils.isEmpty(cell.getStyle().getFontColor())) {
			try {
				String cellTextColor = cell.getStyle().getFontColor();
				setTextColorValue(ViewUtils.parseColor(isEnabled() ? cellTextColor : "#d1d6d8", Color.BLACK));
			} catch (IllegalArgumentException e) {
				applyDefaultTextColor();
			}
		} else {
			applyDefaultTextColor();
		}
	}

}
