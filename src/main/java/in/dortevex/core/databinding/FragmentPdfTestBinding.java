/*
 * Holds typed references to the views of the fragment_pdf_test layout, whose root is a
 * RelativeLayout, so callers reach each child through a field instead of repeated findViewById
 * calls. Both inflate overloads funnel into bind. bind looks up every required child by ID beneath
 * the root and passes them all to the private constructor in one call. bind either returns a fully
 * populated instance or throws, so once an instance exists every public field is non-null. getRoot
 * hands back the same root view that bind received, cast to RelativeLayout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.application.ui.view.CircleImageView;
import com.application.ui.view.FlowLayout;
import com.google.android.material.imageview.ShapeableImageView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding, with getRoot narrowed to return RelativeLayout; every field is final and
 * set only by the private constructor.
 */
public final class FragmentPdfTestBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; it holds the view given to bind, after
   * bind's cast to RelativeLayout succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.civ_by_date; field names follow the layout IDs in camel case, for example
   * fragment_pdf_detail_by_date becomes fragmentPdfDetailByDate.
   */
  @NonNull
  public final CircleImageView civByDate;

  @NonNull
  public final AppCompatTextView fragmentPdfDetailByDate;

  @NonNull
  public final RelativeLayout fragmentPdfDetailByLayout;

  @NonNull
  public final AppCompatTextView fragmentPdfDetailByTv;

  @NonNull
  public final AppCompatImageView fragmentPdfDetailDeleteBtn;

  @NonNull
  public final AppCompatImageView fragmentPdfDetailDownloadBtn;

  /**
   * Typed as AppCompatTextView, as is fragmentPdfDetailFileNameIv, whatever the suffix suggests;
   * the declared type must match the widget in the layout, or the assignment in bind fails at
   * runtime with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView fragmentPdfDetailFileDetailIv;

  @NonNull
  public final AppCompatTextView fragmentPdfDetailFileNameIv;

  @NonNull
  public final ShapeableImageView fragmentPdfDetailImageIv;

  @NonNull
  public final FlowLayout fragmentPdfDetailLanguageFlowLayout;

  @NonNull
  public final AppCompatTextView fragmentPdfDetailLanguageHeaderTv;

  @NonNull
  public final LinearLayout fragmentPdfDetailLanguageLayout;

  @NonNull
  public final AppCompatTextView fragmentPdfDetailLikeTv;

  @NonNull
  public final ImageView fragmentPdfDetailLinkIv;

  @NonNull
  public final AppCompatTextView fragmentPdfDetailLinkTv;

  @NonNull
  public final RelativeLayout fragmentPdfDetailRelativeLayout;

  @NonNull
  public final AppCompatTextView fragmentPdfDetailSummaryTv;

  @NonNull
  public final LinearLayout fragmentPdfDetailViewSourceLayout;

  @NonNull
  public final AppCompatTextView fragmentPdfDetailViewTv;

  @NonNull
  public final NestedScrollView fragmentPdfScrollView;

  /**
   * Declared as plain View, so any widget type placed under right_indicator satisfies the lookup.
   */
  @NonNull
  public final View rightIndicator;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor only stores the references in parameter order.
   */
  private FragmentPdfTestBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView civByDate,
      @NonNull AppCompatTextView fragmentPdfDetailByDate,
      @NonNull RelativeLayout fragmentPdfDetailByLayout,
      @NonNull AppCompatTextView fragmentPdfDetailByTv,
      @NonNull AppCompatImageView fragmentPdfDetailDeleteBtn,
      @NonNull AppCompatImageView fragmentPdfDetailDownloadBtn,
      @NonNull AppCompatTextView fragmentPdfDetailFileDetailIv,
      @NonNull AppCompatTextView fragmentPdfDetailFileNameIv,
      @NonNull ShapeableImageView fragmentPdfDetailImageIv,
      @NonNull FlowLayout fragmentPdfDetailLanguageFlowLayout,
      @NonNull AppCompatTextView fragmentPdfDetailLanguageHeaderTv,
      @NonNull LinearLayout fragmentPdfDetailLanguageLayout,
      @NonNull AppCompatTextView fragmentPdfDetailLikeTv, @NonNull ImageView fragmentPdfDetailLinkIv,
      @NonNull AppCompatTextView fragmentPdfDetailLinkTv,
      @NonNull RelativeLayout fragmentPdfDetailRelativeLayout,
      @NonNull AppCompatTextView fragmentPdfDetailSummaryTv,
      @NonNull LinearLayout fragmentPdfDetailViewSourceLayout,
      @NonNull AppCompatTextView fragmentPdfDetailViewTv,
      @NonNull NestedScrollView fragmentPdfScrollView, @NonNull View rightIndicator) {
    this.rootView = rootView;
    this.civByDate = civByDate;
    this.fragmentPdfDetailByDate = fragmentPdfDetailByDate;
    this.fragmentPdfDetailByLayout = fragmentPdfDetailByLayout;
    this.fragmentPdfDetailByTv = fragmentPdfDetailByTv;
    this.fragmentPdfDetailDeleteBtn = fragmentPdfDetailDeleteBtn;
    this.fragmentPdfDetailDownloadBtn = fragmentPdfDetailDownloadBtn;
    this.fragmentPdfDetailFileDetailIv = fragmentPdfDetailFileDetailIv;
    this.fragmentPdfDetailFileNameIv = fragmentPdfDetailFileNameIv;
    this.fragmentPdfDetailImageIv = fragmentPdfDetailImageIv;
    this.fragmentPdfDetailLanguageFlowLayout = fragmentPdfDetailLanguageFlowLayout;
    this.fragmentPdfDetailLanguageHeaderTv = fragmentPdfDetailLanguageHeaderTv;
    this.fragmentPdfDetailLanguageLayout = fragmentPdfDetailLanguageLayout;
    this.fragmentPdfDetailLikeTv = fragmentPdfDetailLikeTv;
    this.fragmentPdfDetailLinkIv = fragmentPdfDetailLinkIv;
    this.fragmentPdfDetailLinkTv = fragmentPdfDetailLinkTv;
    this.fragmentPdfDetailRelativeLayout = fragmentPdfDetailRelativeLayout;
    this.fragmentPdfDetailSummaryTv = fragmentPdfDetailSummaryTv;
    this.fragmentPdfDetailViewSourceLayout = fragmentPdfDetailViewSourceLayout;
    this.fragmentPdfDetailViewTv = fragmentPdfDetailViewTv;
    this.fragmentPdfScrollView = fragmentPdfScrollView;
    this.rightIndicator = rightIndicator;
  }

  /**
   * Returns the RelativeLayout that bind cast its argument to; after inflate this is the layout's
   * top-level view, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentPdfTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent; a
    // non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_pdf_test, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws when root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view but expects the root of fragment_pdf_test: every lookup searches beneath
   * rootView, and the final cast requires a RelativeLayout.
   */
  @NonNull
  public static FragmentPdfTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that failed, so the
    // code after the block knows which view to name. The return inside is reached only when all 21
    // lookups succeed.
    missingId: {
      // Lookup order decides which view is reported when several are absent; if both civ_by_date
      // and right_indicator are missing, only civ_by_date is named.
      id = R.id.civ_by_date;
      CircleImageView civByDate = ViewBindings.findChildViewById(rootView, id);
      if (civByDate == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_by_date;
      AppCompatTextView fragmentPdfDetailByDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailByDate == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_by_layout;
      RelativeLayout fragmentPdfDetailByLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailByLayout == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_by_tv;
      AppCompatTextView fragmentPdfDetailByTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailByTv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_delete_btn;
      AppCompatImageView fragmentPdfDetailDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailDeleteBtn == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_download_btn;
      AppCompatImageView fragmentPdfDetailDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailDownloadBtn == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_file_detail_iv;
      AppCompatTextView fragmentPdfDetailFileDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailFileDetailIv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_file_name_iv;
      AppCompatTextView fragmentPdfDetailFileNameIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailFileNameIv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_image_iv;
      ShapeableImageView fragmentPdfDetailImageIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailImageIv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_language_flow_layout;
      FlowLayout fragmentPdfDetailLanguageFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailLanguageFlowLayout == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_language_header_tv;
      AppCompatTextView fragmentPdfDetailLanguageHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailLanguageHeaderTv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_language_layout;
      LinearLayout fragmentPdfDetailLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailLanguageLayout == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_like_tv;
      AppCompatTextView fragmentPdfDetailLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailLikeTv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_link_iv;
      ImageView fragmentPdfDetailLinkIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailLinkIv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_link_tv;
      AppCompatTextView fragmentPdfDetailLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailLinkTv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_relative_layout;
      RelativeLayout fragmentPdfDetailRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailRelativeLayout == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_summary_tv;
      AppCompatTextView fragmentPdfDetailSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailSummaryTv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_view_source_layout;
      LinearLayout fragmentPdfDetailViewSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailViewSourceLayout == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_detail_view_tv;
      AppCompatTextView fragmentPdfDetailViewTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfDetailViewTv == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_scroll_view;
      NestedScrollView fragmentPdfScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfScrollView == null) {
        break missingId;
      }

      id = R.id.right_indicator;
      // The target type is plain View, so this lookup can fail only because the view is absent,
      // never because of its type.
      View rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after every child is found, so a root of another
      // type that has all the children throws ClassCastException instead of the missing-view
      // error.
      return new FragmentPdfTestBinding((RelativeLayout) rootView, civByDate, fragmentPdfDetailByDate,
          fragmentPdfDetailByLayout, fragmentPdfDetailByTv, fragmentPdfDetailDeleteBtn,
          fragmentPdfDetailDownloadBtn, fragmentPdfDetailFileDetailIv, fragmentPdfDetailFileNameIv,
          fragmentPdfDetailImageIv, fragmentPdfDetailLanguageFlowLayout,
          fragmentPdfDetailLanguageHeaderTv, fragmentPdfDetailLanguageLayout, fragmentPdfDetailLikeTv,
          fragmentPdfDetailLinkIv, fragmentPdfDetailLinkTv, fragmentPdfDetailRelativeLayout,
          fragmentPdfDetailSummaryTv, fragmentPdfDetailViewSourceLayout, fragmentPdfDetailViewTv,
          fragmentPdfScrollView, rightIndicator);
    }
    // Converts the numeric ID into its full resource name, in the form package:type/entry, so the
    // message names the view; execution reaches here only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resolved name; with right_indicator alone absent it
    // ends in id/right_indicator.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
