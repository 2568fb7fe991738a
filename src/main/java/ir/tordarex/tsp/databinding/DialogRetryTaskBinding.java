/*
 * Binds the retry task dialog layout to typed fields: a message text, a retry button, and a cancel
 * control that is an AppCompatTextView rather than a button. Both inflate overloads pass the
 * inflated root to bind, which finds each child by id and fails with the resource name of the
 * first one it cannot find.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.tordarex.tsp.R;

public final class DialogRetryTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView buttonCancelJob;

  @NonNull
  public final MaterialButton buttonRetryJob;

  @NonNull
  public final AppCompatTextView textViewMessage;

  /**
   * Private, so bind is the only place that builds an instance, and it only does so after all
   * three views were found.
   */
  private DialogRetryTaskBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView buttonCancelJob, @NonNull MaterialButton buttonRetryJob,
      @NonNull AppCompatTextView textViewMessage) {
    this.rootView = rootView;
    this.buttonCancelJob = buttonCancelJob;
    this.buttonRetryJob = buttonRetryJob;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetryTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetryTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root even when a parent is given; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_retry_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetryTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The views are checked in the order cancel, retry, message. On the first null, the id
    // assigned just before the search is the one reported below.
    missingId: {
      id = R.id.button_cancel_job;
      AppCompatTextView buttonCancelJob = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelJob == null) {
        break missingId;
      }

      id = R.id.button_retry_job;
      MaterialButton buttonRetryJob = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryJob == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      AppCompatTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayoutCompat; another root type throws a
      // ClassCastException here.
      return new DialogRetryTaskBinding((LinearLayoutCompat) rootView, buttonCancelJob,
          buttonRetryJob, textViewMessage);
    }
    // Only reached by a break; the id is mapped to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
