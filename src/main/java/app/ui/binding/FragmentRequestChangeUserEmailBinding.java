/*
 * Binds the request-change-user-email layout, a LinearLayout root holding a text view, four step
 * containers, four submit buttons, a text view for step one and three TextInputEditText fields.
 * inflate creates the tree and passes it to bind, which takes the root itself as the root field
 * and then looks up the remaining thirteen views in a fixed sequence. The first lookup that
 * returns null stops the sequence, and a NullPointerException names that resource; nothing is
 * constructed in that case.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.jalnorix.smartsales.ecommerce.febeca.R;

public final class FragmentRequestChangeUserEmailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, so root and getRoot() return one view; it is typed as
     * LinearLayout for direct use.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView requestEmailChangeTextView;

    /**
     * step1 through step4 are required LinearLayout containers; bind refuses a layout lacking any
     * of them.
     */
    @NonNull
    public final LinearLayout step1;

    @NonNull
    public final LinearLayout step2;

    @NonNull
    public final LinearLayout step3;

    @NonNull
    public final LinearLayout step4;

    /**
     * Each submit button is looked up from rootView independently of its step container, so the
     * lookup does not require a button to sit inside the matching step.
     */
    @NonNull
    public final Button submitStep1;

    @NonNull
    public final Button submitStep2;

    @NonNull
    public final Button submitStep3;

    @NonNull
    public final Button submitStep4;

    @NonNull
    public final TextView userEmailStep1TextView;

    /**
     * The three input fields are Material TextInputEditText views; a layout providing a plain
     * EditText at these ids would fail the cast in bind.
     */
    @NonNull
    public final TextInputEditText userEmailStep3EditText;

    @NonNull
    public final TextInputEditText validationCodeStep2EditText;

    @NonNull
    public final TextInputEditText validationCodeStep4EditText;

    private FragmentRequestChangeUserEmailBinding(@NonNull LinearLayout rootView,
                                                  @NonNull LinearLayout root, @NonNull TextView requestEmailChangeTextView,
                                                  @NonNull LinearLayout step1, @NonNull LinearLayout step2, @NonNull LinearLayout step3,
                                                  @NonNull LinearLayout step4, @NonNull Button submitStep1, @NonNull Button submitStep2,
                                                  @NonNull Button submitStep3, @NonNull Button submitStep4,
                                                  @NonNull TextView userEmailStep1TextView,
                                                  @NonNull TextInputEditText userEmailStep3EditText,
                                                  @NonNull TextInputEditText validationCodeStep2EditText,
                                                  @NonNull TextInputEditText validationCodeStep4EditText) {
        this.rootView = rootView;
        this.root = root;
        this.requestEmailChangeTextView = requestEmailChangeTextView;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.submitStep1 = submitStep1;
        this.submitStep2 = submitStep2;
        this.submitStep3 = submitStep3;
        this.submitStep4 = submitStep4;
        this.userEmailStep1TextView = userEmailStep1TextView;
        this.userEmailStep3EditText = userEmailStep3EditText;
        this.validationCodeStep2EditText = validationCodeStep2EditText;
        this.validationCodeStep4EditText = validationCodeStep4EditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRequestChangeUserEmailBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the LinearLayout root of this layout, not parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.fragment_request_change_user_email, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRequestChangeUserEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root needs no lookup: rootView is cast directly, and the cast throws
            // ClassCastException before any child is searched if the root is another type.
            LinearLayout root = (LinearLayout) rootView;

            // id is reassigned before every required lookup so that a break leaves it pointing at
            // the view that was missing.
            id = R.id.request_email_change_textView;
            TextView requestEmailChangeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (requestEmailChangeTextView == null) {
                break missingId;
            }

            // The steps are checked 1 to 4; if step_2 and step_3 are both absent the exception
            // names only step_2.
            id = R.id.step_1;
            LinearLayout step1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (step1 == null) {
                break missingId;
            }

            id = R.id.step_2;
            LinearLayout step2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (step2 == null) {
                break missingId;
            }

            id = R.id.step_3;
            LinearLayout step3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (step3 == null) {
                break missingId;
            }

            id = R.id.step_4;
            LinearLayout step4 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (step4 == null) {
                break missingId;
            }

            // Buttons are checked after all four steps, so a missing step is reported ahead of a
            // missing button.
            id = R.id.submit_step1;
            Button submitStep1 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submitStep1 == null) {
                break missingId;
            }

            id = R.id.submit_step2;
            Button submitStep2 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submitStep2 == null) {
                break missingId;
            }

            id = R.id.submit_step3;
            Button submitStep3 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submitStep3 == null) {
                break missingId;
            }

            id = R.id.submit_step4;
            Button submitStep4 = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submitStep4 == null) {
                break missingId;
            }

            // Checking resumes in field-name order: the step-one text view, the step-three email
            // field, then the step-two and step-four code fields.
            id = R.id.user_email_step1_textView;
            TextView userEmailStep1TextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userEmailStep1TextView == null) {
                break missingId;
            }

            id = R.id.user_email_step3_editText;
            TextInputEditText userEmailStep3EditText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userEmailStep3EditText == null) {
                break missingId;
            }

            id = R.id.validation_code_step2_editText;
            TextInputEditText validationCodeStep2EditText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (validationCodeStep2EditText == null) {
                break missingId;
            }

            id = R.id.validation_code_step4_editText;
            TextInputEditText validationCodeStep4EditText = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (validationCodeStep4EditText == null) {
                break missingId;
            }

            // rootView and root refer to the same view, each cast to LinearLayout.
            return new FragmentRequestChangeUserEmailBinding((LinearLayout) rootView, root,
                    requestEmailChangeTextView, step1, step2, step3, step4, submitStep1, submitStep2,
                    submitStep3, submitStep4, userEmailStep1TextView, userEmailStep3EditText,
                    validationCodeStep2EditText, validationCodeStep4EditText);
        }
        // For example, a tree without validation_code_step4_editText passes twelve checks, breaks
        // with id set to that resource, and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
