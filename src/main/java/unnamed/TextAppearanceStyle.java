/*
 * Reads a text appearance style into fields and applies it to a TextPaint: size, colors, shadow,
 * typeface, letter spacing and font variation settings. Font resolution goes through the shared
 * font and fontResolved fields. tryLoadFont first tries a synchronous load, a cached font, or a
 * system family named in the font XML. If none is ready, fetchFont requests the font from
 * FontLoader and reports through a callback. applyFont uses a ready font at once; otherwise it
 * applies a built-in face first and reapplies when the request ends. Success and failure both set
 * fontResolved, so later calls reuse the result.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

import org.xmlpull.v1.XmlPullParser;

public class TextAppearanceStyle {
    public String fontVariationSettings;
    public float textSize;
    public ColorStateList textColor;
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    public final int textStyle;
    public final int typeface;
    public final boolean textAllCaps;
    public final String fontFamily;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public Typeface font;
    /**
     * Once true, loadFont returns the current font and tryLoadFont returns true without loading
     * again.
     */
    public boolean fontResolved = false;

    public static Typeface getFont(TextAppearanceStyle appearance) {
        return appearance.font;
    }

    /**
     * These static setters return the value just stored, so they can be used inside expressions.
     */
    public static Typeface setFont(TextAppearanceStyle textAppearance, Typeface typeface) {
        textAppearance.font = typeface;
        return textAppearance.font;
    }

    public static boolean setFontLoaded(TextAppearanceStyle textAppearance, boolean load) {
        textAppearance.fontResolved = load;
        return textAppearance.fontResolved;
    }

    /**
     * Set to 0 when the fontFamily attribute is not a resource reference; fetchFont then resolves
     * at once and tryLoadFont gives up.
     */
    public final int fontId;

    /**
     * Works only for a non-zero id whose resource type is font. It scans the XML to the first
     * font-family tag and reads its system font family attribute. No such tag, or any parse or
     * lookup error, yields null.
     */
    public static String getFontFamilyName(Context context, int fontId) {
        Resources resources = context.getResources();
        if (fontId != 0 && resources.getResourceTypeName(fontId).equals("font")) {
            try {
                XmlPullParser parser = resources.getXml(fontId);
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("font-family")) {
                        AttributeSet attributes = Xml.asAttributeSet(parser);
                        TypedArray typedArray = resources.obtainAttributes(
                                attributes, R.styleable.FontFamily);
                        String familyName = typedArray.getString(
                                R.styleable.FontFamily_fontProviderSystemFontFamily);
                        typedArray.recycle();
                        return familyName;
                    }
                    parser.next();
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

    /**
     * Fills font only while it is null: first from the family string, then from the typeface
     * attribute value (1 sans serif, 2 serif, 3 monospace, else default), with the text style
     * applied; typeface 2 with BOLD gives Typeface.create(SERIF, BOLD).
     */
    public final void updateTypeface() {
        if (font == null && fontFamily != null) font = Typeface.create(fontFamily, textStyle);
        if (font == null) {
            switch (typeface) {
                case 1:
                    font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    font = Typeface.SERIF;
                    break;
                case 3:
                    font = Typeface.MONOSPACE;
                    break;
                default:
                    font = Typeface.DEFAULT;
                    break;
            }
            font = Typeface.create(font, textStyle);
        }
    }

    public Typeface getTypeface() {
        updateTypeface();
        return font;
    }

    /**
     * Unless the context is restricted, asks FontLoader for fontId and applies the text style;
     * errors are ignored and updateTypeface fills in a built-in face. The font is marked resolved
     * either way, so a failure is not retried.
     */
    public Typeface loadFont(Context context) {
        if (fontResolved) return font;
        if (!context.isRestricted()) {
            try {
                Typeface typeface = FontLoader.getFont(context, fontId);
                font = typeface;
                if (font != null) this.font = Typeface.create(font, textStyle);
            } catch (Exception ignored) {
            }
        }
        updateTypeface();
        fontResolved = true;
        return font;
    }

    public void fetchFont(final Context context, final TextAppearanceFontCallback callback) {
        // False means no font is ready, so a built-in face is put in place before any request
        // starts.
        if (tryLoadFont(context) == false) updateTypeface();
        // With no font resource there is nothing to fetch, so the current face is reported at
        // once, flagged as synchronous.
        if (fontId == 0) fontResolved = true;
        if (fontResolved) {
            callback.onFontRetrieved(font, true);
            return;
        }
        try {
            // Both callbacks mark the font resolved; a retrieved face gets the text style applied
            // and is reported as not synchronous.
            FontLoader.requestFont(context, fontId,
                    new FontLoader.FontRequestCallback() {
                        @Override
                        public void onFontRetrieved(Typeface typeface) {
                            font = Typeface.create(typeface, textStyle);
                            fontResolved = true;
                            callback.onFontRetrieved(font, false);
                        }

                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            fontResolved = true;
                            callback.onFontRetrievalFailed(reason);
                        }
                    }, null);
        } catch (Resources.NotFoundException e) {
            // A missing resource is reported with reason 1, and other errors with -3; both still
            // count as resolved.
            fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public void applyFontAsync(
            final Context context, final TextPaint textPaint, final TextAppearanceFontCallback callback) {
        // The paint gets a usable face now, so text can draw while the font loads.
        applyToPaint(context, textPaint, getTypeface());
        fetchFont(
                context, new TextAppearanceFontCallback() {
                    @Override
                    public void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolvedSynchronously) {
                        // Success reapplies the new face to the same paint before forwarding;
                        // failure only forwards, leaving the built-in face.
                        applyToPaint(context, textPaint, typeface);
                        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
                    }

                    @Override
                    public void onFontRetrievalFailed(int reason) {
                        callback.onFontRetrievalFailed(reason);
                    }
                });
    }

    /**
     * Lets loadFallbackFont do its XML lookup only once; later calls return null even if the first
     * found a family.
     */
    public boolean fallbackChecked = false;

    @Nullable
    public final Typeface loadFallbackFont(Context context) {
        if (fallbackChecked) return null;
        fallbackChecked = true;
        String familyName = getFontFamilyName(context, fontId);
        if (familyName == null) {
            return null;
        }
        Typeface typeface = Typeface.create(familyName, Typeface.NORMAL);
        // A DEFAULT result is treated as the family not being available, so no fallback is
        // returned.
        if (typeface != Typeface.DEFAULT) return (Typeface.create(typeface, textStyle));
        return null;
    }

    public TextAppearanceStyle(Context context, int id) {
        TypedArray a =
                context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        setTextSize(a.getDimension(R.styleable.TextAppearance_android_textSize, 0));
        setTextColor(
                AttributeResolver.getColorStateList(context, a, R.styleable.TextAppearance_android_textColor));
        this.textColorHint =
                AttributeResolver.getColorStateList(
                        context, a, R.styleable.TextAppearance_android_textColorHint);
        this.textColorLink =
                AttributeResolver.getColorStateList(
                        context, a, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // The default of 1 makes a style without a typeface attribute fall back to sans serif in
        // updateTypeface.
        this.typeface = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // The one index chosen here feeds both the resource id and the raw string, so fontId stays
        // 0 when the value is a plain family name.
        int fontFamilyResourceId =
                AttributeResolver.getIndexWithValue(
                        a,
                        R.styleable.TextAppearance_fontFamily,
                        R.styleable.TextAppearance_android_fontFamily);
        this.fontId = a.getResourceId(fontFamilyResourceId, 0);
        this.fontFamily = a.getString(fontFamilyResourceId);
        this.textAllCaps = a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor =
                AttributeResolver.getColorStateList(
                        context, a, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        this.shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        this.shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
        a.recycle();

        TypedArray a2 = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
        // hasValue is kept so letter spacing reaches the paint only when the style defines it,
        // rather than being forced to 0.
        hasLetterSpacing = a2.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        letterSpacing = a2.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
        // Read only on API 26 and later, matching the guard in applyToPaint; on older versions the
        // field stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fontVariationSettings =
                    a2.getString(AttributeResolver.getIndexWithValue(a2,
                            R.styleable.MaterialTextAppearance_fontVariationSettings,
                            R.styleable.MaterialTextAppearance_android_fontVariationSettings));
        }
        a2.recycle();
    }


    public final boolean tryLoadFont(Context context) {
        // In synchronous mode the font is loaded here, and true is returned whatever loadFont
        // produced.
        if (FontCompatHelper.shouldLoadSynchronously()) {
            loadFont(context);
            return true;
        }
        if (fontResolved) return true;
        if (fontId == 0) return false;
        // Tries FontLoader's cache and then a system family from the font XML; either hit marks
        // the font resolved.
        Typeface cachedFont = FontLoader.getCachedFont(context, fontId);
        if (cachedFont != null) {
            font = cachedFont;
            fontResolved = true;
            return true;
        }
        Typeface fallbackFont = loadFallbackFont(context);
        if (fallbackFont != null) {
            font = fallbackFont;
            fontResolved = true;
            return true;
        }
        return false;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void updateDrawState(
            Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        applyFont(context, textPaint, callback);
        ColorStateList textColor = this.textColor;
        // Picks the text color for the paint's drawable state, falling back to the list's default
        // color, or black when none was set.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        // The shadow uses the same state lookup; with no shadow color it is transparent, so the
        // layer draws nothing.
        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    public void applyFont(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        // The font is applied directly only when it is resolved and non-null; otherwise the async
        // path applies a built-in face now and the real one later.
        if (tryLoadFont(context) && fontResolved && font != null) {
            applyToPaint(context, textPaint, font);
            return;
        }
        applyFontAsync(context, textPaint, callback);
    }


    public void applyToPaint(
            Context context, TextPaint textPaint, Typeface typeface) {
        // A non-null result from TypefaceAdjuster replaces the given face.
        Typeface fallbackTypeface = TypefaceAdjuster.adjust(context, typeface);
        if (null != fallbackTypeface) typeface = fallbackTypeface;
        textPaint.setTypeface(typeface);
        // fake holds the style bits that were requested but are missing from the face. For
        // example, BOLD_ITALIC (3) on a bold-only face (1) gives 3 & ~1 = 2, so italic is faked
        // with a -0.25 skew and bold is not faked.
        int fake = textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        textPaint.setTextSize(textSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textPaint.setFontVariationSettings(fontVariationSettings);
        }
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
