/*
 * Abstract binding for a selectable contact row with a check box, an avatar, name and subtitle
 * texts, a content container and a rootView reference. It declares no binding variables or
 * setters. It only gives typed access to the views passed in by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SelectableContactBinding extends ViewDataBinding {
   public final CircleImageView avatarImage;
   public final LinearLayout contentContainer;
   public final TextViewRegular nameText;
   /**
    * Stored apart from the root given to ViewDataBinding; whether the two are the same view
    * depends on what the subclass passes.
    */
   public final View rootView;
   public final CheckBox selectionBox;
   public final TextViewRegular subtitleText;

   protected SelectableContactBinding(Object bindingComponent, View root, int localFieldCount, View rootView, CheckBox selectionBox, TextViewRegular nameText, CircleImageView avatarImage, LinearLayout contentContainer, TextViewRegular subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.rootView = rootView;
      this.selectionBox = selectionBox;
      this.nameText = nameText;
      this.avatarImage = avatarImage;
      this.contentContainer = contentContainer;
      this.subtitleText = subtitleText;
   }
}
