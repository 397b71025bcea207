/*
 * Concrete binding for the contact picker layout, reusing the view fields of SmsBinding.
 * sViewsWithIds maps six resource ids to array slots 1 to 6. mapBindings fills those slots plus
 * slot 0 for the root, and the constructor hands them to SmsBinding in its parameter order. No
 * expression reads the view model, so no fields are observed and executeBindings only clears the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceIds;

import com.zalravel.ui.sms.SmsViewModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public class ContactPickerBinding extends SmsBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Slot numbers here must match the indexes read in the constructor. A mismatch passes the wrong
    * view, or fails the cast when the types differ.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final RelativeLayout mboundView0;

   static {
      sViewsWithIds.put(ResourceIds.toolbar, 1);
      sViewsWithIds.put(ResourceIds.toolBarTitle, 2);
      sViewsWithIds.put(ResourceIds.selected_contact, 3);
      sViewsWithIds.put(ResourceIds.edt_search, 4);
      sViewsWithIds.put(ResourceIds.listViewContact, 5);
      sViewsWithIds.put(ResourceIds.txtContactMsg, 6);
   }

   public ContactPickerBinding(DataBindingComponent bindingComponent, View root) {
      // 7 slots: the root plus the six id-mapped views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private ContactPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A localFieldCount of 0 means there are no LiveData slots. That is why onFieldChange always
      // reports no change.
      super(bindingComponent, root, 0, (EditText)bindings[4], (RecyclerView)bindings[5], (ImageView)bindings[3], (TextViewBold)bindings[2], (Toolbar)bindings[1], (TextViewRegular)bindings[6]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (RelativeLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 2 is the only flag this binding uses. It just keeps hasPendingBindings true until
         // the next executeBindings.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Variable id 60 is the only one accepted; others return false.
      if(60 == variableId) {
         this.setViewModel((SmsViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(SmsViewModel model) {
      this.viewModel = model;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

   }
}
