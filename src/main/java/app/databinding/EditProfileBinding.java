/*
 * Binds a profile-editing screen: a toolbar with a title, a header with a circular avatar, a name
 * input field, a save text and a content container. The views are fixed at construction. The
 * group-creation view model sits in a protected field that a concrete subclass writes through
 * setViewModel and callers read back with getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import app.groupcreate.GroupCreateViewModel;

public abstract class EditProfileBinding extends ViewDataBinding {

    /**
     * Null until a subclass assigns it, and it may be set back to null, so readers must handle
     * both cases.
     */
    @Nullable
    protected GroupCreateViewModel viewModel;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final EditTextRegular nameEdit;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextViewBold saveText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewRegular titleText;

    /**
     * Each view argument is stored unchanged in the final field of the same name.
     */
    protected EditProfileBinding(@Nullable Object component,
                                 @NonNull View root,
                                 int fieldCount,
                                 @NonNull RelativeLayout headerLayout,
                                 @NonNull CircleImageView avatar,
                                 @NonNull EditTextRegular nameEdit,
                                 @NonNull LinearLayout contentLayout,
                                 @NonNull TextViewBold saveText,
                                 @NonNull Toolbar toolbar,
                                 @NonNull TextViewRegular titleText) {
        super(component, root, fieldCount);
        this.headerLayout = headerLayout;
        this.avatar = avatar;
        this.nameEdit = nameEdit;
        this.contentLayout = contentLayout;
        this.saveText = saveText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable GroupCreateViewModel viewModel);

    /**
     * Returns the protected field as is, so it is null until a subclass assigns it.
     */
    public GroupCreateViewModel getViewModel() {
        return viewModel;
    }
}
