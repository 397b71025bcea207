/*
 * Holds direct references to the root RelativeLayout and the FragmentContainerView of one layout,
 * and keeps an AudioFileViewModel in a protected slot that implementations of
 * setAudioFileViewModel are left to fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.main.files.viewmodels.AudioFileViewModel;

public abstract class AudioFilesBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public final RelativeLayout root;

  protected AudioFileViewModel mAudioFileViewModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding as the number of observable fields a
   * subclass will track; the two views are only assigned, never looked up here.
   */
  protected AudioFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setAudioFileViewModel(AudioFileViewModel audioFileViewModel);
}
