/*
 * Inflates or binds empty_layout and keeps typed references to its icon, message and button,
 * failing fast if any of them is missing. bind checks the three children in a fixed order and
 * stops at the first one absent, so the error names the earliest missing ID. Only after all three
 * are found is the constructor called, and it sets the root as container too, with no separate
 * lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnorix.smartsales.ecommerce.febeca.R;

/**
 * Binding for empty_layout, the empty-list panel: its root (also as container, the view callers
 * show and hide), an icon, a message and an action button.
 */
public final class EmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button actionButton;

    private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon,
            @NonNull TextView messageText, @NonNull Button actionButton) {
        this.rootView = rootView;
        // container is not passed in: it is the same LinearLayout as rootView, so hiding container
        // hides the whole panel returned by getRoot.
        this.container = rootView;
        this.emptyIcon = emptyIcon;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order matters only for error reporting. If both message_text and action_button
            // are missing, the exception names message_text, because the break happens there
            // first.
            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new EmptyLayoutBinding((LinearLayout) rootView, emptyIcon, messageText,
                    actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view ends here with a NullPointerException.
        // getResourceName above may itself throw first if the ID is unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
