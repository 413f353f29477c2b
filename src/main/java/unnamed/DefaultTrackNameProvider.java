/*
 * Builds a human-readable, localized description of a q43 media format from string resources. a
 * first classifies the format with getTrackType and then joins up to three labels with
 * joinNonEmpty: roles, resolution and bitrate for type 2; language or label, channel layout and
 * bitrate for type 1; only the track label otherwise. Each helper returns an empty string when its
 * field is unset (-1 or empty), and joinNonEmpty drops those, so a format with nothing known ends
 * up as the unknown-track resource.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public class DefaultTrackNameProvider implements cl8 {
    
    public final Resources resources;
    
    public DefaultTrackNameProvider(Resources resources) {
        this.resources = (Resources) og.e(resources);
    }
    
    /**
     * Tries r15.i on w first, then probes r, then falls back to the format's numeric fields. If
     * either width G or height H is set the result is 2; with both unset it is 1 when O or P is
     * set, else -1. For example, G=-1, H=-1, O=2 gives 1, and G=1920, H=-1 gives 2.
     */
    public static int getTrackType(q43 format) {
        int trackType = r15.i(format.w);
        if (trackType != -1) {
            return trackType;
        }
        if (r15.k(format.r) != null) {
            return 2;
        }
        if (r15.b(format.r) != null) {
            return 1;
        }
        if (format.G == -1 && format.H == -1) {
            return format.O == -1 && format.P == -1 ? -1 : 1;
        }
        return 2;
    }
    
    @Override
    public String a(q43 format) {
        int trackType = getTrackType(format);
        String description =
                trackType == 2
                        ? joinNonEmpty(
                                getRoleFlagLabels(format),
                                getResolutionLabel(format),
                                getBitrateDescription(format)
                        )
                        : trackType == 1
                                ? joinNonEmpty(
                                        getTrackLabel(format),
                                        getAudioChannelDescription(format),
                                        getBitrateDescription(format)
                                )
                                : getTrackLabel(format);
        // An empty description is replaced by the unknown-track string, so a never returns an
        // empty string.
        return description.length() == 0 ? resources.getString(du6.exo_track_unknown) : description;
    }
    
    public final String getAudioChannelDescription(q43 format) {
        int channelCount = format.O;
        // Zero or negative counts are treated like unset and produce no label.
        if (channelCount == -1 || channelCount < 1) {
            return "";
        }
        switch (channelCount) {
            case 1:
                return resources.getString(du6.exo_track_mono);
            case 2:
                return resources.getString(du6.exo_track_stereo);
            // Six and seven channels share the 5.1 label; counts of 3, 4, 5 or above 8 fall to the
            // generic surround label.
            case 6:
            case 7:
                return resources.getString(du6.exo_track_surround_5_point_1);
            case 8:
                return resources.getString(du6.exo_track_surround_7_point_1);
            default:
                return resources.getString(du6.exo_track_surround);
        }
    }
    
    public final String getBitrateDescription(q43 format) {
        int bitrate = format.q;
        if (bitrate == -1) {
            return "";
        }
        // The resource's format argument gets the rate divided by one million, so q = 2,500,000 is
        // passed as 2.5.
        return resources.getString(du6.exo_track_bitrate, bitrate / 1000000f);
    }
    
    public final String getLabel(q43 format) {
        return TextUtils.isEmpty(format.c) ? "" : format.c;
    }
    
    public final String getTrackLabel(q43 format) {
        String trackLabel = joinNonEmpty(getLanguageLabel(format), getRoleFlagLabels(format));
        // When there is neither a language nor any role, the raw label c is used instead, which
        // may itself be empty.
        return TextUtils.isEmpty(trackLabel) ? getLabel(format) : trackLabel;
    }
    
    public final String getLanguageLabel(q43 format) {
        String language = format.d;
        // The tag "und" is handled like a missing language.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            return "";
        }
        // Locale.forLanguageTag parses a full tag, while the constructor takes the whole string as
        // a bare language code.
        Locale languageLocale =
                tz8.a_4 >= 21
                        ? Locale.forLanguageTag(language)
                        : new Locale(language);
        Locale displayLocale = tz8.N();
        String languageName = languageLocale.getDisplayName(displayLocale);
        if (TextUtils.isEmpty(languageName)) {
            return "";
        }
        try {
            // Measuring the first code point instead of the first char keeps a surrogate pair
            // intact when uppercasing; for example "français" becomes "Français" in the display
            // locale.
            int firstCodePointLen = languageName.offsetByCodePoints(0, 1);
            String initialChar = languageName.substring(0, firstCodePointLen);
            initialChar = initialChar.toUpperCase(displayLocale);
            String rest = languageName.substring(firstCodePointLen);
            languageName = initialChar + rest;
        } catch (IndexOutOfBoundsException e) {
            // Keep original name as fallback.
        }
        return languageName;
    }
    
    public final String getResolutionLabel(q43 format) {
        int width = format.G;
        int height = format.H;
        return width == -1 || height == -1
                ? ""
                : resources.getString(du6.exo_track_resolution, width, height);
    }
    
    /**
     * Role labels are appended in a fixed order: alternate (bit 2), supplementary (4), commentary
     * (8), then closed captions, which is added if either bit 0x40 or bit 0x400 is set.
     */
    public final String getRoleFlagLabels(q43 format) {
        String roles = (format.k & 2)
                != 0 ? resources.getString(du6.exo_track_role_alternate) : "";
        if ((format.k & 4) != 0) {
            roles = joinNonEmpty(
                    roles,
                    resources.getString(du6.exo_track_role_supplementary)
            );
        }
        if ((format.k & 8) != 0) {
            roles = joinNonEmpty(
                    roles,
                    resources.getString(du6.exo_track_role_commentary)
            );
        }
        if ((format.k & 0x440)
                != 0) {
            roles = joinNonEmpty(
                    roles,
                    resources.getString(du6.exo_track_role_closed_captions)
            );
        }
        return roles;
    }
    
    
    /**
     * Items must be non-null because length() is called on each one. Empty items are skipped, and
     * each further item is merged through the list resource with the accumulated text, so items a,
     * b, c become list(list(a, b), c).
     */
    public final String joinNonEmpty(String... items) {
        String result = "";
        for (String item : items) {
            if (item.length() <= 0) {
                continue;
            }
            if (TextUtils.isEmpty(result)) {
                result = item;
            } else {
                result = resources.getString(du6.exo_item_list, result, item);
            }
        }
        return result;
    }
}
