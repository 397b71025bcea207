/*
 * Abstract binding for a spinner setting row: a Spinner, two marquee text views, and variables for
 * the title, name, item list, selected position, enabled flag and a SettingListener. Each variable
 * is set through its own abstract setter implemented by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import org.linphone.activities.main.settings.SettingListener;
import org.linphone.views.MarqueeTextView;

public abstract class SpinnerSettingBinding extends ViewDataBinding {
    public final MarqueeTextView firstText;

    public final MarqueeTextView secondText;

    protected Boolean isEnabled;

    public final Spinner spinner;

    /**
     * Raw ArrayList, so the element type is unchecked here.
     */
    protected ArrayList items;

    protected SettingListener listener;

    protected String name;

    protected Integer position;

    protected String title;

    /**
     * The Spinner argument comes first; the two marquee texts follow as firstText and then
     * secondText.
     */
    protected SpinnerSettingBinding(Object object, View view, int n, Spinner spinner, MarqueeTextView marqueeTextView, MarqueeTextView marqueeTextView2) {
        super(object, view, n);
        this.spinner = spinner;
        this.firstText = marqueeTextView;
        this.secondText = marqueeTextView2;
    }

    public abstract void setIsEnabled(Boolean object);

    public abstract void setItems(ArrayList object);

    public abstract void setListener(SettingListener object);

    public abstract void setName(String object);

    public abstract void setPosition(Integer object);

    public abstract void setTitle(String object);
}
