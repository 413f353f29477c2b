/*
 * Binds the list_item_quiz_media_new layout, whose FrameLayout root wraps a ConstraintLayout
 * container holding a play icon and a ShapeableImageView. inflate builds the tree and delegates to
 * bind. bind resolves the three ids in order and returns a holder with all of them set, or throws
 * for the first one it cannot find.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListItemQuizMediaNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay1;

  @NonNull
  public final ShapeableImageView ivQuiz1;

  /**
   * A child looked up by id below the FrameLayout root, not the root itself, so its absence is
   * reported like any other missing view.
   */
  @NonNull
  public final ConstraintLayout llQuizMediaContainer1;

  private ListItemQuizMediaNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay1,
      @NonNull ShapeableImageView ivQuiz1, @NonNull ConstraintLayout llQuizMediaContainer1) {
    this.rootView = rootView;
    this.ivPlay1 = ivPlay1;
    this.ivQuiz1 = ivQuiz1;
    this.llQuizMediaContainer1 = llQuizMediaContainer1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQuizMediaNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQuizMediaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; adding to it is a separate step gated on
    // attachToParent.
    View root = inflater.inflate(R.layout.list_item_quiz_media_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQuizMediaNewBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_play_1;
      ImageView ivPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.iv_quiz_1;
      // The found view must really be a ShapeableImageView: the result of the generic lookup is
      // cast to the declared type on assignment, so a plain ImageView with this id would fail with
      // ClassCastException.
      ShapeableImageView ivQuiz1 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz1 == null) {
        break missingId;
      }

      id = R.id.ll_quiz_media_container_1;
      ConstraintLayout llQuizMediaContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llQuizMediaContainer1 == null) {
        break missingId;
      }

      return new ListItemQuizMediaNewBinding((FrameLayout) rootView, ivPlay1, ivQuiz1,
          llQuizMediaContainer1);
    }
    // For example, if only ll_quiz_media_container_1 is absent, the first two checks pass and id
    // holds R.id.ll_quiz_media_container_1 when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
