/*
 * Binds the pdf_file_password layout, a LinearLayout root holding two Buttons and an EditText, to
 * typed fields. bind looks up bt_exit, bt_o_k and et_password in that order and throws naming the
 * first one absent; otherwise it builds the instance, which inflate also returns after inflating
 * the layout.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PdfFilePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btExit;

  @NonNull
  public final Button btOK;

  @NonNull
  public final EditText etPassword;

  private PdfFilePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btExit,
      @NonNull Button btOK, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btExit = btExit;
    this.btOK = btOK;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfFilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfFilePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added with parent.addView.
    View root = inflater.inflate(R.layout.pdf_file_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfFilePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_exit;
      Button btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      // If bt_exit was found but this lookup fails, id now holds bt_o_k, so the message names that
      // id.
      id = R.id.bt_o_k;
      Button btOK = ViewBindings.findChildViewById(rootView, id);
      if (btOK == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws a ClassCastException.
      return new PdfFilePasswordBinding((LinearLayout) rootView, btExit, btOK, etPassword);
    }
    // Turns the id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
