package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code dialog_settings_birthday_notify_at.xml} layout file.
 */
public final class DialogSettingsBirthdayNotifyAtBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout, because bind casts the given view to it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three radio buttons are bound as separate fields next to their group. bind checks only
     * that each is found under the root, not that each sits inside
     * dialogSettingsBirthdayNotifyAtRadioGroup.
     */
    @NonNull
    public final AppCompatRadioButton dialogSettingsBirthdayNotifyAtRadioButton1;

    @NonNull
    public final AppCompatRadioButton dialogSettingsBirthdayNotifyAtRadioButton2;

    @NonNull
    public final AppCompatRadioButton dialogSettingsBirthdayNotifyAtRadioButton3;

    @NonNull
    public final RadioGroup dialogSettingsBirthdayNotifyAtRadioGroup;

    /**
     * Private, so instances come only from bind, and only once all four views are found.
     */
    private DialogSettingsBirthdayNotifyAtBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatRadioButton dialogSettingsBirthdayNotifyAtRadioButton1,
            @NonNull AppCompatRadioButton dialogSettingsBirthdayNotifyAtRadioButton2,
            @NonNull AppCompatRadioButton dialogSettingsBirthdayNotifyAtRadioButton3,
            @NonNull RadioGroup dialogSettingsBirthdayNotifyAtRadioGroup) {
        this.rootView = rootView;
        this.dialogSettingsBirthdayNotifyAtRadioButton1 = dialogSettingsBirthdayNotifyAtRadioButton1;
        this.dialogSettingsBirthdayNotifyAtRadioButton2 = dialogSettingsBirthdayNotifyAtRadioButton2;
        this.dialogSettingsBirthdayNotifyAtRadioButton3 = dialogSettingsBirthdayNotifyAtRadioButton3;
        this.dialogSettingsBirthdayNotifyAtRadioGroup = dialogSettingsBirthdayNotifyAtRadioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view for the {@code dialog_settings_birthday_notify_at.xml} layout file.
     *
     * @param inflater the LayoutInflater for which you want a view
     * @return a view binding for the newly-inflated view
     */
    @NonNull
    public static DialogSettingsBirthdayNotifyAtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view for the {@code dialog_settings_birthday_notify_at.xml} layout file.
     *
     * @param inflater the LayoutInflater for which you want a view
     * @param parent the view that should be the parent of the newly-inflated view
     * @param attachToParent should the newly-inflated view be attached to the parent
     * @return a view binding for the newly-inflated view
     */
    @NonNull
    public static DialogSettingsBirthdayNotifyAtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the addView in the next step attaches only once.
        // A null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.dialog_settings_birthday_notify_at, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the view for the given {@code dialog_settings_birthday_notify_at.xml} layout file.
     *
     * @param rootView the root view of the already-inflated layout
     * @return a view binding for the given view
     * @throws NullPointerException if any views that are mandatory according to the layout are null
     */
    @NonNull
    public static DialogSettingsBirthdayNotifyAtBinding bind(@NonNull View rootView) {
        int id;
        // Buttons 1 to 3 are checked before the group. If the group and a button are both missing,
        // the message names the button.
        missingId: {
            id = R.id.dialog_settings_birthday_notify_at_radio_button_1;
            AppCompatRadioButton dialogSettingsBirthdayNotifyAtRadioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogSettingsBirthdayNotifyAtRadioButton1 == null) {
                break missingId;
            }

            id = R.id.dialog_settings_birthday_notify_at_radio_button_2;
            AppCompatRadioButton dialogSettingsBirthdayNotifyAtRadioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogSettingsBirthdayNotifyAtRadioButton2 == null) {
                break missingId;
            }

            id = R.id.dialog_settings_birthday_notify_at_radio_button_3;
            AppCompatRadioButton dialogSettingsBirthdayNotifyAtRadioButton3 = ViewBindings.findChildViewById(rootView, id);
            if (dialogSettingsBirthdayNotifyAtRadioButton3 == null) {
                break missingId;
            }

            id = R.id.dialog_settings_birthday_notify_at_radio_group;
            RadioGroup dialogSettingsBirthdayNotifyAtRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (dialogSettingsBirthdayNotifyAtRadioGroup == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout. The buttons
            // and the group are passed in field order.
            return new DialogSettingsBirthdayNotifyAtBinding((LinearLayout) rootView,
                    dialogSettingsBirthdayNotifyAtRadioButton1,
                    dialogSettingsBirthdayNotifyAtRadioButton2,
                    dialogSettingsBirthdayNotifyAtRadioButton3, dialogSettingsBirthdayNotifyAtRadioGroup);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
