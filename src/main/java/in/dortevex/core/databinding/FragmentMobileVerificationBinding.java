/*
 * Wraps the views of the mobile verification layout under a ScrollView root: btnGetOtp with a
 * LoadingDots view, the login input and its layout, loginEdit, six OTP EditText boxes, the OTP
 * timer row, and resend, sign-in and timer texts. Callers get an instance through inflate or bind.
 * bind looks up all sixteen child views in a fixed order. It either builds the binding from all of
 * them or throws, naming the first id it could not find, so a returned binding never holds a null
 * view.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import com.application.ui.view.LoadingDots;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Holds the views of R.layout.fragment_mobile_verification, the sign-up OTP step. */
public final class FragmentMobileVerificationBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton btnGetOtp;

    @NonNull
    public final LoadingDots dotanimation;

    @NonNull
    public final TextInputEditText etLoginFieldValue;

    @NonNull
    public final LinearLayout layoutOtpTimmer;

    @NonNull
    public final AppCompatImageView loginEdit;

    @NonNull
    public final TextInputLayout mobileInputLayout;

    @NonNull
    public final EditText otpBox1;

    @NonNull
    public final EditText otpBox2;

    @NonNull
    public final EditText otpBox3;

    @NonNull
    public final EditText otpBox4;

    @NonNull
    public final EditText otpBox5;

    @NonNull
    public final EditText otpBox6;

    @NonNull
    public final RelativeLayout relativeOtp;

    @NonNull
    public final TextView tvResend;

    @NonNull
    public final TextView tvSignIn;

    @NonNull
    public final TextView tvTimer;

    /**
     * Only bind calls this constructor, after every argument has been found non-null. It stores
     * each view in the matching public final field.
     */
    private FragmentMobileVerificationBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnGetOtp, @NonNull LoadingDots dotanimation, @NonNull TextInputEditText etLoginFieldValue, @NonNull LinearLayout layoutOtpTimmer, @NonNull AppCompatImageView loginEdit, @NonNull TextInputLayout mobileInputLayout, @NonNull EditText otpBox1, @NonNull EditText otpBox2, @NonNull EditText otpBox3, @NonNull EditText otpBox4, @NonNull EditText otpBox5, @NonNull EditText otpBox6, @NonNull RelativeLayout relativeOtp, @NonNull TextView tvResend, @NonNull TextView tvSignIn, @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.btnGetOtp = btnGetOtp;
        this.dotanimation = dotanimation;
        this.etLoginFieldValue = etLoginFieldValue;
        this.layoutOtpTimmer = layoutOtpTimmer;
        this.loginEdit = loginEdit;
        this.mobileInputLayout = mobileInputLayout;
        this.otpBox1 = otpBox1;
        this.otpBox2 = otpBox2;
        this.otpBox3 = otpBox3;
        this.otpBox4 = otpBox4;
        this.otpBox5 = otpBox5;
        this.otpBox6 = otpBox6;
        this.relativeOtp = relativeOtp;
        this.tvResend = tvResend;
        this.tvSignIn = tvSignIn;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMobileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root gets no layout params from a
        // container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMobileVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params while bind still
        // receives the ScrollView root. A true attachToParent then adds it by hand and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_mobile_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMobileVerificationBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last value, the id being searched
        // when a lookup failed, is still in scope for the error after the break.
        int id;
        missingId:
        {
            // Lookups use ViewBindings.findChildViewById, which searches the children of rootView,
            // so the root view itself is never matched here.
            id = R.id.btnGetOtp;
            AppCompatButton btnGetOtp = ViewBindings.findChildViewById(rootView, id);
            if (btnGetOtp == null) {
                break missingId;
            }

            id = R.id.dotanimation;
            LoadingDots dotanimation = ViewBindings.findChildViewById(rootView, id);
            if (dotanimation == null) {
                break missingId;
            }

            id = R.id.etLoginFieldValue;
            TextInputEditText etLoginFieldValue = ViewBindings.findChildViewById(rootView, id);
            if (etLoginFieldValue == null) {
                break missingId;
            }

            id = R.id.layoutOtpTimmer;
            LinearLayout layoutOtpTimmer = ViewBindings.findChildViewById(rootView, id);
            if (layoutOtpTimmer == null) {
                break missingId;
            }

            id = R.id.loginEdit;
            AppCompatImageView loginEdit = ViewBindings.findChildViewById(rootView, id);
            if (loginEdit == null) {
                break missingId;
            }

            id = R.id.mobileInputLayout;
            TextInputLayout mobileInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileInputLayout == null) {
                break missingId;
            }

            // The six OTP boxes are checked in order from otpBox1 to otpBox6. If otpBox4 is
            // absent, the first three succeed, id is left as R.id.otpBox4, and all lookups after
            // it are skipped.
            id = R.id.otpBox1;
            EditText otpBox1 = ViewBindings.findChildViewById(rootView, id);
            if (otpBox1 == null) {
                break missingId;
            }

            id = R.id.otpBox2;
            EditText otpBox2 = ViewBindings.findChildViewById(rootView, id);
            if (otpBox2 == null) {
                break missingId;
            }

            id = R.id.otpBox3;
            EditText otpBox3 = ViewBindings.findChildViewById(rootView, id);
            if (otpBox3 == null) {
                break missingId;
            }

            id = R.id.otpBox4;
            EditText otpBox4 = ViewBindings.findChildViewById(rootView, id);
            if (otpBox4 == null) {
                break missingId;
            }

            id = R.id.otpBox5;
            EditText otpBox5 = ViewBindings.findChildViewById(rootView, id);
            if (otpBox5 == null) {
                break missingId;
            }

            id = R.id.otpBox6;
            EditText otpBox6 = ViewBindings.findChildViewById(rootView, id);
            if (otpBox6 == null) {
                break missingId;
            }

            id = R.id.relativeOtp;
            RelativeLayout relativeOtp = ViewBindings.findChildViewById(rootView, id);
            if (relativeOtp == null) {
                break missingId;
            }

            id = R.id.tvResend;
            TextView tvResend = ViewBindings.findChildViewById(rootView, id);
            if (tvResend == null) {
                break missingId;
            }

            id = R.id.tvSignIn;
            TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The root must be a ScrollView, or
            // this cast throws ClassCastException.
            return new FragmentMobileVerificationBinding((ScrollView) rootView, btnGetOtp, dotanimation, etLoginFieldValue, layoutOtpTimmer, loginEdit, mobileInputLayout, otpBox1, otpBox2, otpBox3, otpBox4, otpBox5, otpBox6, relativeOtp, tvResend, tvSignIn, tvTimer);
        }
        // getResourceName turns the saved id into its full resource name, such as one ending in
        // id/otpBox4, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
