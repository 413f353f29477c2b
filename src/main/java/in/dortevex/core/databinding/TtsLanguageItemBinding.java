/*
 * Binds tts_language_item, a LinearLayout row with a language text and a tick image. inflate
 * builds the row and forwards it to bind, while bind can also wrap an existing row view. Both
 * children are resolved by id and must exist; otherwise a NullPointerException names the first one
 * missing.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TtsLanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageItemTV;

  @NonNull
  public final ImageView selectedLangTick;

  private TtsLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView languageItemTV, @NonNull ImageView selectedLangTick) {
    this.rootView = rootView;
    this.languageItemTV = languageItemTV;
    this.selectedLangTick = selectedLangTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the result's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the row itself rather than parent. attachToParent
    // true then adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.tts_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsLanguageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // languageItemTV is looked up first, so it is the one reported when both views are absent.
      id = R.id.languageItemTV;
      TextView languageItemTV = ViewBindings.findChildViewById(rootView, id);
      if (languageItemTV == null) {
        break missingId;
      }

      id = R.id.selectedLangTick;
      ImageView selectedLangTick = ViewBindings.findChildViewById(rootView, id);
      if (selectedLangTick == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for the cast to succeed.
      return new TtsLanguageItemBinding((LinearLayout) rootView, languageItemTV, selectedLangTick);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
