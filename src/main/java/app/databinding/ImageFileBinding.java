/*
 * Abstract binding for a layout holding a single fragment container; it keeps an
 * ImageFileViewModel in a protected field that subclasses fill through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.main.files.viewmodels.ImageFileViewModel;

public abstract class ImageFileBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  protected ImageFileViewModel viewModel;

  protected ImageFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setViewModel(ImageFileViewModel viewModel);
}
