/*
 * Gives typed access to the six child views of the list_item_manager_team_member layout, whose
 * root is a CardView. The two inflate overloads build the view tree and delegate to bind, which is
 * also the entry point for an already inflated row. bind resolves the ids in declaration order,
 * stops at the first one absent from the tree and throws with its resource name, so a returned
 * instance has every field set. All fields are final, so a holder stays tied to the one tree it
 * was built from.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListItemManagerTeamMemberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final LinearLayout loMdTeamMemberActionViewInDetails;

  @NonNull
  public final AppCompatTextView tvMdTeamMemberActionViewInDetails;

  @NonNull
  public final AppCompatTextView tvMdTeamMemberCompletionPercentage;

  @NonNull
  public final AppCompatTextView tvMdTeamMemberKraPercentage;

  @NonNull
  public final AppCompatTextView tvMdTeamMemberTitle;

  private ListItemManagerTeamMemberBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageView4,
      @NonNull LinearLayout loMdTeamMemberActionViewInDetails,
      @NonNull AppCompatTextView tvMdTeamMemberActionViewInDetails,
      @NonNull AppCompatTextView tvMdTeamMemberCompletionPercentage,
      @NonNull AppCompatTextView tvMdTeamMemberKraPercentage,
      @NonNull AppCompatTextView tvMdTeamMemberTitle) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.loMdTeamMemberActionViewInDetails = loMdTeamMemberActionViewInDetails;
    this.tvMdTeamMemberActionViewInDetails = tvMdTeamMemberActionViewInDetails;
    this.tvMdTeamMemberCompletionPercentage = tvMdTeamMemberCompletionPercentage;
    this.tvMdTeamMemberKraPercentage = tvMdTeamMemberKraPercentage;
    this.tvMdTeamMemberTitle = tvMdTeamMemberTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemManagerTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's own layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemManagerTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split out of the inflater call. The root is always built detached, then added
    // to parent only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.list_item_manager_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemManagerTeamMemberBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.lo_md_team_member_action_view_in_details;
      // The lookups run in a fixed order; if both this layout and tv_md_team_member_title were
      // missing, the message names lo_md_team_member_action_view_in_details because it is checked
      // first.
      LinearLayout loMdTeamMemberActionViewInDetails = ViewBindings.findChildViewById(rootView, id);
      if (loMdTeamMemberActionViewInDetails == null) {
        break missingId;
      }

      id = R.id.tv_md_team_member_action_view_in_details;
      AppCompatTextView tvMdTeamMemberActionViewInDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMdTeamMemberActionViewInDetails == null) {
        break missingId;
      }

      id = R.id.tv_md_team_member_completion_percentage;
      AppCompatTextView tvMdTeamMemberCompletionPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMdTeamMemberCompletionPercentage == null) {
        break missingId;
      }

      id = R.id.tv_md_team_member_kra_percentage;
      AppCompatTextView tvMdTeamMemberKraPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMdTeamMemberKraPercentage == null) {
        break missingId;
      }

      id = R.id.tv_md_team_member_title;
      AppCompatTextView tvMdTeamMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMdTeamMemberTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root passed to bind to
      // be a CardView.
      return new ListItemManagerTeamMemberBinding((CardView) rootView, imageView4,
          loMdTeamMemberActionViewInDetails, tvMdTeamMemberActionViewInDetails,
          tvMdTeamMemberCompletionPercentage, tvMdTeamMemberKraPercentage, tvMdTeamMemberTitle);
    }
    // id still holds the value set just before the failed lookup, which is what ties the message
    // to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
