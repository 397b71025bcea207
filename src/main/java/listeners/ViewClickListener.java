package listeners;

import android.view.View;

/**
 * A data-binding click listener: a click on the view is handed to the binding's ClickHandler with
 * the id the binding gave this listener, so one handler serves every bound click.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public ViewClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
