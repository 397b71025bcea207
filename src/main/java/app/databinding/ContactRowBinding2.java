/*
 * Declares the binding for a call-list row driven by a CallItemViewModel. Twelve views, among them
 * an avatar, a selection checkbox, a divider and several text views, are fixed at construction and
 * exposed as public final fields. The model lives in a protected field, and setModel is left to a
 * subclass. getModel returns the field as it stands, so it is null before any model is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import app.viewmodel.CallItemViewModel;

public abstract class ContactRowBinding2 extends ViewDataBinding {
    protected CallItemViewModel model;

    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final CheckBox selectBox;
    @NonNull
    public final View divider;
    @NonNull
    public final TextViewRegular badgeText;
    @NonNull
    public final TextViewBold statusText;
    @NonNull
    public final TextViewRegular subtitleText;
    @NonNull
    public final TextViewRegular nameText;
    @NonNull
    public final TextViewRegular timeText;
    @NonNull
    public final RelativeLayout rowLayout;

    /**
     * Parameters follow neither the field order nor any type grouping. Four TextViewRegular
     * arguments are spread among them (badgeText, subtitleText, nameText, timeText), so a caller
     * that swaps two of them compiles but fills the wrong fields.
     */
    protected ContactRowBinding2(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout rowLayout
        , TextViewRegular badgeText
        , LinearLayout actionsLayout
        , CheckBox selectBox
        , View divider
        , CircleImageView avatar
        , LinearLayout detailsLayout
        , LinearLayout infoLayout
        , TextViewRegular subtitleText
        , TextViewRegular nameText
        , TextViewRegular timeText
        , TextViewBold statusText) {
        super(bindingComponent, root, localFieldCount);
        this.rowLayout = rowLayout;
        this.badgeText = badgeText;
        this.actionsLayout = actionsLayout;
        this.selectBox = selectBox;
        this.divider = divider;
        this.avatar = avatar;
        this.detailsLayout = detailsLayout;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    public abstract void setModel(@Nullable CallItemViewModel model);

    @Nullable
    public CallItemViewModel getModel() {
        return model;
    }
}
