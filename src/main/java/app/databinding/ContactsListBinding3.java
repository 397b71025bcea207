/*
 * Keeps a contacts list screen in step with a ContactListViewModel. The list's visibility, the
 * empty-message text and the empty-message visibility come from three LiveData values on the view
 * model. State is shared through the dirtyFlags bitmask: setContactsViewModel, invalidateAll and
 * the three LiveData change callbacks each set a bit and ask for a rebind. executeBindings later
 * takes and clears those bits, then updates only the views whose inputs changed. Bits 0x1, 0x2 and
 * 0x4 mark the progress, list and empty-text LiveData, 0x8 marks a newly set view model and 0x10
 * marks a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.adapters.TextViewAdapters;
import app.groupcreate.ContactListViewModel;
import app.resources3.AppResources;

import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ContactsListBinding3 extends ContactsListBinding2 {

    /**
     * There are no included layouts, so mapBindings only has to find views inside this root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that are found by resource id rather than by binding tag; the value is the view's
     * slot in the bindings array, here slot 3 for the add-contact button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.fab_addContact, 3);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x10, so
     * something is always pending before the first bind.
     */
    private long dirtyFlags = -1L;

    public ContactsListBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 4-slot array: slots 0 to 2 come from tagged views
        // and slot 3 comes from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactsListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (FloatingActionButton) bindings[3]
            , (StickyListHeadersListView) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            , (TextViewRegular) bindings[2]
        );
        // The tags were only needed to locate these views, so they are cleared once the references
        // are held.
        this.contactsList.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Queues the first bind; nothing from a view model reaches the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, but 0x10 is inside every mask executeBindings
                // tests, so all three view groups are rebuilt anyway.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 is progress visibility, 1
        // is list visibility and 2 is the empty message; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onLiveDataChanged1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onLiveDataChanged2((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged0(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed; returning true tells the framework
        // a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged1(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged2(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 60 is the binding id of the view model variable
        if (60 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for id 60.
            setContactsViewModel((ContactListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactsViewModel(ContactListViewModel ContactsViewModel) {
        // The reference is stored before bit 0x8 is set, so a pass that sees the bit also sees the
        // new model.
        this.contactsViewModel = ContactsViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {

        // Snapshots and clears the flags in one locked step, so a change that arrives while views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelListViewVisibilityGetValue = null;
        java.lang.Integer viewModelListViewVisibilityValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressVisibilityGetValue = null;
        java.lang.Integer viewModelProgressVisibilityValue = null;
        int viewModelListViewVisibilityGetValueInt = 0;
        int viewModelProgressVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmptyTextGetValue = null;
        java.lang.String viewModelEmptyTextValue = null;
        // Read once, so all three groups in this pass use the same view model even if it is
        // replaced meanwhile.
        ContactListViewModel viewModel = this.contactsViewModel;

        // 0x1f covers all five bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is progress LiveData (0x1), new view model (0x8) and full refresh (0x10).
                // Example: if only the list LiveData fired, the flags are 0x2, and 0x2 & 0x19 = 0,
                // so this block is skipped.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressVisibility
                            viewModelProgressVisibilityGetValue = viewModel.getProgressVisibility();
                        }
                        // Moves the observer to the current LiveData; with a null view model this
                        // passes null, which drops the observer from a previous model's LiveData.
                        updateLiveDataRegistration(0, viewModelProgressVisibilityGetValue);


                        // A null LiveData or a null value leaves the Integer null, and safeUnbox
                        // then yields 0, which is View.VISIBLE.
                        if (viewModelProgressVisibilityGetValue != null) {
                            // read viewModel.progressVisibility.getValue()
                            viewModelProgressVisibilityValue = viewModelProgressVisibilityGetValue.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.progressVisibility.getValue())
                        viewModelProgressVisibilityGetValueInt = ViewDataBinding.safeUnbox(viewModelProgressVisibilityValue);
                }
                // 0x1a is list LiveData (0x2) plus the 0x8 and 0x10 bits.
                if ((dirtyFlags & 0x1aL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.listViewVisibility
                            viewModelListViewVisibilityGetValue = viewModel.getListVisibility();
                        }
                        updateLiveDataRegistration(1, viewModelListViewVisibilityGetValue);


                        if (viewModelListViewVisibilityGetValue != null) {
                            // read viewModel.listViewVisibility.getValue()
                            viewModelListViewVisibilityValue = viewModelListViewVisibilityGetValue.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.listViewVisibility.getValue())
                        viewModelListViewVisibilityGetValueInt = ViewDataBinding.safeUnbox(viewModelListViewVisibilityValue);
                }
                // 0x1c is empty-text LiveData (0x4) plus 0x8 and 0x10; unlike the visibilities, a
                // null string is passed on unchanged.
                if ((dirtyFlags & 0x1cL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.emptyText
                            viewModelEmptyTextGetValue = viewModel.getEmptyMessage();
                        }
                        updateLiveDataRegistration(2, viewModelEmptyTextGetValue);


                        if (viewModelEmptyTextGetValue != null) {
                            // read viewModel.emptyText.getValue()
                            viewModelEmptyTextValue = viewModelEmptyTextGetValue.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // The integer is handed straight to setVisibility, so the LiveData has to hold View
            // visibility constants.
            this.contactsList.setVisibility(viewModelListViewVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Uses the same mask as the read block, so the text is applied only in a pass where it
            // was actually read.
            TextViewAdapters.setTextIfChanged(this.emptyText, viewModelEmptyTextValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Under mask 0x19, emptyText's visibility is set from the progress-visibility value.
            this.emptyText.setVisibility(viewModelProgressVisibilityGetValueInt);
        }
    }



}
