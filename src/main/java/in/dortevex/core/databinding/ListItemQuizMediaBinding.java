/*
 * Binds the list_item_quiz_media layout, a RelativeLayout root with two image children, to typed
 * fields. inflate delegates to bind, which looks up the two images and either returns the holder
 * or throws naming the first missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListItemQuizMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivQuiz;

  /**
   * Same object as rootView: bind takes it from the root cast instead of a lookup, so it can never
   * be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout llQuizMediaContainer;

  private ListItemQuizMediaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivQuiz, @NonNull RelativeLayout llQuizMediaContainer) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivQuiz = ivQuiz;
    this.llQuizMediaContainer = llQuizMediaContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQuizMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuizMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call; the root is added to parent below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_quiz_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuizMediaBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_quiz;
      ImageView ivQuiz = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz == null) {
        break missingId;
      }

      // No id is assigned here, so if the root is not a RelativeLayout the failure is a
      // ClassCastException rather than the missing-view exception.
      RelativeLayout llQuizMediaContainer = (RelativeLayout) rootView;

      return new ListItemQuizMediaBinding((RelativeLayout) rootView, ivPlay, ivQuiz,
          llQuizMediaContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
