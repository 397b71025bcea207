/*
 * Abstract binding for a layout with an action button, a circular avatar image and a name text,
 * carrying a MessageItemViewModel that a subclass applies through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import app.conversation.MessageItemViewModel;

public abstract class ProfileBinding2 extends ViewDataBinding {
  @NonNull
  public final ButtonRegular actionButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextViewRegular nameText;

  /**
   * Null until a subclass stores a model. getViewModel returns this field without checks, so
   * callers must handle null.
   */
  protected MessageItemViewModel mViewModel;

  /**
   * Views are assigned to fields in the same order they are received, each exactly once.
   */
  protected ProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonRegular actionButton, CircleImageView avatarImage, TextViewRegular nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  public abstract void setViewModel(@Nullable MessageItemViewModel viewModel);

    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }
}
