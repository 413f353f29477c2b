/*
 * Binds R.layout.bottom_sheet_tts: a LinearLayout holding an ImageButton, three text views, two
 * image views, a progress bar and two custom views from the tts utilities. Only the three-argument
 * inflate exists, so callers must supply the parent and the attach flag; it inflates the layout
 * and passes the root to bind. bind looks up all nine children in a fixed order and either returns
 * a fully populated binding or throws, naming the first missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.utils.tts.MicPulseView;
import com.application.utils.tts.WaveView;
import in.dortevex.core.R;

/** Binding for R.layout.bottom_sheet_tts, the text-to-speech sheet: every view is required. */
public final class BottomSheetTtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView ttsLanguage;

  @NonNull
  public final ImageView ttsLanguageChange;

  @NonNull
  public final ProgressBar ttsLoading;

  @NonNull
  public final MicPulseView ttsMic;

  @NonNull
  public final ImageView ttsStartBtn;

  @NonNull
  public final TextView ttsTimer;

  @NonNull
  public final WaveView ttsWave;

  private BottomSheetTtsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull TextView descriptionTextView, @NonNull TextView ttsLanguage, @NonNull ImageView ttsLanguageChange, @NonNull ProgressBar ttsLoading, @NonNull MicPulseView ttsMic, @NonNull ImageView ttsStartBtn, @NonNull TextView ttsTimer, @NonNull WaveView ttsWave) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.descriptionTextView = descriptionTextView;
    this.ttsLanguage = ttsLanguage;
    this.ttsLanguageChange = ttsLanguageChange;
    this.ttsLoading = ttsLoading;
    this.ttsMic = ttsMic;
    this.ttsStartBtn = ttsStartBtn;
    this.ttsTimer = ttsTimer;
    this.ttsWave = ttsWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from it; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTtsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still naming the view being searched,
    // which skips the constructor. If ttsMic and ttsWave are both absent, the message names
    // ttsMic, because it is checked first.
    missingId: {
      // These ids use the same camelCase spelling as the fields, so renaming an id in the layout
      // stops this line from compiling until it is updated.
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.ttsLanguage;
      TextView ttsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ttsLanguage == null) {
        break missingId;
      }

      id = R.id.ttsLanguageChange;
      ImageView ttsLanguageChange = ViewBindings.findChildViewById(rootView, id);
      if (ttsLanguageChange == null) {
        break missingId;
      }

      id = R.id.ttsLoading;
      ProgressBar ttsLoading = ViewBindings.findChildViewById(rootView, id);
      if (ttsLoading == null) {
        break missingId;
      }

      id = R.id.ttsMic;
      // Custom view types are checked by the implicit cast on assignment, so a view with this id
      // but another class throws ClassCastException instead of breaking out.
      MicPulseView ttsMic = ViewBindings.findChildViewById(rootView, id);
      if (ttsMic == null) {
        break missingId;
      }

      id = R.id.ttsStartBtn;
      ImageView ttsStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (ttsStartBtn == null) {
        break missingId;
      }

      id = R.id.ttsTimer;
      TextView ttsTimer = ViewBindings.findChildViewById(rootView, id);
      if (ttsTimer == null) {
        break missingId;
      }

      id = R.id.ttsWave;
      WaveView ttsWave = ViewBindings.findChildViewById(rootView, id);
      if (ttsWave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new BottomSheetTtsBinding((LinearLayout) rootView, btnClose, descriptionTextView, ttsLanguage, ttsLanguageChange, ttsLoading, ttsMic, ttsStartBtn, ttsTimer, ttsWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
