/*
 * Abstract binding for an SMS list with a text view and a RecyclerView. The model field is
 * protected and no setter is declared here, so only subclasses can assign it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravel.ui.sms.SMSInnerModel;

public abstract class SmsListBinding extends ViewDataBinding {
   public final TextView emptyText;
   public final RecyclerView messageList;
   protected SMSInnerModel model;

   protected SmsListBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyText, RecyclerView messageList) {
      super(bindingComponent, root, localFieldCount);
      this.emptyText = emptyText;
      this.messageList = messageList;
   }
}
