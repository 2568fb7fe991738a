/*
 * Binds the dialog_barcode_scanner_camera layout, whose only required child is a CodeScannerView,
 * under a ConstraintLayout root. inflate passes the inflated root to bind, which returns an
 * instance only after finding that view.
 */
package ir.tordarex.tsp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

import ir.tordarex.tsp.R;

public final class DialogBarcodeScannerCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeScannerView barcodeScannerView;

  private DialogBarcodeScannerCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeScannerView barcodeScannerView) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBarcodeScannerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBarcodeScannerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_barcode_scanner_camera, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBarcodeScannerCameraBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: the one check throws straight away, naming
    // barcode_scanner_view by its resource name.
    int id = R.id.barcode_scanner_view;
    CodeScannerView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
    if (barcodeScannerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root is not a ConstraintLayout, even when the scanner
    // view was found.
    return new DialogBarcodeScannerCameraBinding((ConstraintLayout) rootView, barcodeScannerView);
  }
}
