package app.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzsoft.rwt.R;

/**
 * The pool of throwable lists that the model loaders share (handed to CompositeModelLoader).
 * Built by bind, it is the binding of a day-and-time row (layout_strategy_focus_app_time_item):
 * the root, the day label and the time range.
 */
public class SystemLogDao {
    public Object root;
    public Object tvDay;
    public Object tvTime;

    public SystemLogDao() {
    }

    public SystemLogDao(RelativeLayout root, TextView tvDay, TextView tvTime) {
        this.root = root;
        this.tvDay = tvDay;
        this.tvTime = tvTime;
    }

    /** Binds a time row; a row without one of its views fails naming that view. */
    public static SystemLogDao bind(View view) {
        // missingId always names the first view not found, which is the one the exception reports.
        int missingId = R.id.tv_day;
        TextView tvDay = (TextView) ViewFinder.findChildViewById(view, R.id.tv_day);
        if (tvDay != null) {
            missingId = R.id.tv_time;
            TextView tvTime = (TextView) ViewFinder.findChildViewById(view, R.id.tv_time);
            if (tvTime != null) {
                // The root is cast to RelativeLayout, so bind only fits a row whose root is one.
                return new SystemLogDao((RelativeLayout) view, tvDay, tvTime);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
